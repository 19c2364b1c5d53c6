/*
 * Factory that supplies a fresh empty ArrayList when a list pool has none to hand out.
 */
package app.util.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @NonNull
  @Override
  public List<T> create() {
    return new ArrayList<>();
  }
}
