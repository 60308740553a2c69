/*
 * Contract for a worker thread that can be started and stopped and has a debug flag that can be
 * switched on or off.
 */
package com.caldelin.jzframework.utils;

public interface ICustomThreadHandle {
    void setDebug(boolean isDebug);

    boolean isDebug();

    void startThread();

    void stopThread();
}
