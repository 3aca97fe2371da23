package com.selbelia.sanystore;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.selbelia.sanystore";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.0.1";
}
