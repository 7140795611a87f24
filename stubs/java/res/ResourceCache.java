// Stand-in for androidx core's ResourcesCompat colour-state-list cache (sTempTypedValue, sColorStateCacheLock,
// sColorStateCaches, ColorStateListCacheKey, ColorStateListCacheEntry: private there).
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ResourceCache {
    public static final ThreadLocal<TypedValue> TEMP_VALUE = new ThreadLocal<>();
    public static final Object CACHE_LOCK = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> COLOR_STATE_CACHES = new WeakHashMap<>(0);

    private ResourceCache() {
    }

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            return resources.equals(other.resources) && Objects.equals(theme, other.theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;

        public CacheEntry(ColorStateList value, Configuration configuration) {
            this.value = value;
            this.configuration = configuration;
        }
    }
}
