/*
 * Contract between a screen that picks an emirate and area and the handler that loads them: the
 * screen asks through getRegions or getAreas, and the lists come back through fetchedRegions and
 * fetchedAreas as AreaModel lists.
 */
package com.galnoto.dorrotro.clickcollect.selectshippingmethod.model;

import com.galnoto.dorrotro.api.service.model.AreaModel;
import com.galnoto.dorrotro.base.view.BaseView;

import java.util.ArrayList;

public interface SelectEmirateAndAreaContract {
    interface AreaView extends BaseView {

        @Override
        void showProgressDialog();

        @Override
        void resetView();

        @Override
        void showView(int viewCode);

        @Override
        void hideProgressDialog();

        @Override
        void showProgressView();

        @Override
        void showProgressView(int progressViewCode);

        @Override
        void hideProgressView();

        @Override
        void closeKeyBoard();

        @Override
        void showMessage(String message);

        @Override
        boolean isViewAlive();

        /**
         * Mapping an HTTP error code to a view code is left to the view rather than the handler.
         */
        int mapHttpCodeToErrorViewCode(int errorCode);

        void fetchedAreas(ArrayList<AreaModel> areas);

        void fetchedRegions(ArrayList<AreaModel> regions);
    }

    interface AreaEventHandler {
        void getAreas(String emirate);
        void getRegions();
    }
}
