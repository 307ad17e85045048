package com.galnoto.dorrotro.model;

/** A birthday without the year: month 1-12 and day 1-31, 0 where not chosen. */
public class DateOfBirth {

    private final int month;
    private final int day;

    public DateOfBirth(int month, int day) {
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
