package com.calnelia.bataxi.android.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Runs a static inject method from the injector class on the target, then the target's own
 * postInject. Any IllegalAccessException or InvocationTargetException from either call is
 * rethrown as an IllegalStateException, so a failing injection is reported to the caller.
 */
public final class DynamicInjector {

    @NotNull
    public final Object target;

    @NotNull
    public final Class<?> injectorClass;

    public DynamicInjector(@NotNull Class<?> injectorClass, @NotNull Object target) {
        this.target = target;
        this.injectorClass = injectorClass;
    }

    /**
     * Searches from the runtime class upward, excluding Object, and uses the first inject overload
     * found; interfaces are not searched.
     */
    public final void inject() {
        Class target = this.target.getClass();

        // Look up a static inject(T) method on the injector, walking up the class hierarchy
        Method method;
        while (true) {
            if (target == Object.class) {
                method = null;
                break;
            }
            try {
                method = injectorClass.getDeclaredMethod("inject", target);
                break;
            } catch (NoSuchMethodException ignored) {
            }
            target = target.getSuperclass();
        }

        if (method != null) {
            try {
                method.invoke(null, this.target);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("inject failed for " + this.target.getClass().getName(), e);
            }
        }

        // postInject must be declared on the runtime class itself and take no arguments; inherited
        // ones are not found. It runs even when no inject method matched.
        Method postInject;
        try {
            postInject = this.target.getClass().getDeclaredMethod("postInject");
        } catch (NoSuchMethodException ignored) {
            postInject = null;
        }
        if (postInject != null) {
            try {
                postInject.invoke(this.target);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("postInject failed for " + this.target.getClass().getName(), e);
            }
        }
    }

    public interface Callback {

    }

}
