/*
 * Receives the device locations that LocationHelper reports.
 */
package com.galnoto.dorrotro.location;

import android.location.Location;

public interface LocationCallback {

	void onLocationChanged(Location location);
}
