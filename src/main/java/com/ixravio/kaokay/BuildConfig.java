package com.ixravio.kaokay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
