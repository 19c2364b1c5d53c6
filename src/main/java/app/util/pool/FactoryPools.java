/*
 * Wraps androidx object pools so acquire never returns null and released objects are reset before
 * reuse. ResettingPool asks the inner pool first and falls back to a Factory when it is empty; on
 * release it marks Poolable objects as released, runs the Resetter and offers the object back to
 * the inner pool. simple and threadSafe differ only in using SimplePool or SynchronizedPool, and
 * simpleList pools ArrayLists that are cleared on release.
 */
package app.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public final class FactoryPools {

  public interface Poolable {

    @NonNull
    PoolState getPoolState();
  }

  public interface Factory<T> {

    @NonNull
    T create();
  }

  public interface Resetter<T> {

    void reset(@NonNull T object);
  }

  /**
   * Shared Resetter for pools whose objects need no clearing.
   */
  public static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
      };

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simple(
      int size, @NonNull Factory<T> factory) {
    return build(new Pools.SimplePool<T>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> simpleList() {
    // At most 20 lists are retained; once the inner pool is full, release returns false and the
    // extra list is not kept.
    return build(new Pools.SimplePool<List<T>>(20), new ListFactory<T>(), new ListResetter<T>());
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafe(
      int size, @NonNull Factory<T> factory) {
    return build(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T extends Poolable> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    // the shared no-op resetter serves every element type
    Resetter resetter = noOpResetter;
    return new ResettingPool<T>(pool, factory, resetter);
  }

  @NonNull
  public static <T> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new ResettingPool<T>(pool, factory, resetter);
  }

  public static final class ResettingPool<T> implements Pools.Pool<T> {
    @NonNull
    public final Pools.Pool<T> pool;
    @NonNull
    public final Factory<T> factory;
    @NonNull
    public final Resetter<T> resetter;

    public ResettingPool(
        @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @NonNull
    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        // Creation is logged only when verbose logging is enabled for the FactoryPools tag.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // The state is cast to PoolState.Default, so a Poolable whose getPoolState returns another
      // PoolState type throws ClassCastException here.
      if (result instanceof Poolable) {
        ((PoolState.Default) ((Poolable) result).getPoolState()).isReleased = false;
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((PoolState.Default) ((Poolable) instance).getPoolState()).isReleased = true;
      }
      // Reset runs before the object is offered back, so even an object the full pool refuses has
      // already been cleared.
      resetter.reset(instance);
      // Returns false when the inner pool is full; the androidx pools throw IllegalStateException
      // if the same instance is released while already pooled.
      return pool.release(instance);
    }
  }

  private static final String TAG = "FactoryPools";
}
