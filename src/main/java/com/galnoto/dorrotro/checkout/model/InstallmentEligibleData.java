/*
 * Holds installment eligibility for a cart: whether the cart qualifies, whether EMI is enabled,
 * and a minimum threshold. The values are bound from JSON into private fields through their
 * annotations and are read or changed only through the getters and setters.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
@JsonInclude(JsonInclude.Include.NON_NULL)

public class InstallmentEligibleData {

    @JsonProperty("cartEligibility")
    private boolean cartEligibility;
    @JsonProperty("emiEnabled")
    private boolean emiEnabled;
    /**
     * Stays 0 when the JSON omits it; the setter enforces no range.
     */
    @JsonProperty("minimumThreshold")
    private int minimumThreshold;


    public boolean getCartEligibility() {
        return cartEligibility;
    }

    public boolean getEmiEnabled() {
        return emiEnabled;
    }

    public int getMinimumThreshold() {
        return minimumThreshold;
    }

    public void setCartEligibility(boolean cartEligibility) {
        this.cartEligibility = cartEligibility;
    }

    public void setEmiEnabled(boolean emiEnabled) {
        this.emiEnabled = emiEnabled;
    }

    public void setMinimumThreshold(int minimumThreshold) {
        this.minimumThreshold = minimumThreshold;
    }
}
