/*
 * Base JSON model carrying channel, customer and device identifiers as plain strings, with unknown
 * keys skipped on read.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseMonetateRequestModel
{
	/**
	 * No value is checked here; a missing key leaves its field null.
	 */
	@JsonProperty("channel")
	private String channel;

	@JsonProperty("customerId")
	private String customerId;

	@JsonProperty("deviceId")
	private String deviceId;

	/**
	 * All six accessors are final, so subclasses can extend the model with new fields but cannot
	 * override these.
	 */
	public final String getChannel()
	{
		return channel;
	}

	public final String getCustomerId()
	{
		return customerId;
	}

	public final String getDeviceId()
	{
		return deviceId;
	}

	public final void setChannel(final String channel)
	{
		this.channel = channel;
	}

	public final void setCustomerId(final String customerId)
	{
		this.customerId = customerId;
	}

	public final void setDeviceId(final String deviceId)
	{
		this.deviceId = deviceId;
	}
}
