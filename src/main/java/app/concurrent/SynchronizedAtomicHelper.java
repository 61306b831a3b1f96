/*
 * Performs the same compare-and-set and field writes as the updater-based helper, but by locking
 * on the future itself. Each cas method compares by reference and swaps under the future's
 * monitor, so the three cas methods on one future exclude each other and also contend with any
 * other code synchronizing on that future.
 */
package app.concurrent;

import common.AtomicHelper;

/**
 * Atomic helper built on synchronized blocks.
 */
public final class SynchronizedAtomicHelper extends AtomicHelper {

    public SynchronizedAtomicHelper() {
        super((Object) null);
    }

    @Override
    public boolean casListeners(ResolvableFuture future, Listener expected, Listener update) {
        synchronized (future) {
            if (future.listeners == expected) {
                future.listeners = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casValue(ResolvableFuture future, Object expected, Object update) {
        synchronized (future) {
            if (future.value == expected) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casWaiters(ResolvableFuture future, Waiter expected, Waiter update) {
        synchronized (future) {
            if (future.waiters == expected) {
                future.waiters = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public void putNext(Waiter waiter, Waiter next) {
        // No lock here; one assignment to a volatile field is already atomic and visible to other
        // threads.
        waiter.next = next;
    }

    @Override
    public void putThread(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }
}
