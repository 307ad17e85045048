/*
 * The store an in-store cart is tied to: its code and address lines. Saved as JSON in the
 * preferences (key "lastStoreData") and read back with Jackson.
 */
package com.galnoto.dorrotro.bx2.instore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreDataModel {

	public String storeCode;
	public String entity;
	public String streetName;
	public String town;
}
