/*
 * Jackson model of a product record: codes, names, prices, stock, category paths, images and
 * sizes. There are no setters, so values arrive only through Jackson writing the annotated private
 * fields, and callers then read them through the getters. Unknown keys are skipped, and any key
 * the payload omits leaves its field null, since every field is a wrapper or reference type with
 * no default value.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class CTCrails
{
	@JsonProperty("productCode")
	private String productCode;
	@JsonProperty("name")
	private String name;
	/**
	 * Each List<String> field takes a JSON array of strings; with Jackson's default settings a
	 * bare string under such a key is rejected rather than wrapped into a one-element list.
	 */
	@JsonProperty("allCategories")
	private List<String> allCategories;
	@JsonProperty("allPromotions")
	private List<String> allPromotions;
	@JsonProperty("approvalStatus")
	private Integer approvalStatus;
	/**
	 * Key matching is case-sensitive under Jackson's defaults: {"BSR": 12} makes getBsr() return
	 * 12, while a lowercase "bsr" key counts as unknown, is skipped, and leaves bsr null.
	 */
	@JsonProperty("BSR")
	private Integer bsr;
	@JsonProperty("categoryAnalytic")
	private List<String> categoryAnalytic;
	@JsonProperty("categoryFacetValue")
	private List<String> categoryFacetValue;
	@JsonProperty("categoryKeywords")
	private List<String> categoryKeywords;
	@JsonProperty("categoryName")
	private List<String> categoryName;
	@JsonProperty("categoryPath")
	private List<String> categoryPath;
	/**
	 * The numbered path lists and their _fq counterparts are bound one-to-one by key; the Java
	 * names keep the JSON spelling, underscores included, so getCategoryPath1_fq() reads the
	 * "categoryPath1_fq" key.
	 */
	@JsonProperty("categoryPath1")
	private List<String> categoryPath1;
	@JsonProperty("categoryPath1_fq")
	private List<String> categoryPath1_fq;
	@JsonProperty("categoryPath2")
	private List<String> categoryPath2;
	@JsonProperty("categoryPath2_fq")
	private List<String> categoryPath2_fq;
	@JsonProperty("categoryPath3")
	private List<String> categoryPath3;
	@JsonProperty("categoryPath3_fq")
	private List<String> categoryPath3_fq;
	@JsonProperty("categoryPath4")
	private List<String> categoryPath4;
	@JsonProperty("categoryPath4_fq")
	private List<String> categoryPath4_fq;
	@JsonProperty("childDetail")
	private List<String> childDetail;
	@JsonProperty("color")
	private List<String> color;
	@JsonProperty("conceptCode")
	private String conceptCode;
	/**
	 * Long rather than Integer, so a whole number beyond the int range still binds; a null result
	 * means the key was absent or null.
	 */
	@JsonProperty("createDate")
	private Long createDate;
	@JsonProperty("customRanking")
	private Double customRanking;
	@JsonProperty("design")
	private List<String> design;
	@JsonProperty("doctype")
	private String doctype;
	@JsonProperty("ean")
	private List<String> ean;
	@JsonProperty("employeeDiscount")
	private Double employeeDiscount;
	@JsonProperty("employeePrice")
	private Double employeePrice;
	@JsonProperty("facetEAN")
	private String facetEAN;
	@JsonProperty("fit")
	private List<String> fit;
	@JsonProperty("imageUrl")
	private List<String> imageUrl;
	/**
	 * Integer, not boolean: the value is kept as sent, and null stays distinct from zero when the
	 * key is missing.
	 */
	@JsonProperty("inStock")
	private Integer inStock;
	/**
	 * Holds a String despite the is-prefix; its getter isConceptDelivery() returns that string,
	 * not a boolean.
	 */
	@JsonProperty("isConceptDelivery")
	private String isConceptDelivery;
	@JsonProperty("manufacturerName")
	private String manufacturerName;
	/**
	 * The blank line does not detach the annotation; it still applies to modifiedOn, which is kept
	 * as raw text and not parsed as a date.
	 */
	@JsonProperty("modifiedOn")

	private String modifiedOn;
	/**
	 * Boxed Boolean, so null from an absent key stays distinct from false.
	 */
	@JsonProperty("parent_unbxd")
	private Boolean parent_unbxd;
	@JsonProperty("percentageDiscount")
	private Double percentageDiscount;
	/**
	 * Prices and discounts are Double as given in the payload; nothing here rounds them or checks
	 * one against another.
	 */
	@JsonProperty("price")
	private Double price;
	@JsonProperty("productType")
	private String productType;
	@JsonProperty("productUrl")
	private String productUrl;
	@JsonProperty("referencesAvailable")
	private String referencesAvailable;
	@JsonProperty("showMoreColor")
	private String showMoreColor;
	@JsonProperty("sizeAll")
	private List<String> sizeAll;
	@JsonProperty("sizeRank")
	private String sizeRank;
	@JsonProperty("sku")
	private String sku;
	@JsonProperty("sleeveLength")
	private List<String> sleeveLength;
	@JsonProperty("tags")
	private String tags;
	/**
	 * The Java name drops the underscore of "timeStamp_unbxd", unlike parent_unbxd and
	 * unx_popularity_default, which keep their JSON spelling.
	 */
	@JsonProperty("timeStamp_unbxd")
	private Long timeStampUnbxd;
	@JsonProperty("title")
	private String title;
	@JsonProperty("unbxdFeedId")
	private String unbxdFeedId;
	@JsonProperty("uniqueId")
	private String uniqueId;
	@JsonProperty("unx_popularity_default")
	private Double unx_popularity_default;
	@JsonProperty("wasPrice")
	private Double wasPrice;

	/**
	 * Getters return the stored lists themselves, so a caller that changes a returned list changes
	 * this model's state as well.
	 */
	public List<String> getAllCategories()
	{
		return allCategories;
	}

	public List<String> getAllPromotions()
	{
		return allPromotions;
	}

	public Integer getApprovalStatus()
	{
		return approvalStatus;
	}

	public Integer getBsr()
	{
		return bsr;
	}

	public List<String> getCategoryAnalytic()
	{
		return categoryAnalytic;
	}

	public List<String> getCategoryFacetValue()
	{
		return categoryFacetValue;
	}

	public List<String> getCategoryKeywords()
	{
		return categoryKeywords;
	}

	public List<String> getCategoryName()
	{
		return categoryName;
	}

	public List<String> getCategoryPath()
	{
		return categoryPath;
	}

	public List<String> getCategoryPath1()
	{
		return categoryPath1;
	}

	public List<String> getCategoryPath1_fq()
	{
		return categoryPath1_fq;
	}

	public List<String> getCategoryPath2()
	{
		return categoryPath2;
	}

	public List<String> getCategoryPath2_fq()
	{
		return categoryPath2_fq;
	}

	public List<String> getCategoryPath3()
	{
		return categoryPath3;
	}

	public List<String> getCategoryPath3_fq()
	{
		return categoryPath3_fq;
	}

	public List<String> getCategoryPath4()
	{
		return categoryPath4;
	}

	public List<String> getCategoryPath4_fq()
	{
		return categoryPath4_fq;
	}

	public List<String> getChildDetail()
	{
		return childDetail;
	}

	public List<String> getColor()
	{
		return color;
	}

	public String getConceptCode()
	{
		return conceptCode;
	}

	public Long getCreateDate()
	{
		return createDate;
	}

	public Double getCustomRanking()
	{
		return customRanking;
	}

	public List<String> getDesign()
	{
		return design;
	}

	public String getDoctype()
	{
		return doctype;
	}

	public List<String> getEan()
	{
		return ean;
	}

	public Double getEmployeeDiscount()
	{
		return employeeDiscount;
	}

	public Double getEmployeePrice()
	{
		return employeePrice;
	}

	public String getFacetEAN()
	{
		return facetEAN;
	}

	public List<String> getFit()
	{
		return fit;
	}

	public List<String> getImageUrl()
	{
		return imageUrl;
	}

	public Integer getInStock()
	{
		return inStock;
	}

	public String getManufacturerName()
	{
		return manufacturerName;
	}

	public String getModifiedOn()
	{
		return modifiedOn;
	}

	public String getName()
	{
		return name;
	}

	public Boolean getParent_unbxd()
	{
		return parent_unbxd;
	}

	public Double getPercentageDiscount()
	{
		return percentageDiscount;
	}

	public Double getPrice()
	{
		return price;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public String getProductType()
	{
		return productType;
	}

	public String getProductUrl()
	{
		return productUrl;
	}

	public String getReferencesAvailable()
	{
		return referencesAvailable;
	}

	public String getShowMoreColor()
	{
		return showMoreColor;
	}

	public List<String> getSizeAll()
	{
		return sizeAll;
	}

	public String getSizeRank()
	{
		return sizeRank;
	}

	public String getSku()
	{
		return sku;
	}

	public List<String> getSleeveLength()
	{
		return sleeveLength;
	}

	public String getTags()
	{
		return tags;
	}

	public Long getTimeStampUnbxd()
	{
		return timeStampUnbxd;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUnbxdFeedId()
	{
		return unbxdFeedId;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public Double getUnx_popularity_default()
	{
		return unx_popularity_default;
	}

	public Double getWasPrice()
	{
		return wasPrice;
	}

	/**
	 * Named like a boolean test but returns the stored string, which may be null.
	 */
	public String isConceptDelivery()
	{
		return isConceptDelivery;
	}
}
