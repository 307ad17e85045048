/*
 * Builds one row for the click-and-collect store list from either a store item or a pickup point.
 * Both constructors fill the same public fields and set storeType to 1 or 2 so later code can tell
 * the sources apart. Each also prepares a FodelSelectedStoreRequest alongside the row. The
 * pickup-point price is read from the store currently held in ClickCollectManager, so that store
 * should be set before pickup rows are built. A null argument leaves every field at its Java
 * default, with storeType 0.
 */
package com.galnoto.dorrotro.clickcollect.fodel.model;

import android.text.TextUtils;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.myaccount.model.StoreItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;

public class FodelCNCStoreModel {
    /**
     * 1 for a store item, 2 for a pickup point, 0 when the constructor got null.
     */
    public int storeType;
    public String storeTittle;
    public String storeDescription;
    public double storeLatitude;
    public double storeLongitude;
    /**
     * Only pickup points set this; store-item rows keep 0.
     */
    public double storeDistance;
    public String priceText;
    public String address;
    public String workingHours;
    public FodelSelectedStoreRequest selectedStoreRequest;
    public String siteId;
    public Concept concept;

    public FodelCNCStoreModel(StoreItem storeItem) {
        if (null != storeItem) {
            this.storeType = 1;
            // The title falls back in order: name plus the first address line, then name alone,
            // then the concept name, and otherwise stays null; for example, name "Mall" with line1
            // "Gate 3" gives "Mall - Gate 3".
            if (null != storeItem.address && !TextUtils.isEmpty(storeItem.name)) {
                this.storeTittle = storeItem.name + " - " + storeItem.address.line1;
            } else if (!TextUtils.isEmpty(storeItem.name)) {
                this.storeTittle = storeItem.name;
            } else if (null != storeItem.concept) {
                this.storeTittle = storeItem.concept.name;
            }
            this.storeDescription = AppConfig.messageMap.get("delivery_proposition_message_for_cnc_store");
            this.storeLatitude = storeItem.latitude;
            this.storeLongitude = storeItem.longitude;
            this.priceText = AppController.getInstance().getResources().getString(R.string.free_string);
            if (null != storeItem.address && !TextUtils.isEmpty(storeItem.address.formattedAddress)) {
                this.address = storeItem.address.formattedAddress;
            } else {
                this.address = AppController.getInstance().getResources().getString(R.string.not_available);
            }
            this.workingHours = storeItem.workingHours;
            this.siteId = storeItem.siteId;
            this.concept = storeItem.concept;
            // Store items get an empty request whose fields are all null or 0.
            selectedStoreRequest = new FodelSelectedStoreRequest();
        }
    }

    public FodelCNCStoreModel(FodelPickUpPointsInfo pickUpPointsInfo) {
        if (null != pickUpPointsInfo) {
            this.storeType = 2;
            this.storeTittle = pickUpPointsInfo.stationName;

            this.storeDescription = AppConfig.messageMap.get("delivery_proposition_message_for_fodel_store");
            this.storeLatitude = pickUpPointsInfo.pickUpPointLatitude;
            this.storeLongitude = pickUpPointsInfo.pickUpPointLongitude;
            this.storeDistance = pickUpPointsInfo.distance;
            // The extra charge comes from ClickCollectManager's selected store, not from the
            // pickup point; a missing store or price, or a value of exactly 0, shows the free text
            // instead.
            if (ClickCollectManager.getInstance().selectedStore != null && ClickCollectManager.getInstance().selectedStore.price != null && ClickCollectManager.getInstance().selectedStore.price.value != 0) {
                priceText = AppController.getInstance().getResources().getString(R.string.txt_extraPrice, AppConfig.formatAmount(ClickCollectManager.getInstance().selectedStore.price.formattedValue));
            } else {
                this.priceText = AppController.getInstance().getResources().getString(R.string.free_string);
            }

            this.address = pickUpPointsInfo.addressInfo;
            this.workingHours = pickUpPointsInfo.extraInfo;
            this.siteId = pickUpPointsInfo.site_id;
            this.concept = null;

            // Passes the address and workingHours set above, so the request's addressInfo and
            // extraInfo match what the row shows.
            selectedStoreRequest = new FodelSelectedStoreRequest(siteId,
                    pickUpPointsInfo.stationName, pickUpPointsInfo.pickUpPointLatitude, pickUpPointsInfo.pickUpPointLongitude, address,
                    pickUpPointsInfo.stationId, pickUpPointsInfo.phone, pickUpPointsInfo.distance,
                    pickUpPointsInfo.collectionPointId, workingHours, pickUpPointsInfo.avlLimit,
                    pickUpPointsInfo.areaName, pickUpPointsInfo.driverName, "FODEL");
        }
    }
}
