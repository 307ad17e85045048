package com.galnoto.dorrotro.instalmentplans.contract;

public interface InstalmentplanPresenter {

    void fetchPlans();
}
