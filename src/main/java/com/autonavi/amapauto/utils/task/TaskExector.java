package com.autonavi.amapauto.utils.task;

/** The named executors of {@link TaskManager#getExecute(TaskExector)}, each one thread. */
public enum TaskExector {
    DECODER_HANDLER,
    DECODER_HANDLER_OUT
}
