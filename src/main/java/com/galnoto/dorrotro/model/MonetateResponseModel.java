/*
 * Top-level response shape that Jackson fills from JSON, split into the object under data and the
 * object under meta. Either part is null if its key is missing, so callers must check
 * getMetaDataModel() before reading its code.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonetateResponseModel extends BaseResponse {
   @JsonProperty("data")
   private DataModel dataModel;
   @JsonProperty("meta")
   private MetaDataModel metaDataModel;

   public final DataModel getDataModel() {
      return this.dataModel;
   }

   public final MetaDataModel getMetaDataModel() {
      return this.metaDataModel;
   }

   public final void setDataModel(DataModel dataModel) {
      this.dataModel = dataModel;
   }

   public final void setMetaDataModel(MetaDataModel metaDataModel) {
      this.metaDataModel = metaDataModel;
   }
}
