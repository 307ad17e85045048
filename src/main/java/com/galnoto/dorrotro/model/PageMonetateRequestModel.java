/*
 * Request body that adds a list of event objects under the key events to what
 * BaseMonetateRequestModel holds.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageMonetateRequestModel extends BaseMonetateRequestModel {
      @JsonProperty("events")
      private List<? extends BaseEventModel> events;

      /**
       * Returns the same list instance that was set, typed as List<BaseEventModel>, so callers can
       * read events of mixed subclasses through one type.
       */
      public final List<BaseEventModel> getEvents() {
        return (List<BaseEventModel>) this.events;
        }

public final void setEvents(List<? extends BaseEventModel> events) {
        this.events = events;
        }
        }
