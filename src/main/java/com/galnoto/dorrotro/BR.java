package com.galnoto.dorrotro;

/**
 * The data binding variable ids of the app's layouts, as the data binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;
  public static final int isLoading = 201;
  public static final int mobileNumber = 202;
}
