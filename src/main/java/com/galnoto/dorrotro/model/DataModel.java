/*
 * Top-level JSON wrapper whose only content is the "responses" array, parsed into a list of
 * ResponseModel; other keys are skipped.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class DataModel
{
	/**
	 * Stays null when "responses" is absent; an empty array gives an empty list.
	 */
	@JsonProperty("responses")
	private List<ResponseModel> responseModels;

	public List<ResponseModel> getResponseModels()
	{
		return responseModels;
	}

	public void setResponseModels(final List<ResponseModel> responseModels)
	{
		this.responseModels = responseModels;
	}
}
