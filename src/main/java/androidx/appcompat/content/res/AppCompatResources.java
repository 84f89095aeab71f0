/*
 * Resolves color state lists and drawables for a Context. Below API 23 it inflates color state
 * list XML itself and caches the result per Context and resource id. getColorStateList checks that
 * cache first, then inflates through ColorStateListInflaterCompat and caches a success. If neither
 * gives a list, it falls back to the platform's own lookup. The cache is guarded by cacheLock, and
 * an entry counts only while the Context's configuration still equals the one saved with it.
 * Drawables go straight to ResourceManagerInternal.
 */
package androidx.appcompat.content.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {
    /**
     * Weak keys let a Context's cached lists be dropped once that Context is no longer strongly
     * reachable. Each SparseArray maps a color resource id to its cache entry.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCaches = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    private static void addColorStateListToCache(@NonNull Context context, @ColorRes int resId, @NonNull ColorStateList colorStateList) {
        Object lock = cacheLock;
        synchronized(lock) {
            SparseArray<ColorStateListCacheEntry> cached = colorStateListCaches.get(context);
            SparseArray<ColorStateListCacheEntry> entries = cached;
            if(entries == null) {
                entries = new SparseArray<>();
                colorStateListCaches.put(context, entries);
            }

            // The configuration current at insert time is saved with the list, so a later lookup
            // under a different configuration discards the entry instead of returning a list
            // resolved for the old one.
            entries.append(resId, new ColorStateListCacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        // From API 23 the framework resolves themed color state lists itself, so the cache and the
        // XML inflation are bypassed entirely.
        if(Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        Object lock = cacheLock;
        ColorStateList colorStateList = null;
        synchronized(lock) {
            colorStateList = AppCompatResources.getCachedColorStateList(context, resId);
        }


        if(colorStateList != null) {
            return colorStateList;
        }

        Resources resources = context.getResources();
        // One TypedValue is reused per thread, created lazily on that thread's first call, so
        // lookups do not allocate a new one each time.
        ThreadLocal<TypedValue> holder = AppCompatResources.typedValueHolder;
        TypedValue typedValue = holder.get();
        if(typedValue == null) {
            typedValue = new TypedValue();
            holder.set(typedValue);
        }

        // Passing true resolves references, so a color that aliases another resource reports the
        // type of the final value.
        resources.getValue(resId, typedValue, true);
        // Types 28..31 are color ints, which cannot be inflated as a state list
        int isColorInt = typedValue.type >= 28 && typedValue.type <= 31 ? 1 : 0;
        if(isColorInt == 0) {
            Resources xmlResources = context.getResources();
            XmlResourceParser parser = xmlResources.getXml(resId);

            // An inflation failure is only logged and leaves colorStateList null, which sends the
            // call to the platform fallback below instead of throwing.
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(xmlResources, parser, context.getTheme());
            }
            catch(Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }

        // Null here means either the resource is a plain color int or XML inflation failed; only a
        // successfully inflated list is cached.
        if(colorStateList != null) {
            AppCompatResources.addColorStateListToCache(context, resId, colorStateList);
            return colorStateList;
        }

        Object contextCompatLock = ContextCompat.a;
        // Fallback for color ints and failed inflation, which lets the platform resolve the
        // resource without the theme handling above.
        return Build.VERSION.SDK_INT >= 23 ? context.getColorStateList(resId) : context.getResources().getColorStateList(resId);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    /**
     * Pairs a cached list with the Configuration it was inflated under, so staleness can be
     * checked with equals.
     */
    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(@NonNull ColorStateList colorStateList, @NonNull Configuration configuration) {
            super();
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * Returns null when the Context has no map or no entry for resId. When the saved configuration
     * no longer equals the current one, the entry is removed, so the caller reinflates and caches
     * a fresh list.
     */
    @Nullable private static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
        Object lock = cacheLock;
        synchronized(lock) {
            SparseArray<ColorStateListCacheEntry> entries = AppCompatResources.colorStateListCaches.get(context);
            if(entries == null) {
                return null;
            }

            if(entries.size() > 0) {
                ColorStateListCacheEntry entry = entries.get(resId);
                if(entry != null) {
                    if(entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }

                    entries.remove(resId);
                }
            }

            return null;
        }
    }
}
