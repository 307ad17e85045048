package com.galnoto.dorrotro;

/**
 * The data binding variable ids of the app's layouts, as the data binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;
  public static final int errorMessage = 301;
  public static final int isLinked = 302;
  public static final int message = 303;
  public static final int shukranDetails = 304;
  public static final int showContent = 305;
}
