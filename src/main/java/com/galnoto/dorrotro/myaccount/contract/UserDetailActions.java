package com.galnoto.dorrotro.myaccount.contract;

/** What the profile screen (myaccount.view.UpdateUserDetailActivity) asks of its presenter. */
public interface UserDetailActions {
    void onCreate();

    void load();

    void submit();
}
