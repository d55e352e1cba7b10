package pools;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Public APIs for creating {@link androidx.core.util.Pools.Pool} implementations.
 */
public final class FactoryPools {

  /**
   * Hook that clears an object's state on release, before the object goes back into the underlying
   * pool.
   */
  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  /**
   * Wraps the given {@link Pool} so that the {@link Factory} allocates new objects if necessary
   * and returned objects are passed to a {@link Resetter} that does nothing.
   */
  @NonNull
  private static <T extends Poolable> Pool<T> wrapWithDefaultResetter(@NonNull Pool<T> pool,
      @NonNull Factory<T> factory) {
    // Only Poolable types take this path, so acquire and release also update their StateVerifier.
    return wrapPool(pool, factory, FactoryPools.<T>defaultResetter());
  }

  @NonNull
  private static <T> Pool<T> wrapPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  private static <T> Resetter<T> defaultResetter() {
    // The unchecked cast holds for any T because the shared resetter never reads its argument.
    return (Resetter<T>) emptyResetter;
  }

  private static final Resetter<Object> emptyResetter = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };

  /**
   * Returns a thread safe {@link Pool} that given the {@link Factory} to allocate new objects
   * if necessary and maintains a cache of a maximum of the given number of objects.
   *
   * @param size The maximum number of objects to cache.
   * @param factory The factory to use to allocate new instances.
   * @param <T> The type of object the pool will hold.
   */
  @NonNull
  public static <T extends Poolable> Pool<T> threadSafe(int size, @NonNull Factory<T> factory) {
    // SynchronizedPool rejects a size of zero or less with IllegalArgumentException.
    return wrapWithDefaultResetter(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a thread safe {@link Pool} that uses a factory that creates {@link ArrayList}s, a
   * {@link Resetter} that calls {@link List#clear()} before returning the object to the pool, and a
   * maximum pool size of 20.
   *
   * @param <T> The type of the list elements.
   */
  @NonNull
  public static <T> Pool<List<T>> threadSafeList() {
    return threadSafeListOfSize(20);
  }

  @NonNull
  public static <T> Pool<List<T>> threadSafeListOfSize(int maxSize) {
    // Lists are cleared on release, so a pooled list starts empty and holds no references to
    // earlier elements.
    return wrapPool(new Pools.SynchronizedPool<List<T>>(maxSize), new Factory<List<T>>() {
      @NonNull
      @Override
      public List<T> create() {
        return new ArrayList<>();
      }
    }, new Resetter<List<T>>() {
      @Override
      public void reset(@NonNull List<T> object) {
        object.clear();
      }
    });
  }

  /**
   * Wraps a pool so acquire never returns null: when nothing is cached, the factory supplies a new
   * object.
   */
  private static final class FactoryPool<T> implements Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pool<T> pool;

    FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          // The message is written to the verbose log.
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Clears the released flag, so throwIfReleased passes until the object is released again.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The flag is set before the resetter runs and before the object enters the pool, so a later
      // throwIfReleased call fails.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setReleased(true /*isReleased*/);
      }
      // Reset runs even when the pool is full. Release then returns false and the pool does not
      // keep the object. SimplePool throws IllegalStateException if the same instance is released
      // twice while still pooled.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
  private static final String TAG = "FactoryPools";
  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    @NonNull
    StateVerifier getStateVerifier();
  }

}
