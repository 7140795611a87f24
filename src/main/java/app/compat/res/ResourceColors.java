/*
 * Resolves a color state list for a context's resources and theme. It first checks a shared cache,
 * then inflates the resource XML with the theme. It falls back to the framework when the value is
 * a plain color or inflation fails. Inflated results go into ResourceCache.COLOR_STATE_CACHES,
 * keyed by the resources and theme pair and then by resource id, and each read and write happens
 * under ResourceCache.CACHE_LOCK. Drawables are passed straight to the AppCompat resource manager.
 */
package app.compat.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import content.ContextHelpers;

import java.util.WeakHashMap;

import res.ResourceCache;

/**
 * Loads color state lists (cached per resources and theme) and drawables for a context.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceColors {

    public static ColorStateList getColorStateList(Context context, int id) {
        Object lock = ContextHelpers.LOCK;
        final Resources resources = context.getResources();
        final Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> tempValue = ResourceCache.TEMP_VALUE;
        // The cache is looked up per resources and theme pair, so the same id resolved under two
        // themes gets two separate entries.
        ResourceCache.CacheKey key = new ResourceCache.CacheKey(resources, theme);
        Object cacheLock = ResourceCache.CACHE_LOCK;
        ColorStateList inflated;
        ColorStateList result;
        cached: {
            synchronized (cacheLock) {
                SparseArray<ResourceCache.CacheEntry> entries = ResourceCache.COLOR_STATE_CACHES.get(key);
                inflated = null;
                if (entries != null && entries.size() > 0) {
                    ResourceCache.CacheEntry entry = entries.get(id);
                    if (entry != null) {
                        // An entry is reused only while the configuration it was inflated under
                        // still equals the current one. After a change such as rotation or locale,
                        // it is removed below so that a fresh inflation replaces it.
                        if (entry.configuration.equals(resources.getConfiguration())) {
                            result = entry.value;
                            // Leaving the labeled block skips the result = null reset, which
                            // carries the cached value out of the lock.
                            break cached;
                        }
                        entries.remove(id);
                    }
                }
                result = null;
            }
        }
        if (result == null) {
            ThreadLocal<TypedValue> threadValue = ResourceCache.TEMP_VALUE;
            TypedValue value = threadValue.get();
            if (value == null) {
                value = new TypedValue();
                threadValue.set(value);
            }
            // The thread-local TypedValue is reused across calls on the same thread. Resolving
            // references (true) lets the type check below see the final value type.
            resources.getValue(id, value, true);
            int type = value.type;
            // Color values (not XML) are left to the framework
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    // If parsing throws, inflated stays null and the framework path below handles
                    // the id instead.
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (inflated != null) {
                synchronized (ResourceCache.CACHE_LOCK) {
                    WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> caches = ResourceCache.COLOR_STATE_CACHES;
                    SparseArray<ResourceCache.CacheEntry> entries = caches.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(key, entries);
                    }
                    // The configuration is captured at insertion so that the equality check above
                    // can detect later changes.
                    entries.append(id, new ResourceCache.CacheEntry(inflated, key.resources.getConfiguration()));
                    result = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = resources.getColorStateList(id, theme);
            } else {
                result = resources.getColorStateList(id);
            }
        }
        return result;
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
