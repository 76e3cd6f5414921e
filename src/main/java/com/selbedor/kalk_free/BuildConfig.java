package com.selbedor.kalk_free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
