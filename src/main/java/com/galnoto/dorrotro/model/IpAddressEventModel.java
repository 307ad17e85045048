/*
 * Event model adding an "ipAddress" string to the inherited eventType; the address is stored as
 * given, with no format check.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IpAddressEventModel extends BaseEventModel
{
	@JsonProperty("ipAddress")
	private String ipAddress;

	public final String getIpAddress()
	{
		return ipAddress;
	}

	public final void setIpAddress(final String ipAddress)
	{
		this.ipAddress = ipAddress;
	}
}
