package com.galnoto.dorrotro.instalmentplans.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentplanPresenter;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentplanView;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlan;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the market's instalment plans and hands the view the banks' names with their plans; a
 * failed call hands no banks.
 */
public class InstalmentPlanPresenterImpl implements InstalmentplanPresenter {

    private final InstalmentplanView view;

    public InstalmentPlanPresenterImpl(InstalmentplanView view) {
        this.view = view;
    }

    @Override
    public void fetchPlans() {
        GeocodeApi.instalmentPlans(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                List<InstalmentPlan> plans = parsePlans(apiResponse);
                ArrayList<String> banks = new ArrayList<>();
                for (InstalmentPlan plan : plans) {
                    banks.add(plan.getBankName());
                }
                view.showBanks(banks, plans);
            }
        });
    }

    /** The plans of a successful answer, else none. */
    static List<InstalmentPlan> parsePlans(ApiResponse apiResponse) {
        List<InstalmentPlan> plans = new ArrayList<>();
        if ("success".equals(apiResponse.status)) {
            for (JsonNode plan : apiResponse.body.path("plans")) {
                plans.add(JsonParser.parse(plan, InstalmentPlan.class));
            }
        }
        return plans;
    }
}
