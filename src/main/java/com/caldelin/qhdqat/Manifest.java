/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.caldelin.qhdqat;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.caldelin.qhdqat.permission.JPUSH_MESSAGE";
  }
}
