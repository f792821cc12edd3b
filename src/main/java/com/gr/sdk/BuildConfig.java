package com.gr.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.gr.sdk";
  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
