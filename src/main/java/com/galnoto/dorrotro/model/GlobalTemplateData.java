/*
 * Keeps the "addOnAssets" and "boutiques" values as untyped JsonNode trees for callers to walk,
 * without binding them to classes.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class GlobalTemplateData
{
	/**
	 * No setters exist; Jackson fills these private fields through their annotations.
	 */
	@JsonProperty("addOnAssets")
	private JsonNode addOnAssets;
	@JsonProperty("boutiques")
	private JsonNode boutiques;

	public JsonNode getAddOnAssets()
	{
		return addOnAssets;
	}

	public JsonNode getBoutiques()
	{
		return boutiques;
	}
}
