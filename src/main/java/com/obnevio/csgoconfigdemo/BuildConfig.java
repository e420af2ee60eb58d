package com.obnevio.csgoconfigdemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obnevio.csgoconfigdemo.paid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "paidFlavor";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "UI Improvements";
}
