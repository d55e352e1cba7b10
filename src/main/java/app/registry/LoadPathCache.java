package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.transcode.UnitTranscoder;

/**
 * Caches load paths keyed by the data, resource and transcode class triple. A missing path is
 * recorded as EMPTY_PATH, so callers can tell a cached miss, checked with isEmptyPath, from a
 * class triple never seen, which getLoadPath reports as null. Lookups reuse one key object held in
 * an AtomicReference so repeated lookups avoid allocating, while stores always build a fresh key.
 */
public class LoadPathCache {
    // Stored in place of a null path so that a missing path can be cached too
    private static final LoadPath<?, ?, ?> EMPTY_PATH = new LoadPath<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.singletonList(
            new DecodePath<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)), null);
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> loadPathKeyRef = new AtomicReference<>();

    private MultiClassKey getLoadPathKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) hands the spare key to at most one caller; a concurrent caller finds
        // null and builds its own, so two threads never mutate the same key.
        MultiClassKey key = this.loadPathKeyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        MultiClassKey key = getLoadPathKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            result = (LoadPath<Data, TResource, Transcode>) this.cache.get(key);
        }
        // The key is put back for reuse only after the map lookup has finished with it.
        this.loadPathKeyRef.set(key);
        return result;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        return EMPTY_PATH.equals(path);
    }

    public void putLoadPath(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable LoadPath<?, ?, ?> path) {
        synchronized (this.cache) {
            ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> arrayMap = this.cache;
            // A new key is needed because the key stored in the map must not be the reusable one
            // that later lookups mutate.
            MultiClassKey multiClassKey = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            if (path == null) {
                path = EMPTY_PATH;
            }
            arrayMap.put(multiClassKey, path);
        }
    }
}
