package app.bridge3;

import android.content.Context;
import android.support.util._5IWMJ7;

public class ReportTask implements Runnable {
    static {
        // Runs once at class initialization, before any task can be constructed.
        _5IWMJ7.classes3Init0(147);

    }

    public final ServiceBridge bridge;
    public final Context context;
    public final String name;
    public final String data;

    @Override
    public native void run();

    /**
     * All fields are final, so a thread that later calls run sees the values passed in here.
     */
    public ReportTask(ServiceBridge bridgeInstance, Context context, String name, String data) {
        this.bridge = bridgeInstance;
        this.context = context;
        this.name = name;
        this.data = data;
    }
}
