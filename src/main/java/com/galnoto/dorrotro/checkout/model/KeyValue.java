package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class KeyValue<T> {

    @JsonProperty("key")
    public String key;
    @JsonProperty("value")
    public T value;

    @Override
    public boolean equals(Object obj) {
        KeyValue keyValue = (KeyValue) obj;
        if (keyValue == null) {
            return false;
        }
        return key.contentEquals(keyValue.key);
    }

}
