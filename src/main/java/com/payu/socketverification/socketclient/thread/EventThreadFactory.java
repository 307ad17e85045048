/*
 * Creates the executor's worker thread and stores it in EventThread.instance, so execute can tell
 * when it is already running on that thread.
 */
package com.payu.socketverification.socketclient.thread;

import java.util.concurrent.ThreadFactory;

public final class EventThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        EventThread.instance = new EventThread(r);
        EventThread.instance.setName("EventThread");
        EventThread.instance.setDaemon(Thread.currentThread().isDaemon());
        return EventThread.instance;
    }

}
