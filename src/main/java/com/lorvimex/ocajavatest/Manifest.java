package com.lorvimex.ocajavatest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {

  /**
   * Permissions from AndroidManifest.xml.
   */
  public static final class permission {
    /**
     * <uses-permission> android:name
     */
    public static final String C2D_MESSAGE = "com.lorvimex.ocpjavatest.permission.C2D_MESSAGE";
  }
}
