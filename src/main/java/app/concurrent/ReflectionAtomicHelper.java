/*
 * Performs compare-and-set and ordered writes on fields of ResolvableFuture and Waiter objects
 * through five field updaters supplied by the caller. The three cas methods swap a future's
 * listeners, value and waiters; putNext and putThread write a Waiter's link and thread. The Waiter
 * constructor calls putThread through ResolvableFuture.ATOMIC_HELPER, so whichever helper is
 * stored there records each new waiter's thread.
 */
package app.concurrent;

import common.AtomicHelper;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic helper backed by {@link AtomicReferenceFieldUpdater} instances.
 */
public final class ReflectionAtomicHelper extends AtomicHelper {

    /**
     * The updaters are used unchecked, so the caller must build each one for the class and field
     * the methods below pair it with.
     */
    public final AtomicReferenceFieldUpdater threadUpdater, nextUpdater, waitersUpdater, listenersUpdater, valueUpdater;

    public ReflectionAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        super((Object) null);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    // Each CAS is retried while the field still holds the expected value.

    @Override
    public boolean casListeners(ResolvableFuture future, Listener expected, Listener update) {
        do {
            if (listenersUpdater.compareAndSet(future, expected, update)) {
                return true;
            }
        } while (listenersUpdater.get(future) == expected);
        // Reached only after a reread shows a value other than expected, meaning another thread
        // changed the field first.
        return false;
    }

    @Override
    public boolean casValue(ResolvableFuture future, Object expected, Object update) {
        do {
            if (valueUpdater.compareAndSet(future, expected, update)) {
                return true;
            }
        } while (valueUpdater.get(future) == expected);
        return false;
    }

    @Override
    public boolean casWaiters(ResolvableFuture future, Waiter expected, Waiter update) {
        do {
            if (waitersUpdater.compareAndSet(future, expected, update)) {
                return true;
            }
        } while (waitersUpdater.get(future) == expected);
        return false;
    }

    @Override
    public void putNext(Waiter waiter, Waiter next) {
        // lazySet is an ordered store that other threads may see later than a volatile write
        // would, though both Waiter fields are declared volatile.
        nextUpdater.lazySet(waiter, next);
    }

    @Override
    public void putThread(Waiter waiter, Thread newValue) {
        threadUpdater.lazySet(waiter, newValue);
    }

}
