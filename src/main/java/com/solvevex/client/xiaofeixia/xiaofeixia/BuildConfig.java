package com.solvevex.client.xiaofeixia.xiaofeixia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvevex.client.xiaofeixia.xiaofeixia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "5.0.0";
  public static final String BASE_URL = "https://app.example/";
  public static final String BASE_WEB_URL = "https://app.example/";
  public static final String IMKEY = "YOUR_IM_KEY";
}
