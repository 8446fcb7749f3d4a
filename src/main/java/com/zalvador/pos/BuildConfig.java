package com.zalvador.pos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvador.pos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pos";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "1.0.9.c";
  public static final String SELDATEC_DS_SERVER_URL = "https://ds.pos-cloud.example";
  public static final String SELDATEC_ONLINE_SERVER_URL = "https://online.pos-cloud.example";
  public static final String SELDATEC_SERVER_URL = "https://api.pos-cloud.example";
  public static final String MY_BACK_OFFICE_SERVER_URL = "https://office-api.retail-hub.example";
  public static final String ONLINE_POS_SERVER_URL = "https://office-posdata.retail-hub.example";
}
