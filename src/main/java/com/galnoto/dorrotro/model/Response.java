/*
 * Response whose globalTemplateData is kept as a raw Jackson JsonNode tree, so any JSON shape is
 * accepted and callers read it node by node. It sits beside a typed list of Unbxdwidgets, and with
 * no setters only Jackson fills either.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Response {
   @JsonProperty("globalTemplateData")
   private JsonNode globalTemplateData;
   @JsonProperty("widgets")
   private List<Unbxdwidgets> widgets;

   public final JsonNode getGlobalTemplateData() {
      return this.globalTemplateData;
   }

   public final List<Unbxdwidgets> getWidgets() {
      return this.widgets;
   }
}
