/*
 * Describes a styled text element: text under text_en and text_ar, colours, a link, a font size
 * and an image path. Two of its fields are of this same type, so the JSON can nest the same shape
 * for link attributes and description details to any depth. The nesting ends wherever a key is
 * absent, which leaves that field null. Jackson creates it through the no-argument constructor and
 * ignores unknown keys.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class PdpMetaDataModel {
    @JsonProperty("text_en")
    private String textEn;
    @JsonProperty("text_ar")
    private String textAr;
    @JsonProperty("color")
    private String color;
    /**
     * Recursive field. For {"text_en":"Buy","linkAttributes":{"color":"red"}},
     * getLinkAttributes().getColor() is "red" and getLinkAttributes().getLinkAttributes() is null,
     * so walking the chain needs a null check at each level.
     */
    @JsonProperty("linkAttributes")
    private PdpMetaDataModel linkAttributes;
    @JsonProperty("backgroundColor")
    private String backgroundColor;
    @JsonProperty("link")
    private String link;
    /**
     * The JSON key is font, not fontSize. Renaming the field keeps that key, but changing the
     * annotation would stop existing data from being read.
     */
    @JsonProperty("font")
    private Integer fontSize;
    @JsonProperty("descriptionDetails")
    private PdpMetaDataModel descriptionDetails;
    @JsonProperty("imagePath")
    private String imagePath;


    /**
     * Jackson creates instances through this no-argument constructor before it sets the fields.
     */
    public PdpMetaDataModel() {
      super();
    }

    public final String getTextEn() {
        return textEn;
    }

    public final String getTextAr() {
        return textAr;
    }

    public final String getColor() {
        return color;
    }

    public final PdpMetaDataModel getLinkAttributes() {
        return linkAttributes;
    }

    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final String getLink() {
        return link;
    }

    public final Integer getFontSize() {
        return fontSize;
    }

    public final PdpMetaDataModel getDescriptionDetails() {
        return descriptionDetails;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    public final void setTextAr(String textAr) {
        this.textAr = textAr;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setLinkAttributes(PdpMetaDataModel linkAttributes) {
        this.linkAttributes = linkAttributes;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    public final void setDescriptionDetails(PdpMetaDataModel descriptionDetails) {
        this.descriptionDetails = descriptionDetails;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
