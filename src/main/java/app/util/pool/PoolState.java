package app.util.pool;

/** What a pooled object tells of itself: whether it is back in its pool. */
public abstract class PoolState {

    public static final class Default extends PoolState {
        public volatile boolean isReleased;
    }
}
