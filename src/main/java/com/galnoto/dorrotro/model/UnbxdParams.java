/*
 * Read-only Jackson model of request parameters, each JSON key mapped to a list of strings; with
 * no setters or constructor, Jackson fills the private fields directly through their annotations.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdParams {

    @JsonProperty("ip")
    private List<String> ip;

    @JsonProperty("pageType")
    private List<String> pageType;

    @JsonProperty("uid")
    private List<String> uid;

    public List<String> getIp() {
        return ip;
    }

    public List<String> getPageType() {
        return pageType;
    }

    public List<String> getUid() {
        return uid;
    }
}
