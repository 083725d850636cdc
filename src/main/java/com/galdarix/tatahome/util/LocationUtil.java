/*
 * Finds the device's address once and hands its province, city and district to a caller through
 * LocationCallback. getLocation drops any earlier listener and picks the network provider if the
 * device has one, or else GPS. It then asks for updates, but when neither provider exists or no
 * location permission is held it shows a toast and opens the system location settings instead.
 * Each fix reaches MyListener, which reverse-geocodes it, stops updates once it has an address and
 * passes the parts to the callback kept in the shared field.
 */
package com.galdarix.tatahome.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.galdarix.tatahome.BaseApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtil {

    private MyListener listener;
    private LocationManager locationManager;
    private LocationUtil.LocationCallback callback;
    private Context context;

    public interface LocationCallback {
        void onGetLocation(String province, String city, String area);
    }

    /**
     * Returns null on every path, so the address arrives only later through the callback. Calling
     * again replaces the stored callback, so only the latest caller is answered.
     */
    public String getLocation(LocationUtil.LocationCallback callback) {
        this.callback = callback;
        // Unregisters the previous listener first, so two listeners never deliver to the same
        // callback field.
        if (listener != null && locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        listener = new MyListener(); //位置监听器
        // Uses the application context, which is why the settings Intent below needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        context = BaseApplication.getInstance();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationProvider gps = locationManager.getProvider(LocationManager.GPS_PROVIDER);
        LocationProvider net = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);

        // getProvider returns null for a provider the device lacks, so updates are requested only
        // if at least one exists, and the network provider is preferred.
        if (net != null || gps != null) {
            // Without either fine or coarse permission, no updates are requested; the user gets
            // the toast and the settings screen, and the method returns.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "无法定位，请打开定位服务", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return null;
            }
            // 100 为请求位置更新的时间间隔，单位是毫秒；1 为距离间隔，单位是米
            locationManager.requestLocationUpdates(net != null ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER, 100, 1, listener);
        } else { //没有开启对应的定位服务
            Toast.makeText(context, "无法定位，请打开定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return null;

    }

    private class MyListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Geocoder geocoder = new Geocoder(context, Locale.getDefault()); //地址逆解析
            List<Address> addresses = null;
            try {
                // Asks for at most one address. An IOException is printed and leaves addresses
                // null.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On failure or no match it returns without removing updates, so the next fix tries
            // again.
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            // Any of the three parts may be null when the geocoder does not supply it, and they
            // are passed on unchanged.
            String province = address.getAdminArea();
            String area = address.getSubLocality();
            String city = address.getLocality();
            // Updates stop only after a usable address, so one request normally reports one
            // address.
            locationManager.removeUpdates(this); // 拿到位置后记得停止监听！！！！！
            if (callback != null) {
                callback.onGetLocation(province, city, area);
            }
        }

        @Override
        public void onStatusChanged(String provider, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) { // provider对应的定位服务被启用
        }

        @Override
        public void onProviderDisabled(String s) { // provider被禁用
        }
    }

}
