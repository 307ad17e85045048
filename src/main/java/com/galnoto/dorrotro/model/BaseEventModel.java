/*
 * Base JSON model holding only the "eventType" key; its accessors are final, so subclasses add
 * fields but cannot change how eventType is read or written.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseEventModel
{
	@JsonProperty("eventType")
	private String eventType;

	public final String getEventType()
	{
		return eventType;
	}

	public final void setEventType(final String eventType)
	{
		this.eventType = eventType;
	}
}
