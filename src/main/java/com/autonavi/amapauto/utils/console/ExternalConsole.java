package com.autonavi.amapauto.utils.console;

import java.util.Arrays;

/**
 * Copies the app's log lines to the process's standard output (what a debug console attached to
 * the process reads).
 */
public class ExternalConsole {
    private static final ExternalConsole INSTANCE = new ExternalConsole();

    public static ExternalConsole getInstance() {
        return INSTANCE;
    }

    public void write(String tag, long time, String threadName, String msg) {
        System.out.println(time + " [" + threadName + "] " + tag + ": " + msg);
    }

    public void enqueue(String tag, long time, String threadName, String msg, Object[] args) {
        write(tag, time, threadName, args == null || args.length == 0 ? msg : msg + " " + Arrays.toString(args));
    }
}
