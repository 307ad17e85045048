package com.galnoto.dorrotro.clickcollect.fodel.model;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.FodelCollectionPointPartnerDetails;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fodel pick-up points as the pick-up list shows them: free, or at the collection partner's delivery cost. */
@RunWith(RobolectricTestRunner.class)
public class FodelCNCStoreModelTest {

    private static final String STATIONS = "{\"code\":200,\"msg\":\"ok\",\"is_end\":1,\"data\":{\"station_list\":[{\"site_id\":\"F1\","
            + "\"station_id\":\"ST9\",\"station_name\":\"Fodel Al Quoz\",\"collection_point_id\":77,\"distance\":1.5,"
            + "\"address_info\":\"Al Quoz 3, Dubai\",\"extra_info\":\"9:00 - 21:00\",\"lat\":25.13,\"lng\":55.23}]}}";

    @After
    public void forgetPartner() {
        ClickCollectManager.getInstance().reset();
    }

    private static FodelCNCStoreModel point() {
        FodelPickUpPointsAPIResponse response = JsonParser.fromJson(STATIONS, FodelPickUpPointsAPIResponse.class);
        return new FodelCNCStoreModel(response.fodelPickUpPoints.pickUpPointsList.get(0));
    }

    @Test
    public void pickUpPointsAreFreeUnlessThePartnerCharges() {
        FodelCNCStoreModel free = point();
        assertEquals("Fodel Al Quoz", free.storeTittle);
        assertEquals("Al Quoz 3, Dubai", free.address);
        assertEquals("FODEL", free.selectedStoreRequest.serviceProvider);
        assertEquals("Free", free.priceText);

        FodelCollectionPointPartnerDetails partner = new FodelCollectionPointPartnerDetails();
        partner.price = new Price();
        partner.price.value = 5;
        partner.price.formattedValue = "5";
        ClickCollectManager.getInstance().selectedStore = partner;
        assertEquals("+ AED 5.00", point().priceText);
    }
}
