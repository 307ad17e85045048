/*
 * Extends UnbxdSearchDataModel with one extra object under the snake_case key autosuggest_data.
 * The getter and setter keep the underscore in their names, so Jackson links them to the field
 * without any renaming.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdAutoSuggestDataModel extends UnbxdSearchDataModel {
      @JsonProperty("autosuggest_data")
      private UnbxdAutoSuggestionDataObject autosuggest_data;

      public final UnbxdAutoSuggestionDataObject getAutosuggest_data() {
        return this.autosuggest_data;
        }

public final void setAutosuggest_data(UnbxdAutoSuggestionDataObject autosuggest_data) {
        this.autosuggest_data = autosuggest_data;
        }
        }
