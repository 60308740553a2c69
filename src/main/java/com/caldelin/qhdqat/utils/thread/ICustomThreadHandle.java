/*
 * Contract for a thread handle that starts, stops and carries a debug flag.
 */
package com.caldelin.qhdqat.utils.thread;

public interface ICustomThreadHandle {
    public void startThread();
    public void stopThread();
    public void setDebug(boolean isDebug);
    public boolean isDebug();
}
