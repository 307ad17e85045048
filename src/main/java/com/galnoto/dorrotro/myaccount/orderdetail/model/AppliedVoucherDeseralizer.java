/*
 * Custom Jackson deserializer for AppliedVoucher. It reads the whole JSON object into a tree and
 * copies each key only when it is present, so an absent key leaves its field at the default.
 * voucherCode is filled from a fallback key when its own key is missing.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class AppliedVoucherDeseralizer extends StdDeserializer<AppliedVoucher> {

    public AppliedVoucherDeseralizer() {
        this(null);
    }

    public AppliedVoucherDeseralizer(Class<?> vc) {
        super(vc);
    }

    @Override
    public AppliedVoucher deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode node = jp.getCodec().readTree(jp);
        AppliedVoucher appliedVoucher = new AppliedVoucher();

        if(node.has("appliedValue")){
            // appliedValue is a nested object; a new ObjectMapper converts it to Price, so Price's
            // own annotations apply.
            Price p = (Price)  new ObjectMapper().convertValue(node.get("appliedValue"), Price.class);
            appliedVoucher.appliedValue = p;
        }

        if(node.has("code")){
            appliedVoucher.code = node.get("code").asText();
        }

        if(node.has("freeShipping")){
            appliedVoucher.freeShipping = node.get("freeShipping").asBoolean();
        }

        if(node.has("name")){
            appliedVoucher.name = node.get("name").asText();
        }

        if(node.has("valueFormatted")){
            appliedVoucher.valueFormatted = node.get("valueFormatted").asText();
        }

        if(node.has("value")){
            appliedVoucher.value = node.get("value").asLong();
        }

        if(node.has("type")){
            appliedVoucher.type = node.get("type").asText();
        }

        // voucherCode prefers the voucherCode key and falls back to code. For {"code":"X1"}, both
        // code and voucherCode end up "X1"; with neither key, voucherCode stays null.
        if(node.has("voucherCode")){
            appliedVoucher.voucherCode= node.get("voucherCode").asText();
        }else if(node.has("code")){
            appliedVoucher.voucherCode= node.get("code").asText();
        }

        return appliedVoucher;
    }
}
