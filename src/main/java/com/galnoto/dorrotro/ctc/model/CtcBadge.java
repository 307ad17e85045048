package com.galnoto.dorrotro.ctc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.bx2.product.domain.model.BadgeInfo;

/** A badge of a complete-the-collection product: its content, place (a number) and whether it shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CtcBadge {

    @JsonProperty("info")
    public BadgeInfo info = new BadgeInfo();

    @JsonProperty("position")
    public String positionInNumber = "0";

    @JsonProperty("visible")
    public boolean visible;
}
