/*
 * Declares an empty callback interface and a Migration type. Migration's compareTo rejects a null
 * or non-Migration argument and otherwise reports every pair as equal, since Integer.compare(0, 0)
 * is 0.
 */
package com.calnelia.bataxi.android.migrator;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.Objects;

public class Migrator {

    public interface MigrationCallback {
    }

    public Migrator() {
        new LinkedList<>();
    }

    public static final class Migration implements Comparable {
        @Override
        public final int compareTo(@NonNull final Object another) {
            Objects.requireNonNull((Migration) another);
            return Integer.compare(0, 0);
        }
    }
}
