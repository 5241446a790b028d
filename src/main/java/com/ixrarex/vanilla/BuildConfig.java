package com.ixrarex.vanilla;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixrarex.vanilla.hmodernmap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hmodernmap";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "1.0.8.5";
}
