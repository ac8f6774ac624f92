package com.norrinix.mall.flygood;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
