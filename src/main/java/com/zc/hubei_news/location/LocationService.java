/*
 * Wraps one Tencent location manager so callers can ask for a single fresh fix or for repeating
 * fixes, with callbacks on the main thread, and later cancel them. The manager is created once in
 * the private constructor; if that throws, client stays null and every request method does
 * nothing. Request and cancel calls all lock on objLock, while address, city and location are
 * plain holders that callers fill and read themselves.
 */
package com.zc.hubei_news.location;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 定位服务
 */
public class LocationService {

	private static LocationService instance;

	/**
	 * Null when creating the manager failed, which turns every request below into a no-op.
	 */
	private TencentLocationManager client = null;

	private Object objLock = new Object();
	private String address;
	private String city;

	private TencentLocation mLocation;
	private TencentLocationListener listener;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public TencentLocation getLocation() {
		return mLocation;
	}

	public void setLocation(TencentLocation mLocation) {
		this.mLocation = mLocation;
	}

	public static LocationService init(Context context) {
		return getInstance(context);
	}

	public static LocationService getInstance(Context context) {
		if (null == instance)
			instance = new LocationService(context.getApplicationContext());
		return instance;
	}

	private LocationService(Context a_applicationContext) {
		synchronized (objLock) {
			if (null == this.client) {
				try {
					// Any exception is swallowed here, leaving client null.
					this.client = TencentLocationManager.getInstance(a_applicationContext);
				} catch (Exception e) {
				}
			}
		}
	}

	public void requestLocation(TencentLocationListener listener) {
		synchronized (objLock) {
			if (null != this.client) {
				TencentLocationRequest request = TencentLocationRequest.create();
				this.client.requestSingleFreshLocation(request, listener, Looper.getMainLooper());
			}
		}
	}

	public void requestLocationUpdate(TencentLocationListener listener) {
		synchronized (objLock) {
			if (null != this.client) {
				TencentLocationRequest request = TencentLocationRequest.create();
				//周期设置为10s，根据所需求位置精度及其速度设置。
				request.setInterval(10000);
				// With 10000 ms the listener is called about every ten seconds until
				// stopLocationUpdate receives the same listener instance.
				this.client.requestLocationUpdates(request, listener, Looper.getMainLooper());
			}
		}
	}

	public void stopLocationUpdate(TencentLocationListener listener) {
		synchronized (objLock) {
			if (null != this.client && null != listener) {
				this.client.removeUpdates(listener);
			}
		}
	}
}
