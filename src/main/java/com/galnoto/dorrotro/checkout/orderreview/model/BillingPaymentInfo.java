package com.galnoto.dorrotro.checkout.orderreview.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The billing answer's payment block; nothing reads its fields yet. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingPaymentInfo {
}
