/*
 * Holds one item record that Jackson reads from or writes to JSON: names, links, prices, a concept
 * label and two numbered badge slots, each in an Ar and an En variant. Each JSON key is bound to
 * its field by the annotation, so the key text decides what is read and written, not the Java
 * field name. Getters return the stored value and setters overwrite it. Every field is null until
 * JSON or a setter fills it, except the two that start as empty strings.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the incoming JSON that match no annotated field are skipped instead of failing the whole
 * parse, so the source can add keys without breaking reads of this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ItemsModel {
      /**
       * Badge slots 1 and 2 each have a code, a CSS style, a position, a title and a visible
       * field, in Ar and En variants. The JSON keys are lower case after the first word part, as
       * in badgecode1Ar, while the fields use camel case. Renaming a field does not change the
       * key, but editing the annotation string changes which key is read.
       */
      @JsonProperty("badgecode1Ar")
      private String badgeCode1Ar;
      @JsonProperty("badgecode1En")
      private String badgeCode1En;
      @JsonProperty("badgecode2Ar")
      private String badgeCode2Ar;
      @JsonProperty("badgecode2En")
      private String badgeCode2En;
      @JsonProperty("badgecssstyle1Ar")
      private String badgeCssStyle1Ar;
      @JsonProperty("badgecssstyle1En")
      private String badgeCssStyle1En;
      @JsonProperty("badgecssstyle2Ar")
      private String badgeCssStyle2Ar;
      @JsonProperty("badgecssstyle2En")
      private String badgeCssStyle2En;
      /**
       * Positions are Double wrappers, so an absent key leaves null, which callers can tell apart
       * from an explicit 0.0. Unboxing one without a null check throws NullPointerException.
       */
      @JsonProperty("badgeposition1Ar")
      private Double badgePosition1Ar;
      @JsonProperty("badgeposition1En")
      private Double badgePosition1En;
      @JsonProperty("badgeposition2Ar")
      private Double badgePosition2Ar;
      @JsonProperty("badgeposition2En")
      private Double badgePosition2En;
      /**
       * Titles are plain strings for their own slot and variant; slot 1 and slot 2 are
       * independent, and either may be null.
       */
      @JsonProperty("badgetitle1Ar")
      private String badgeTitle1Ar;
      @JsonProperty("badgetitle1En")
      private String badgeTitle1En;
      @JsonProperty("badgetitle2Ar")
      private String badgeTitle2Ar;
      @JsonProperty("badgetitle2En")
      private String badgeTitle2En;
      /**
       * Visibility is kept as a String, not a Boolean, so the text the JSON carries is stored as
       * it is, and any check on it must compare strings.
       */
      @JsonProperty("badgevisible1Ar")
      private String badgeVisible1Ar;
      @JsonProperty("badgevisible1En")
      private String badgeVisible1En;
      @JsonProperty("badgevisible2Ar")
      private String badgeVisible2Ar;
      @JsonProperty("badgevisible2En")
      private String badgeVisible2En;
      @JsonProperty("concept")
      private String concept;
      @JsonProperty("conceptAr")
      private String conceptAr;
      @JsonProperty("currency")
      private String currency;
      /**
       * employeePrice, price and salePrice are separate nullable Doubles, each read on its own. No
       * code here orders them or derives one from another, so a sale price above the price is
       * stored as given.
       */
      @JsonProperty("employeePrice")
      private Double employeePrice;
      /**
       * id and itemGroupId are typed as String, so code comparing identifiers must use equals, not
       * ==.
       */
      @JsonProperty("id")
      private String id;
      @JsonProperty("imageLink")
      private String imageLink;
      @JsonProperty("itemGroupId")
      private String itemGroupId;
      @JsonProperty("link")
      private String link;
      @JsonProperty("nameAr")
      private String nameAr;
      @JsonProperty("nameEn")
      private String nameEn;
      @JsonProperty("price")
      private Double price;
      @JsonProperty("productType")
      private String productType;
      @JsonProperty("salePrice")
      private Double salePrice;
      @JsonProperty("title")
      private String title;
    /**
     * Starts as an empty string, so when the JSON has no colorVariantCodeImage key the getter
     * returns "" rather than null. A key that is present with a null value still replaces it with
     * null.
     */
    @JsonProperty("colorVariantCodeImage")
    private String colorVariantCodeImage = "";
    /**
     * recToken has the same empty-string default, so an item built with new ItemsModel() and
     * setters alone still returns "" from getRecToken.
     */
    @JsonProperty("recToken")
    private String recToken = "";

            /*
   * GETTERS
   */

public final String getBadgeCode1Ar() {
        // Each getter name must keep matching its field name. Jackson links getBadgeCode1Ar to the
        // field badgeCode1Ar and writes it under the annotated key badgecode1Ar. Renaming only the
        // getter would add a second, unannotated key to the output.
        return this.badgeCode1Ar;
        }

public final String getBadgeCode1En() {
        return this.badgeCode1En;
        }

public final String getBadgeCode2Ar() {
        return this.badgeCode2Ar;
        }

public final String getBadgeCode2En() {
        return this.badgeCode2En;
        }

public final String getBadgeCssStyle1Ar() {
        return this.badgeCssStyle1Ar;
        }

public final String getBadgeCssStyle1En() {
        return this.badgeCssStyle1En;
        }

public final String getBadgeCssStyle2Ar() {
        return this.badgeCssStyle2Ar;
        }

public final String getBadgeCssStyle2En() {
        return this.badgeCssStyle2En;
        }

/**
 * Returns the boxed Double as stored: JSON badgeposition1Ar: 2 yields 2.0, and a missing key
 * yields null.
 */
public final Double getBadgePosition1Ar() {
        return this.badgePosition1Ar;
        }

public final Double getBadgePosition1En() {
        return this.badgePosition1En;
        }

public final Double getBadgePosition2Ar() {
        return this.badgePosition2Ar;
        }

public final Double getBadgePosition2En() {
        return this.badgePosition2En;
        }

public final String getBadgeTitle1Ar() {
        return this.badgeTitle1Ar;
        }

public final String getBadgeTitle1En() {
        return this.badgeTitle1En;
        }

public final String getBadgeTitle2Ar() {
        return this.badgeTitle2Ar;
        }

public final String getBadgeTitle2En() {
        return this.badgeTitle2En;
        }

public final String getBadgeVisible1Ar() {
        return this.badgeVisible1Ar;
        }

public final String getBadgeVisible1En() {
        return this.badgeVisible1En;
        }

public final String getBadgeVisible2Ar() {
        return this.badgeVisible2Ar;
        }

public final String getBadgeVisible2En() {
        return this.badgeVisible2En;
        }

public final String getColorVariantCodeImage() {
        return this.colorVariantCodeImage;
        }

public final String getConcept() {
        return this.concept;
        }

public final String getConceptAr() {
        return this.conceptAr;
        }

public final String getCurrency() {
        return this.currency;
        }

public final Double getEmployeePrice() {
        return this.employeePrice;
        }

public final String getId() {
        return this.id;
        }

public final String getImageLink() {
        return this.imageLink;
        }

public final String getItemGroupId() {
        return this.itemGroupId;
        }

public final String getLink() {
        return this.link;
        }

public final String getNameAr() {
        return this.nameAr;
        }

public final String getNameEn() {
        return this.nameEn;
        }

/**
 * No rounding or currency conversion happens here, so 19.99 in the JSON comes back as the double
 * nearest to 19.99.
 */
public final Double getPrice() {
        return this.price;
        }

public final String getProductType() {
        return this.productType;
        }

public final String getRecToken() {
        return this.recToken;
        }

public final Double getSalePrice() {
        return this.salePrice;
        }

public final String getTitle() {
        return this.title;
        }

/*
 * SETTERS
 */

public final void setBadgeCode1Ar(String badgeCode1Ar) {
        // Setters are final, store the argument unchanged and accept null with no checks, so a
        // caller can clear any field by passing null.
        this.badgeCode1Ar = badgeCode1Ar;
        }

public final void setBadgeCode1En(String badgeCode1En) {
        this.badgeCode1En = badgeCode1En;
        }

public final void setBadgeCode2Ar(String badgeCode2Ar) {
        this.badgeCode2Ar = badgeCode2Ar;
        }

public final void setBadgeCode2En(String badgeCode2En) {
        this.badgeCode2En = badgeCode2En;
        }

public final void setBadgeCssStyle1Ar(String badgeCssStyle1Ar) {
        this.badgeCssStyle1Ar = badgeCssStyle1Ar;
        }

public final void setBadgeCssStyle1En(String badgeCssStyle1En) {
        this.badgeCssStyle1En = badgeCssStyle1En;
        }

public final void setBadgeCssStyle2Ar(String badgeCssStyle2Ar) {
        this.badgeCssStyle2Ar = badgeCssStyle2Ar;
        }

public final void setBadgeCssStyle2En(String badgeCssStyle2En) {
        this.badgeCssStyle2En = badgeCssStyle2En;
        }

/**
 * Takes a boxed Double, so null can be stored alongside real positions.
 */
public final void setBadgePosition1Ar(Double badgePosition1Ar) {
        this.badgePosition1Ar = badgePosition1Ar;
        }

public final void setBadgePosition1En(Double badgePosition1En) {
        this.badgePosition1En = badgePosition1En;
        }

public final void setBadgePosition2Ar(Double badgePosition2Ar) {
        this.badgePosition2Ar = badgePosition2Ar;
        }

public final void setBadgePosition2En(Double badgePosition2En) {
        this.badgePosition2En = badgePosition2En;
        }

public final void setBadgeTitle1Ar(String badgeTitle1Ar) {
        this.badgeTitle1Ar = badgeTitle1Ar;
        }

public final void setBadgeTitle1En(String badgeTitle1En) {
        this.badgeTitle1En = badgeTitle1En;
        }

public final void setBadgeTitle2Ar(String badgeTitle2Ar) {
        this.badgeTitle2Ar = badgeTitle2Ar;
        }

public final void setBadgeTitle2En(String badgeTitle2En) {
        this.badgeTitle2En = badgeTitle2En;
        }

public final void setBadgeVisible1Ar(String badgeVisible1Ar) {
        this.badgeVisible1Ar = badgeVisible1Ar;
        }

public final void setBadgeVisible1En(String badgeVisible1En) {
        this.badgeVisible1En = badgeVisible1En;
        }

public final void setBadgeVisible2Ar(String badgeVisible2Ar) {
        this.badgeVisible2Ar = badgeVisible2Ar;
        }

public final void setBadgeVisible2En(String badgeVisible2En) {
        this.badgeVisible2En = badgeVisible2En;
        }

/**
 * Passing null here overrides the "" default, after which getColorVariantCodeImage returns null.
 */
public final void setColorVariantCodeImage(String colorVariantCodeImage) {
        this.colorVariantCodeImage = colorVariantCodeImage;
        }

public final void setConcept(String concept) {
        this.concept = concept;
        }

public final void setConceptAr(String conceptAr) {
        this.conceptAr = conceptAr;
        }

public final void setCurrency(String currency) {
        this.currency = currency;
        }

public final void setEmployeePrice(Double employeePrice) {
        this.employeePrice = employeePrice;
        }

public final void setId(String id) {
        this.id = id;
        }

public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
        }

public final void setItemGroupId(String itemGroupId) {
        this.itemGroupId = itemGroupId;
        }

public final void setLink(String link) {
        this.link = link;
        }

public final void setNameAr(String nameAr) {
        this.nameAr = nameAr;
        }

public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
        }

public final void setPrice(Double price) {
        this.price = price;
        }

public final void setProductType(String productType) {
        this.productType = productType;
        }

/**
 * As with colorVariantCodeImage, passing null replaces the "" default for recToken.
 */
public final void setRecToken(String recToken) {
        this.recToken = recToken;
        }

public final void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
        }

/**
 * title is independent of nameAr and nameEn; setting one does not change the others.
 */
public final void setTitle(String title) {
        this.title = title;
        }
        }
