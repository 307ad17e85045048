/*
 * Receives the postal code found for the device's location; it can be null.
 */
package com.galnoto.dorrotro.location;

public interface PostalCodeListener {

	void onPostalCodeFound(String postalCode);
}
