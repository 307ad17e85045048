/*
 * Event that pairs a purchase identifier with its lines, each a ProductTrackModel or a subclass.
 * The setter keeps any such list, and the getter returns that same list typed as
 * List<ProductTrackModel>.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseEventModel extends BaseEventModel {
      @JsonProperty("purchaseId")
      private String purchaseId;
      @JsonProperty("purchaseLines")
      private List<? extends ProductTrackModel> purchaseLines;

      public final String getPurchaseId() {
        return this.purchaseId;
        }

public final List<ProductTrackModel> getPurchaseLines() {
        return (List<ProductTrackModel>) this.purchaseLines;
        }

public final void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
        }

public final void setPurchaseLines(List<? extends ProductTrackModel> purchaseLines) {
        this.purchaseLines = purchaseLines;
        }
        }
