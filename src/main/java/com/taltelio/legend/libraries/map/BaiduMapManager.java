package com.taltelio.legend.libraries.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * Locates the device: one request reports one position to the listener, the first that any of
 * the system's enabled location providers gives, unless stopLocation comes first.
 */
public class BaiduMapManager {
    private static BaiduMapManager instance;

    private LocationManager locationManager;
    private LocationListener systemListener;

    public interface LocationChangedListener {
        void onLocationChanged(BDLocation location);
    }

    public static synchronized BaiduMapManager getInstance() {
        if (instance == null) {
            instance = new BaiduMapManager();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(Context context, final LocationChangedListener listener) {
        stopLocation();
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (systemListener != this) {
                    return;
                }
                stopLocation();
                listener.onLocationChanged(toBDLocation(location));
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
        };
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 1000L, 0f, systemListener, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (locationManager != null && systemListener != null) {
            locationManager.removeUpdates(systemListener);
        }
        systemListener = null;
    }

    private static BDLocation toBDLocation(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        return bdLocation;
    }
}
