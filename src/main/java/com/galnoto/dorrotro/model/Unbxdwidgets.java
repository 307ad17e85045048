/*
 * Read-only Jackson model for one recommendation widget, pairing its identifiers and title with
 * the UnbxdRecommendations items it shows; unknown keys are ignored.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Unbxdwidgets {

    /**
     * Taken as sent and null when absent; nothing here checks it against the size of the
     * recommendations list.
     */
    @JsonProperty("count")
    private Integer count;

    @JsonProperty("recommendations")
    private List<UnbxdRecommendations> recommendations;

    @JsonProperty("templateId")
    private String templateId;

    @JsonProperty("widgetId")
    private String widgetId;

    /**
     * Stored as a JsonNode, so a string, number or object placement id all deserialize without a
     * type error.
     */
    @JsonProperty("widgetPlacementId")
    private JsonNode widgetPlacementId;

    @JsonProperty("widgetTitle")
    private String widgetTitle;

    public Integer getCount() {
        return count;
    }

    public List<UnbxdRecommendations> getRecommendations() {
        return recommendations;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public JsonNode getWidgetPlacementId() {
        return widgetPlacementId;
    }

    public String getWidgetTitle() {
        return widgetTitle;
    }
}
