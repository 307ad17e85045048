/*
 * Click-tracking event model that adds two string lists to the inherited eventType; the Java names
 * differ from the keys, so "recImpressions" fills productsImpressions and "recClicks" fills
 * productsClicks.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselItemClickTrackEventModel extends BaseEventModel
{
	@JsonProperty("recImpressions")
	private List<String> productsImpressions;

	@JsonProperty("recClicks")
	private List<String> productsClicks;

	/**
	 * The getters return the stored lists, so callers share them with this model.
	 */
	public final List<String> getProductsClicks()
	{
		return productsClicks;
	}

	public final List<String> getProductsImpressions()
	{
		return productsImpressions;
	}

	public final void setProductsClicks(final List<String> productsClicks)
	{
		this.productsClicks = productsClicks;
	}

	public final void setProductsImpressions(final List<String> productsImpressions)
	{
		this.productsImpressions = productsImpressions;
	}
}
