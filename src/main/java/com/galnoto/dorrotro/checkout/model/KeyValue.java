/*
 * Pairs a string key with a value of any type for JSON lists shaped as key-value objects, with
 * equality and hashing based on the key alone.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class KeyValue<T> {

    @JsonProperty("key")
    public String key;
    @JsonProperty("value")
    public T value;

    /**
     * Two pairs with the same key are equal whatever their values or type arguments, so key "x"
     * with value 1 equals key "x" with value 2, and two null keys also match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValue)) {
            return false;
        }
        KeyValue keyValue = (KeyValue) obj;
        if (keyValue == null) {
            return false;
        }
        return Objects.equals(key, keyValue.key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }

}
