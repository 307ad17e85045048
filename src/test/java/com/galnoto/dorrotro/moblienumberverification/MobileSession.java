package com.galnoto.dorrotro.moblienumberverification;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.parser.JsonParser;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A fresh account of the stand-in backend, signed in, and the backend calls the tests make directly. */
public final class MobileSession {

    private MobileSession() {
    }

    /** Creates an account and signs it in; returns its uid. */
    public static String newUser(String name) throws Exception {
        String uid = name + System.nanoTime() + "@example.com";
        post("users", "{\"email\":\"" + uid + "\",\"password\":\"secret9\",\"firstName\":\"" + name + "\",\"lastName\":\"Test\"}");
        LoyaltySession.signIn(uid, "secret9");
        return uid;
    }

    /** A number no account holds yet. */
    public static String freshNumber() {
        return "+97150" + String.format("%07d", System.nanoTime() % 10_000_000L);
    }

    /** Makes the number the signed-in user's, as the code screen does. */
    public static JsonNode verify(String uid, String number) throws Exception {
        post("users/current/mobile/otp", "{\"mobileNumber\":\"" + number + "\"}");
        String code = StandInBackend.shared().mobileCode(uid);
        return post("users/current/mobile/verify", "{\"mobileNumber\":\"" + number + "\",\"otp\":\"" + code + "\"}");
    }

    public static JsonNode post(String path, String body) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(request).execute()) {
            return JsonParser.fromJson(response.body().string(), JsonNode.class);
        }
    }

    public static JsonNode get(String path) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(request).execute()) {
            return JsonParser.fromJson(response.body().string(), JsonNode.class);
        }
    }
}
