package com.galnoto.dorrotro.application;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepositoryProviderTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    @Test
    public void theAppsFavouriteRepositoryReachesTheUsersFavourites() throws Exception {
        MobileSession.newUser("favourites");
        MobileSession.post("users/current/favourites", "{\"product\":\"P102\"}");

        JsonNode favourites = RepositoryProvider.INSTANCE.getFavouriteRepository().service.getFavourites(0, 10).execute().body();

        assertEquals("P102", favourites.path("products").path(0).path("code").asText());
        assertEquals(1, favourites.path("pagination").path("totalResults").asInt());
    }
}
