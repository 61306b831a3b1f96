package app.concurrent;

public final class Waiter {

    // Sentinel instance; does not register any thread.
    public static final Waiter NONE = new Waiter(0);

    public volatile Thread thread;
    public volatile Waiter next;

    /**
     * The int is ignored, and the thread field stays null.
     */
    public Waiter(int dummy) {}

    public Waiter() {
        ResolvableFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

}
