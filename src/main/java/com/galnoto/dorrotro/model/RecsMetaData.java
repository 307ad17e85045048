/*
 * Read-only metadata holding a list of UnbxdParams and an integer qtime. It has no setters, so
 * Jackson fills the private fields through their annotations, and both are null when their keys
 * are absent.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class RecsMetaData {
    @JsonProperty("params")
    private List<UnbxdParams> params;
    @JsonProperty("qtime")
    private Integer qtime;

    public final List<UnbxdParams> getParams() {
        return this.params;
    }

    public final Integer getQtime() {
        return this.qtime;
    }
}
