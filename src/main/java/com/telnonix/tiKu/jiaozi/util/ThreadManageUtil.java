/*
 * Runs each ThreadObject's handleOperation on one shared cached thread pool, which makes threads
 * on demand and reuses idle ones.
 */
package com.telnonix.tiKu.jiaozi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ThreadObjects on a shared worker pool.
 */
public class ThreadManageUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void sendRequest(final ThreadObject object) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // The value handleOperation returns is discarded, so results must come back
                // through the object itself.
                object.handleOperation();
            }
        });
    }
}
