package com.galnoto.dorrotro.myaccount.loyalty.model;

/**
 * View model to transfer data between view and presenter
 */

public class LmrCreateAccountViewModel {
    public String name;
    public String mobile;
    public String email;
    public String pinCode;

    public int day;
    public int month;
    public int year;
}
