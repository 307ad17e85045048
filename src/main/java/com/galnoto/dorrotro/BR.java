package com.galnoto.dorrotro;

/**
 * The data binding variable ids of the app's layouts, as the data binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;
  public static final int isLinked = 1;
  public static final int isLoading = 2;
  public static final int message = 3;
  public static final int mobileNumber = 4;
  public static final int showContent = 5;
  public static final int shukranDetails = 6;
}
