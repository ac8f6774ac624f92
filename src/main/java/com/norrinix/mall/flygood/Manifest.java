/*
 * Holds the push-message permission name as a compile-time string constant.
 */
package com.norrinix.mall.flygood;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.norrinix.mall.flygood.permission.JPUSH_MESSAGE";
  }
}
