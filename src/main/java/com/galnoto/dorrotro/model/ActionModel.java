/*
 * Jackson-bound model of one action: an id, type and component name, plus nested reporting
 * entries, items and an ActionJsonModel. Unknown keys are skipped, so extra fields in the payload
 * do not fail parsing, and absent keys leave their fields null.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ActionModel
{
	@JsonProperty("actionId")
	private Integer actionId;
	/**
	 * The Java name differs from the key: "impressionReporting" in JSON fills
	 * impressionReportingList.
	 */
	@JsonProperty("impressionReporting")
	private List<ImpressionReporting> impressionReportingList;
	/**
	 * The nested object under the JSON key "json" is parsed into ActionJsonModel; for example
	 * {"json":{"isQatarCountry":true}} makes getActionJsonModel().isQatarCountry() return true.
	 */
	@JsonProperty("json")
	private ActionJsonModel actionJsonModel;
	@JsonProperty("items")
	private List<ItemsModel> items;
	@JsonProperty("component")
	private String component;
	@JsonProperty("actionType")
	private String actionType;

	public Integer getActionId()
	{
		return actionId;
	}

	public ActionJsonModel getActionJsonModel()
	{
		return actionJsonModel;
	}

	public String getActionType()
	{
		return actionType;
	}

	public String getComponent()
	{
		return component;
	}

	public List<ImpressionReporting> getImpressionReportingList()
	{
		return impressionReportingList;
	}

	public List<ItemsModel> getItems()
	{
		return items;
	}


	public void setActionId(final Integer actionId)
	{
		this.actionId = actionId;
	}

	public void setActionJsonModel(final ActionJsonModel actionJsonModel)
	{
		this.actionJsonModel = actionJsonModel;
	}

	public void setActionType(final String actionType)
	{
		this.actionType = actionType;
	}

	public void setComponent(final String component)
	{
		this.component = component;
	}

	public void setImpressionReportingList(final List<ImpressionReporting> impressionReportingList)
	{
		this.impressionReportingList = impressionReportingList;
	}

	public void setItems(final List<ItemsModel> items)
	{
		this.items = items;
	}
}
