/*
 * JSON model of one variable-and-value pair of strings, with final accessors and unknown keys
 * skipped.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomVariableModel
{
	/**
	 * Both fields are free text; nothing here checks that variable is non-empty or unique among
	 * pairs.
	 */
	@JsonProperty("variable")
	private String variable;

	@JsonProperty("value")
	private String value;

	public final String getValue()
	{
		return value;
	}

	public final String getVariable()
	{
		return variable;
	}

	public final void setValue(final String value)
	{
		this.value = value;
	}

	public final void setVariable(final String variable)
	{
		this.variable = variable;
	}
}
