/*
 * Defines the app's JPush message permission name as a string constant.
 */
package com.galdarix.tatahome;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.galdarix.tatahome.permission.JPUSH_MESSAGE";
  }
}
