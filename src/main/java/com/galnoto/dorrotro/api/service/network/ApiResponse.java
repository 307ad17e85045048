package com.galnoto.dorrotro.api.service.network;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One answer of the backend as the app's callbacks get it. The backend answers
 * {"status": "success"|"error", "data": {...}, "extraData": {...}, "message": "..."}.
 */
public class ApiResponse {
    public String action = "";
    public String status = "";
    public JsonNode response;
    public JsonNode configNode;
    public JsonNode extraData;
}
