package com.galnoto.dorrotro.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cities a product on show is sold in: each city's code and ISO code by its name, and the
 * stock by city code. The product page registers them before the size pop-up opens.
 */
public final class CityRegistry {

    private static final Map<String, String> cityCodes = new HashMap<>();
    private static final Map<String, String> cityIsoCodes = new HashMap<>();
    private static final Map<String, String> stock = new HashMap<>();

    private CityRegistry() {
    }

    /** The product's cities, each with the stock given. */
    public static void register(List<String> cities, int units) {
        cityCodes.clear();
        cityIsoCodes.clear();
        stock.clear();
        for (String city : cities) {
            String code = city.toUpperCase(java.util.Locale.ROOT).replace(' ', '_');
            cityCodes.put(city, code);
            cityIsoCodes.put(city, code);
            stock.put(code, String.valueOf(units));
        }
    }

    public static Map<String, String> getCityCodeMap() {
        return cityCodes;
    }

    public static Map<String, String> getCityIsoMap() {
        return cityIsoCodes;
    }

    public static Map<String, String> getStockMap() {
        return stock;
    }
}
