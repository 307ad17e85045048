package com.galnoto.dorrotro.api.service;

import java.util.HashMap;
import java.util.Map;

/** Values the app keeps from the backend for the session: the colour codes of colour facet values. */
public class ApiCache {
    public static Map<String, String> colorCodes = new HashMap<>();
}
