/*
 * String constants naming two custom permissions, both prefixed with the application id
 * com.zxy.czxy.
 */
package com.zxy.studentapp;

/** Permissions in this app's package */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zxy.czxy.permission.JPUSH_MESSAGE";
    public static final String main="com.zxy.czxy.main";
  }
}
