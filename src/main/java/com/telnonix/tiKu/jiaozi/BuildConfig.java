package com.telnonix.tiKu.jiaozi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telnonix.tiKu.jiaozi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 439;
  public static final String VERSION_NAME = "8.439.0910";
}
