/*
 * Wraps each task queued by EventThread.enqueue: a failure is logged and rethrown, and the shared
 * task count is lowered whether the task succeeds or fails.
 */
package com.payu.socketverification.socketclient.thread;

import java.util.logging.Level;

public final class CountedRunnable implements Runnable {

    public final Runnable task;

    public CountedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable e) {
            EventThread.logger.log(Level.SEVERE, "Task threw exception", e);
            throw e;
        } finally {
            synchronized (EventThread.class) {
                // Same lock as enqueue's increment; reaching zero drops the executor and thread so
                // the next enqueue builds fresh ones.
                if (--EventThread.taskCount == 0) {
                    EventThread.executor.shutdown();
                    EventThread.executor = null;
                    EventThread.instance = null;
                }
            }
        }
    }

}
