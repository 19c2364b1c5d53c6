package app.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;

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

  public static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
      };

  @NonNull
  public static <T extends Poolable> a.h.j.b_2<T> simple(
      int size, @NonNull Factory<T> factory) {
    return build(new a.h.j.d_2<T>(size), factory);
  }

  @NonNull
  public static <T> a.h.j.b_2<List<T>> simpleList() {
    return build(new a.h.j.d_2<List<T>>(20), new ListFactory<T>(), new ListResetter<T>());
  }

  @NonNull
  public static <T extends Poolable> a.h.j.b_2<T> threadSafe(
      int size, @NonNull Factory<T> factory) {
    return build(new a.h.j.c_2<T>(size), factory);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T extends Poolable> a.h.j.b_2<T> build(
      @NonNull a.h.j.b_2<T> pool, @NonNull Factory<T> factory) {
    // the shared no-op resetter serves every element type
    Resetter resetter = noOpResetter;
    return new ResettingPool<T>(pool, factory, resetter);
  }

  @NonNull
  public static <T> a.h.j.b_2<T> build(
      @NonNull a.h.j.b_2<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new ResettingPool<T>(pool, factory, resetter);
  }

  public static final class ResettingPool<T> implements a.h.j.b_2<T> {
    @NonNull
    public final a.h.j.b_2<T> pool;
    @NonNull
    public final Factory<T> factory;
    @NonNull
    public final Resetter<T> resetter;

    public ResettingPool(
        @NonNull a.h.j.b_2<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @NonNull
    @Override
    public T a() {
      T result = pool.a();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((PoolState.Default) ((Poolable) result).getPoolState()).isReleased = false;
      }
      return result;
    }

    @Override
    public boolean a(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((PoolState.Default) ((Poolable) instance).getPoolState()).isReleased = true;
      }
      resetter.reset(instance);
      return pool.a(instance);
    }
  }

  private static final String TAG = "FactoryPools";
}
