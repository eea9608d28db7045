/*
 * In this stub, fixes come from Android's providers and Geocoder, unlike Baidu's client, which
 * uses its own location service. onReceivePoi is never called, and the coordinate type set in the
 * options is not applied.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (hand-on) for the Baidu Location SDK's client: fixes come from Android's LocationManager
 * (GPS when the option opens it, and the network provider), the address and city from
 * android.location.Geocoder; each fix goes to every registered BDLocationListener.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final LocationListener systemListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		LocationManager manager = manager();
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		for (String provider : providers()) {
			if (manager.getProvider(provider) != null) {
				manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f, systemListener, looper);
			}
		}
		started = true;
	}

	public void stop() {
		manager().removeUpdates(systemListener);
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Hands the newest known fix, if there is one, to the listeners. */
	public void requestLocation() {
		Location best = null;
		for (String provider : providers()) {
			Location l = manager().getLastKnownLocation(provider);
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		if (best != null) {
			deliver(best);
		}
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		return providers;
	}

	private void deliver(Location location) {
		Address address = null;
		if (option.addrType != null && Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					address = found.get(0);
				}
			} catch (Exception e) {
				// no address: the fix is handed on without one
			}
		}
		BDLocation bdLocation = new BDLocation(location, address);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}
}
