package com.vivo.unionsdk.cmd;

import android.content.Context;

/**
 * The serving side of the command channel, which keeps the app type of each client package. It runs
 * in the service app; in this process no other client registers, so every other package's type is
 * unknown (-1).
 */
public class CommandServer {
    private static CommandServer instance;

    private CommandServer() {
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}
