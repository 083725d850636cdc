package com.galdarix.library.common.thread;

/**
 * Replacement for the library's sync waiter: runs a task that answers through notifyResult and
 * blocks the caller until the answer comes or the timeout passes.
 */
public class SyncWaiter {

    private final Object lock = new Object();
    private boolean done;
    private Object result;

    /**
     * Runs task on the calling thread, then waits up to timeoutMs. Returns the first result
     * notified, or defaultResult when none came in time.
     */
    public Object waitFor(Runnable task, Object defaultResult, long timeoutMs) {
        task.run();
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (!done) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return defaultResult;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    return defaultResult;
                }
            }
            return result;
        }
    }

    public void notifyResult(Object value) {
        synchronized (lock) {
            if (done) {
                return;
            }
            result = value;
            done = true;
            lock.notifyAll();
        }
    }
}
