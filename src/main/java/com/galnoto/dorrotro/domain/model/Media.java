/*
 * Holds one media entry of a banner, with its format, image type and URL, filled by Jackson.
 * Unknown JSON keys are skipped, and keys that are missing leave the fields null.
 */
package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Media {

    public final String getFormat() {
        return this.format;
    }

    public final String getImageType() {
        return this.imageType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("format")
    private String format;
    @JsonProperty("imageType")
    private String imageType;
    /**
     * Each JSON key equals its field name. Renaming a field without changing the annotation keeps
     * the JSON key the same.
     */
    @JsonProperty("url")
    private String url;
}
