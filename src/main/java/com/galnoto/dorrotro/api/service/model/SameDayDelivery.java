package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A product's same-day delivery as its page shows it: the message (today's or the next day's
 * delivery), the seconds left to order for it, and the HTML of its info dialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SameDayDelivery {
    @JsonProperty("message")
    public String message = "";
    @JsonProperty("isSddToday")
    public boolean isSddToday;
    @JsonProperty("remainingSeconds")
    public long remainingSeconds;
    @JsonProperty("infoHtml")
    public String infoHtml;
}
