package com.galnoto.dorrotro.api.service.model;

/** A store as the store locator shows it: on the map (at its latitude and longitude, as text) and in the list. */
public class StoreItem {
    public String name;
    public String address;
    public String latitude;
    public String longitude;
}
