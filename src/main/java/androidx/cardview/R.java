package androidx.cardview;

public final class R {
    public static final class attr {}

    public static final class color {}

    public static final class dimen {}

    public static final class style {}

    public static final class styleable {

        public static final int CardView[] = {
            16843071, 16843072, 2130968716, 2130968717, 2130968718, 2130968720, 2130968721,
            2130968722, 2130968831, 2130968832, 2130968834, 2130968835, 2130968837
        };

    }
}
