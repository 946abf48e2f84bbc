package app.flags2;

import android.content.Context;
import android.support.util._5IWMJ7;

public class FlagTask implements Runnable {
    static {
        // Runs once at class initialization, before any task exists.
        _5IWMJ7.classesInit0(395);

    }

    public final boolean flag;
    public final Context context;

    @Override
    public native void run();

    /**
     * Both fields are final, so the thread that runs the task sees these values.
     */
    public FlagTask(boolean value, Context context) {
        this.flag = value;
        this.context = context;
    }
}
