package com.galnoto.dorrotro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;

public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //The device time changed, so reset the stored time offset
        AppUtils.setTimeOffset(0L);
        AppPreferences appPreferences = new AppPreferences(AppController.getInstance());
        //Check queue it time stamp preference available or not
        if(appPreferences.contains("queue_it_time_stamp"))
            appPreferences.remove("queue_it_time_stamp");
    }
}
