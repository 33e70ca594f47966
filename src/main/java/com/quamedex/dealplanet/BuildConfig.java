package com.quamedex.dealplanet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quamedex.dealplanet";
  public static final String BUILD_TYPE = "release";
  public static final String APP_API_FLAG = "release";
  public static final int VERSION_CODE = 134;
  public static final String VERSION_NAME = "1.3.4";
  public static final boolean IS_DEBUG = false;
  public static final boolean APP_PRIVACY_MODE = true;
}
