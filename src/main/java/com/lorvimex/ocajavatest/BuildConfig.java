package com.lorvimex.ocajavatest;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lorvimex.ocpjavatest";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ocp";
  public static final int VERSION_CODE = 1022;
  public static final String VERSION_NAME = "2.2.6";
}
