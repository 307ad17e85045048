package com.galnoto.dorrotro.api.service.network;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One answer of the backend as the app's callbacks get it. The config and version calls answer
 * {"status": "success"|"error", "data": {...}, "extraData": {...}, "message": "..."} (action,
 * status, response, configNode, extraData); GeocodeApi's other calls answer the resource itself
 * (tag, statusCode, body, jsonData, responseBody). statusCode is 0 where no answer came;
 * ErrorMessage then says why, as it does for an error status.
 */
public class ApiResponse {
    public String action = "";
    public String status = "";
    public JsonNode response;
    public JsonNode configNode;
    public JsonNode extraData;

    public String tag = "";
    public String requestType = "";
    public int statusCode;
    public JsonNode body;
    public JsonNode jsonData;
    public String responseBody;
    public String rawResponse;
    public String ErrorMessage;
    public String traceId;
}
