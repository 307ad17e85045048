package com.galnoto.dorrotro.instalmentplans.contract;

import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlan;

import java.util.ArrayList;
import java.util.List;

public interface InstalmentplanView {

    /** The banks' names, in the order of their plans. */
    void showBanks(ArrayList banks, List<InstalmentPlan> data);
}
