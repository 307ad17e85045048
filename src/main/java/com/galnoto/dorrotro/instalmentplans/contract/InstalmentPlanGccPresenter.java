package com.galnoto.dorrotro.instalmentplans.contract;

import com.galnoto.dorrotro.module.utils.NavigationArgs;

public interface InstalmentPlanGccPresenter {

    void start(NavigationArgs args);
}
