/*
 * Follows the device's location through the platform LocationManager for a screen and hands each
 * fix to its LocationCallback: first the last known fix, then updates. Plain updates use the
 * network provider (coarse, every 30 s or 100 m); precise updates the GPS provider as well
 * (every 5 s or 10 m), for finding the store the user stands in. Needs the location permission,
 * which the screen asks for first.
 */
package com.galnoto.dorrotro.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.galnoto.dorrotro.utils.Logger;

public class LocationHelper implements LocationListener {

	private static final long INTERVAL_MS = 30_000L;
	private static final float DISTANCE_M = 100f;
	private static final long PRECISE_INTERVAL_MS = 5_000L;
	private static final float PRECISE_DISTANCE_M = 10f;

	private final LocationManager locationManager;
	private final LocationCallback callback;
	private boolean updating = false;

	public LocationHelper(Activity activity, LocationCallback callback) {
		this.locationManager = (LocationManager) activity.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		this.callback = callback;
	}

	/** Coarse updates from the network provider. */
	public void startLocationUpdates() {
		start(false);
	}

	/** Fine updates from GPS as well as the network provider. */
	public void startPreciseUpdates() {
		start(true);
	}

	public void stopLocationUpdates(Activity activity) {
		if (updating && locationManager != null) {
			locationManager.removeUpdates(this);
		}
		updating = false;
	}

	@SuppressLint("MissingPermission")
	private void start(boolean precise) {
		if (locationManager == null) {
			return;
		}
		if (updating) {
			locationManager.removeUpdates(this);
		}
		long interval = precise ? PRECISE_INTERVAL_MS : INTERVAL_MS;
		float distance = precise ? PRECISE_DISTANCE_M : DISTANCE_M;
		try {
			Location last = null;
			for (String provider : precise
					? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
					: new String[]{LocationManager.NETWORK_PROVIDER}) {
				if (!locationManager.isProviderEnabled(provider)) {
					continue;
				}
				locationManager.requestLocationUpdates(provider, interval, distance, this, Looper.getMainLooper());
				updating = true;
				Location known = locationManager.getLastKnownLocation(provider);
				if (known != null && (last == null || known.getTime() > last.getTime())) {
					last = known;
				}
			}
			if (last != null) {
				callback.onLocationChanged(last);
			}
		} catch (SecurityException e) {
			Logger.log(this, e.getMessage());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		callback.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
