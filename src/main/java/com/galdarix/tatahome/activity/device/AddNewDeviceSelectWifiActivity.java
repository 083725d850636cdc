/*
 * Collects the Wi-Fi name and password that a new device should join, then forwards them with the
 * product extras to the connecting screen. onResume writes a prefix plus the current SSID into the
 * name label. The confirm button strips that prefix back off, validates both fields and navigates.
 * A change link opens the system Wi-Fi settings, and returning from them runs onResume again to
 * refresh the label. The static instance field lets other code reach the current screen.
 */
package com.galdarix.tatahome.activity.device;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.TitleBarActivity;
import com.galdarix.tatahome.databinding.ActivityAddNewDeviceSelectWifiBinding;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class AddNewDeviceSelectWifiActivity extends TitleBarActivity {
    /**
     * Set to the latest instance in onCreate; cleared when that instance finishes.
     */
    public static AddNewDeviceSelectWifiActivity instance;
    /**
     * These extras are filled by SmartGo.inject in onCreate and forwarded unchanged to the
     * connecting screen.
     */
    @IntentExtra("productCode")
    String productCode;
    @IntentExtra("productIn")
    String productIn;
    @IntentExtra("productName")
    String productName;
    @IntentExtra("productBrand")
    String productBrand;
    @IntentExtra("productModel")
    String productModel;
    ActivityAddNewDeviceSelectWifiBinding mAddNewDeviceSelectWifiActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddNewDeviceSelectWifiActivity = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_add_new_device_select_wifi, null, false);
        setContentView(this.mAddNewDeviceSelectWifiActivity.getRoot());
        // Stored before any user action, so other code can reach this screen while it is open.
        // onDestroy clears it.
        instance = this;
        SmartGo.inject(this);
        setTitleBarText(getResources().getString(R.string.connect_wifi));
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // open the connecting screen twice.
        RxView.clicks(this.mAddNewDeviceSelectWifiActivity.btnAdddevWifiSelect)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The label holds the connected_wifi prefix followed by the SSID, and
                        // removing the trimmed prefix recovers the name. For example, prefix +
                        // "Home" gives "Home". A label holding only the prefix gives an empty
                        // SSID, which fails the check below.
                        String ssid = mAddNewDeviceSelectWifiActivity.tvAdddevWifiName.getText().toString().replace(getResources().getString(R.string.connected_wifi).trim(), "").trim();
                        String password = mAddNewDeviceSelectWifiActivity.etAddNewdeviceWifiPswd.getText().toString().trim();
                        if (checkWifiReasonable(ssid, password)) {
                            SmartGo.from(mActivity)
                                    .toAddNewDeviceConnectingActivity()
                                    .setWifiSSID(ssid)
                                    .setWifiPassword(password)

                                    .setProductCode(productCode)
                                    .setProductIn(productIn)
                                    .setProductName(productName)
                                    .setProductBrand(productBrand)
                                    .setProductModel(productModel)
                                    .go();
                        } else {
                            ShowToast.show("请填写正确的WIFI信息");
                        }
                    }
                });
        this.mAddNewDeviceSelectWifiActivity.cbAddNewdeviceWifiPswdShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching between the visible and hidden password input types shows or masks
                    // the typed text.
                    mAddNewDeviceSelectWifiActivity.etAddNewdeviceWifiPswd.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mAddNewDeviceSelectWifiActivity.etAddNewdeviceWifiPswd.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                mAddNewDeviceSelectWifiActivity.etAddNewdeviceWifiPswd.setSelection(
                        mAddNewDeviceSelectWifiActivity.etAddNewdeviceWifiPswd.getText().length());
            }
        });
        RxView.clicks(this.mAddNewDeviceSelectWifiActivity.tvAdddevWifiChange)
                .compose(bindLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Any exception from startActivity, such as no activity handling the
                        // settings action, is caught, and the tap then does nothing.
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points at this instance and the activity is really
        // finishing. A recreation for a configuration change, or a newer instance, keeps its
        // reference.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is reset to the bare prefix first, so a stale SSID is not shown when there is
        // no connection now.
        this.mAddNewDeviceSelectWifiActivity.tvAdddevWifiName.setText(getResources().getString(R.string.connected_wifi));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // A null BSSID means the device is not associated with a network, so the label keeps
            // only the prefix.
            if (connectionInfo != null && connectionInfo.getBSSID() != null) {
                // Android returns a UTF-8 SSID wrapped in double quotes, and the quotes are
                // stripped so the label and the forwarded SSID carry the bare name.
                this.mAddNewDeviceSelectWifiActivity.tvAdddevWifiName.setText(getResources().getString(R.string.connected_wifi) + connectionInfo.getSSID().replace("\"", ""));
            }
        }
    }

    private boolean checkWifiReasonable(String ssid, String password) {
        // The SSID must be non-empty and not Android's "<unknown ssid>" placeholder, and the
        // password must have at least 8 characters. For example, "abc1234" (7 characters) fails
        // and "abc12345" passes. A network without a password therefore cannot pass this check.
        return !TextUtils.isEmpty(ssid) && !TextUtils.equals(ssid, "<unknown ssid>") && !TextUtils.isEmpty(password) && password.length() >= 8;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }
}
