/*
 * Jackson model of the object ActionModel reads from its "json" key: a country flag and lists of
 * app actions and slots.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ActionJsonModel
{
	/**
	 * Defaults to false, so a payload without this key reads as false; setQatarCountry accepts
	 * null, so isQatarCountry() may still return null.
	 */
	@JsonProperty("isQatarCountry")
	private Boolean isQatarCountry = false;
	@JsonProperty("app_actions")
	private List<AppActionModel> appActions;
	@JsonProperty("slotsOrder")
	private List<SlotModel> slotModels;

	public List<AppActionModel> getAppActions()
	{
		return appActions;
	}

	public List<SlotModel> getSlotModels()
	{
		return slotModels;
	}

	public Boolean isQatarCountry()
	{
		return isQatarCountry;
	}

	public void setAppActions(final List<AppActionModel> appActions)
	{
		this.appActions = appActions;
	}

	public void setQatarCountry(final Boolean qatarCountry)
	{
		isQatarCountry = qatarCountry;
	}

	public void setSlotModels(final List<SlotModel> slotModels)
	{
		this.slotModels = slotModels;
	}
}
