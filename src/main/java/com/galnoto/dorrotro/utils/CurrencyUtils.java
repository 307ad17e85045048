package com.galnoto.dorrotro.utils;

import android.content.Context;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** What depends on the country the user shops in: where its map opens, and the text for a place outside it. */
public final class CurrencyUtils {

    private static final Map<String, LatLng> CAPITALS = new HashMap<>();

    static {
        CAPITALS.put("ae", new LatLng(25.2048, 55.2708));
        CAPITALS.put("sa", new LatLng(24.7136, 46.6753));
        CAPITALS.put("kw", new LatLng(29.3759, 47.9774));
        CAPITALS.put("bh", new LatLng(26.2285, 50.5860));
        CAPITALS.put("om", new LatLng(23.5880, 58.3829));
        CAPITALS.put("qa", new LatLng(25.2854, 51.5310));
        CAPITALS.put("eg", new LatLng(30.0444, 31.2357));
        CAPITALS.put("in", new LatLng(28.6139, 77.2090));
    }

    private CurrencyUtils() {
    }

    /** The position a map opens at before the device's is known: the country's main city (Dubai where the country is unknown). */
    public static LatLng getDefaultLocation() {
        LatLng capital = CAPITALS.get(AppConfig.country.toLowerCase(Locale.ROOT));
        return capital != null ? capital : CAPITALS.get("ae");
    }

    /** Tells that a place outside the shopping country can't be delivered to. */
    public static String getUnsupportedCountryMessage(Context context) {
        return context.getString(R.string.cc_unsupported_country, new Locale("", AppConfig.country).getDisplayCountry(Locale.ENGLISH));
    }

    /** The loyalty programme's name: Landmark Rewards in India, Shukran elsewhere. */
    public static String getLoyaltyProgramName(Context context) {
        return context.getString(AppConfig.isLandmarkRewardsEnabled() ? R.string.landmarkrewards : R.string.shukrans);
    }

    /** What the programme's points are called. */
    public static String getLoyaltyPointsName(Context context) {
        return context.getString(AppConfig.isLandmarkRewardsEnabled() ? R.string.loyalty_points_india : R.string.loyalty_points_gcc);
    }
}
