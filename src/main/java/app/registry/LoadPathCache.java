package app.registry;

import a1.h_2;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import g0.i_2;
import g0.t_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.transcode.g_2;

public class LoadPathCache {
    // Stored in place of a null path so that a missing path can be cached too
    private static final t_2<?, ?, ?> EMPTY_PATH = new t_2<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.singletonList(
            new i_2<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.emptyList(), new g_2<>(), null)), null);
    private final ArrayMap<h_2, t_2<?, ?, ?>> cache = new ArrayMap<>();
    /**
     * One spare key is reused across lookups to save allocations, and getAndSet(null) hands it to
     * one thread at a time.
     */
    private final AtomicReference<h_2> loadPathKeyRef = new AtomicReference<>();

    private h_2 getLoadPathKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Meanwhile other threads see null here and create their own key.
        h_2 key = this.loadPathKeyRef.getAndSet(null);
        if (key == null) {
            key = new h_2();
        }
        key.a(dataClass, resourceClass, transcodeClass);
        return key;
    }

    /**
     * Null means the path was never cached. A cached miss comes back as EMPTY_PATH, which
     * isEmptyPath detects.
     */
    @Nullable
    public <Data, TResource, Transcode> t_2<Data, TResource, Transcode> getLoadPath(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        t_2<Data, TResource, Transcode> result;
        h_2 key = getLoadPathKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            result = (t_2<Data, TResource, Transcode>) this.cache.get(key);
        }
        // The key goes back for reuse after the lookup. The map never stores it, because
        // putLoadPath builds its own.
        this.loadPathKeyRef.set(key);
        return result;
    }

    public boolean isEmptyPath(@Nullable t_2<?, ?, ?> path) {
        return EMPTY_PATH.equals(path);
    }

    public void putLoadPath(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable t_2<?, ?, ?> path) {
        synchronized (this.cache) {
            ArrayMap<h_2, t_2<?, ?, ?>> arrayMap = this.cache;
            // This must be a new key because the map keeps it; a reused key would be changed under
            // the map.
            h_2 multiClassKey = new h_2(dataClass, resourceClass, transcodeClass);
            if (path == null) {
                path = EMPTY_PATH;
            }
            arrayMap.put(multiClassKey, path);
        }
    }
}
