package pools;

import androidx.annotation.NonNull;

/**
 * Verifies an object's methods are not being called after the object has been released back to a
 * {@link androidx.core.util.Pools.Pool}
 */
public abstract class StateVerifier {

  @NonNull
  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  /**
   * The private constructor keeps DefaultStateVerifier the only subclass, and instances come from
   * create().
   */
  private StateVerifier() {
    // Do nothing.
  }

  abstract void setReleased(boolean isReleased);

  /** Throws {@link IllegalStateException} if this object is marked as released (currently in a pool). */
  public abstract void throwIfReleased();

  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * This is volatile so a release on one thread is seen by a check on another.
     */
    private volatile boolean isReleased;

    DefaultStateVerifier() {
      // Do nothing.
    }

    @Override
    public void setReleased(boolean isReleased) {
      // The argument becomes the released flag: FactoryPool passes true on release and false on
      // acquire.
      this.isReleased = isReleased;
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
