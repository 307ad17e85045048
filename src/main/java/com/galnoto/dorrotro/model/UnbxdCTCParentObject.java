/*
 * Wrapper whose only content is the object under the key response, parsed as UnbxdCtcResp;
 * getResponse returns null if that key is missing.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdCTCParentObject {
   @JsonProperty("response")
   private UnbxdCtcResp response;

   public final UnbxdCtcResp getResponse() {
      return this.response;
   }

   public final void setResponse(UnbxdCtcResp response) {
      this.response = response;
   }
}
