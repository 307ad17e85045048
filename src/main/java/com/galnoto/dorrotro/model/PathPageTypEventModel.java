/*
 * Event that carries a page type and a path as two strings, under the keys pageType and path, in
 * addition to the fields of BaseEventModel; both are stored as given and stay null until set.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PathPageTypEventModel extends BaseEventModel {
      @JsonProperty("pageType")
      private String pageType;
      @JsonProperty("path")
      private String path;

      public final String getPageType() {
        return this.pageType;
        }

public final String getPath() {
        return this.path;
        }

public final void setPageType(String pageType) {
        this.pageType = pageType;
        }

public final void setPath(String path) {
        this.path = path;
        }
        }
