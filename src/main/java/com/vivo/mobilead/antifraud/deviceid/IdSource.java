package com.vivo.mobilead.antifraud.deviceid;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * One way of reading the device id that the phone's maker offers.
 */
public abstract class IdSource {

    public abstract String getId();

    // Reads the id on a worker thread and waits for it at most timeoutMs; "" when it is late or fails.
    public final String getId(long timeoutMs) {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return getId();
            }
        });
        new Thread(task).start();
        try {
            String id = task.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}
