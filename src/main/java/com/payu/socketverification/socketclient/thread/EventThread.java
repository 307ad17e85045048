package com.payu.socketverification.socketclient.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class EventThread extends Thread {

    // Uses a single threaded executor, but invokes the task with a factory so the thread is
    // available to be checked for in execute. Also delays creation of the thread until the first
    // task is run. Tracks the number of tasks run, and once all have completed, discards
    // the thread and creates a new one for the next task
    public static final Logger logger = Logger.getLogger(EventThread.class.getName());
    public static final EventThreadFactory threadFactory = new EventThreadFactory();
    public static EventThread instance;
    public static ExecutorService executor;
    public static int taskCount = 0;

    public EventThread(Runnable r) {
        super(r);
    }

    public static void execute(Runnable task) {
        if (Thread.currentThread() == instance) {
            task.run();
        } else {
            enqueue(task);
        }
    }

    public static void enqueue(Runnable task) {
        Executor executor;
        synchronized (EventThread.class) {
            ++taskCount;
            if (EventThread.executor == null) {
                EventThread.executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            executor = EventThread.executor;
        }
        executor.execute(new CountedRunnable(task));
    }

}
