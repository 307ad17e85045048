package com.galnoto.dorrotro.instalmentplans.contract;

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlan;

import java.util.List;

public interface InstalmentPlanGccView {

    /** One tile a bank, with the plans they come from (never empty). */
    void showPlans(List<RecyclerItem> plans, List<InstalmentPlan> data);

    void showMessage(String message);
}
