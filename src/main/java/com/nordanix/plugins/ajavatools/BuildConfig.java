package com.nordanix.plugins.ajavatools;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nordanix.plugins.ajavatools";
  public static final String BUILD_TYPE = "proguard";
  public static final String FLAVOR = "native";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "2.14.14";
}
