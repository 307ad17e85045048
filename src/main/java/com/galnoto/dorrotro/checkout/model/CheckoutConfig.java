/*
 * The checkout's step flags, from the backend's config: whether the delivery step may be skipped
 * and whether it is skipped, so an online cart goes straight from the basket to the address.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;

public final class CheckoutConfig {

	private static CheckoutConfig instance;

	private final boolean deliveryStepSkippable;
	private final boolean deliveryStepSkipped;

	private CheckoutConfig(JsonNode config) {
		deliveryStepSkippable = config != null && config.path("deliveryStepSkippable").asBoolean(false);
		// Skipping only counts where the step may be skipped at all.
		deliveryStepSkipped = deliveryStepSkippable && config.path("deliveryStepSkipped").asBoolean(false);
	}

	/** Read once from the saved config (AppConfig.PREF_CONFIG). */
	public static synchronized CheckoutConfig getInstance() {
		if (instance == null) {
			String saved = new AppPreferences(AppController.getInstance()).getString(AppConfig.PREF_CONFIG);
			instance = new CheckoutConfig(saved.isEmpty() ? null : JsonParser.parse(saved.getBytes(), JsonNode.class));
		}
		return instance;
	}

	public boolean isDeliveryStepSkippable() {
		return deliveryStepSkippable;
	}

	public boolean isDeliveryStepSkipped() {
		return deliveryStepSkipped;
	}
}
