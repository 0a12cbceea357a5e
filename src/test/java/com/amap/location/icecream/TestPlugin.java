package com.amap.location.icecream;

/** A plugin main class: counts its runs. */
public class TestPlugin implements Runnable {
    static volatile int runs;

    @Override
    public void run() {
        runs++;
    }
}
