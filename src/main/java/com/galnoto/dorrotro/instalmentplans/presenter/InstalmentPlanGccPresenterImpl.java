package com.galnoto.dorrotro.instalmentplans.presenter;

import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentPlanGccPresenter;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentPlanGccView;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentBankItem;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlan;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlanItem;
import com.galnoto.dorrotro.module.utils.NavigationArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the market's instalment plans for the GCC screen: a tile per bank with the months its
 * plans run for. Without plans (or on a failed call) the view shows a message instead.
 */
public class InstalmentPlanGccPresenterImpl implements InstalmentPlanGccPresenter {

    private final InstalmentPlanGccView view;

    public InstalmentPlanGccPresenterImpl(InstalmentPlanGccView view) {
        this.view = view;
    }

    @Override
    public void start(NavigationArgs args) {
        GeocodeApi.instalmentPlans(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                List<InstalmentPlan> plans = InstalmentPlanPresenterImpl.parsePlans(apiResponse);
                if (plans.isEmpty()) {
                    view.showMessage(apiResponse.ErrorMessage != null ? apiResponse.ErrorMessage
                            : AppController.getInstance().getString(R.string.no_instalment_plans));
                    return;
                }
                List<RecyclerItem> items = new ArrayList<>();
                for (InstalmentPlan plan : plans) {
                    StringBuilder tenures = new StringBuilder();
                    for (InstalmentPlanItem item : plan.getPlanDetails().getItems()) {
                        tenures.append(tenures.length() == 0 ? "" : ", ").append(item.getTenure());
                    }
                    items.add(new InstalmentBankItem(plan.getBankName(), tenures.toString()));
                }
                view.showPlans(items, plans);
            }
        });
    }
}
