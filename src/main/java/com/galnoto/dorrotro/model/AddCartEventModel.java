/*
 * Cart event model that adds a list of cart lines to the event type inherited from BaseEventModel.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCartEventModel extends BaseEventModel
{
	@JsonProperty("cartLines")
	private List<? extends ProductTrackModel> cartLines;

	/**
	 * The unchecked cast only changes the static type; the list returned is the stored instance
	 * itself.
	 */
	public final List<ProductTrackModel> getCartLines()
	{
		return (List<ProductTrackModel>) cartLines;
	}

	public final void setCartLines(final List<? extends ProductTrackModel> cartLines)
	{
		this.cartLines = cartLines;
	}
}
