package com.calsario.researchvideos;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calsario.researchvideos";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // The sheet server's origin; the system property points the app at a stand-in.
  static final String ORIGIN = System.getProperty("researchvideos.origin", "https://script.google.com");
  public static final String BASE_URL = ORIGIN + "/macros/s/YOUR_MAIN_SCRIPT_ID/";
  public static final String BASE_UPDATE = ORIGIN + "/macros/s/YOUR_UPDATE_SCRIPT_ID/exec";
  public static final String BASE_CAT = "exec?id=YOUR_SPREADSHEET_ID&sheet=Author&header=1&startRow=2";
  public static final String BASE_SELECT_CAT = "exec?id=YOUR_SPREADSHEET_ID&sheet=Videos&header=1&startRow=2";
  public static final String BASE_SELECT_AUTHORS = "exec?id=YOUR_SPREADSHEET_ID&sheet=Author&header=1&startRow=2";
  public static final String BASE_SELECT_SUBJECT = "exec?id=YOUR_SPREADSHEET_ID&sheet=Info&header=1&startRow=2";
  public static final String BASE_SUBJECT = "exec?id=YOUR_SPREADSHEET_ID&sheet=Info&header=1&startRow=2";
  public static final String BASE_POPULAR = "exec?id=YOUR_SPREADSHEET_ID&sheet=Institute&header=1&startRow=2";
  public static final String BASE_SELECT_INSTITUTE = "exec?id=YOUR_SPREADSHEET_ID&sheet=Info&header=1&startRow=2";
  public static final String BASE_SEARCH = ORIGIN + "/macros/s/YOUR_SEARCH_SCRIPT_ID/exec?search=";
}
