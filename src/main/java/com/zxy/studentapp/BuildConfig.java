package com.zxy.studentapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zxy.czxy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100401;
  public static final String VERSION_NAME = "10.4.1";
  public static final boolean LOG_SWITCH = false;
  public static final String FACEID = "YOUR_FACE_LICENSE_ID";
  public static final String UMENGID = "";
  public static final String WECHATID = "YOUR_WECHAT_APP_ID";
  public static final String WEIBOID = "YOUR_WEIBO_APP_KEY";
}
