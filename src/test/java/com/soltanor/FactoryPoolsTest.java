/*
 * Checks FactoryPools' pools. An empty pool creates through its factory. Release marks the
 * object's PoolState as released and keeps the object for the next acquire. A list pool empties
 * each list as it is released.
 */
package com.soltanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.util.pool.FactoryPools;
import app.util.pool.PoolState;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Pooled implements FactoryPools.Poolable {
        final PoolState.Default state = new PoolState.Default();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void emptyPoolCreatesAndReleasedObjectsAreFlaggedAndReused() {
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] created = {0};
        Pools.Pool<Pooled> pool = FactoryPools.simple(2, () -> {
            created[0]++;
            return new Pooled();
        });

        Pooled pooled = pool.acquire();
        assertEquals(1, created[0]);
        assertFalse(pooled.state.isReleased);
        assertTrue(pool.release(pooled));
        assertTrue(pooled.state.isReleased);
        // The same instance comes back with its flag cleared, and the factory is not called a
        // second time.
        assertSame(pooled, pool.acquire());
        assertFalse(pooled.state.isReleased);
        assertEquals(1, created[0]);
    }

    @Test
    public void releasedListsAreCleared() {
        Pools.Pool<List<String>> pool = FactoryPools.simpleList();
        List<String> list = pool.acquire();
        list.add("answer");
        pool.release(list);

        // release() clears the list before keeping it, so a reused list starts empty.
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }
}
