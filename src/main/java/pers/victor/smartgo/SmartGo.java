/*
 * Builds and launches Android activity intents through a fluent chain whose state lives in static
 * fields. from(context) stores the context and a fresh Intent and returns a ToActivity, which can
 * set a transition and intent flags and then hands out one builder per destination. Each builder's
 * setters put extras into that shared Intent, and go() or go(requestCode) sets the target class,
 * starts it, applies the transition and clears the state. Because of this, from() must come first,
 * chains must not interleave, and nothing in a chain can be used after go(). inject separately
 * runs a generated injector found by reflection.
 */
package pers.victor.smartgo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdarix.tatahome.activity.EditDeviceNameActivity;
import com.galdarix.tatahome.activity.ExchangeActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.RegisterSecondActivity;
import com.galdarix.tatahome.activity.ShareDeviceActivity;
import com.galdarix.tatahome.activity.WebViewActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceByShareActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceConnectFailedActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceConnectSuccessActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceConnectingActivity;
import com.galdarix.tatahome.activity.device.AddNewDevicePrepareActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceSelectWifiActivity;
import com.galdarix.tatahome.activity.message.MessageDetailActivity;

/**
 * Holds no per-instance data; every builder below reads and writes the static fields here, so only
 * one launch chain can be in progress at a time.
 */
public final class SmartGo {
    /**
     * Non-null only between from() and reset(); a setter or go() reached outside that window calls
     * a method on null and throws NullPointerException.
     */
    private static Intent intent;
    /**
     * Stays set until reset() runs, so if go() or setTransition() throws, the context stays
     * referenced until the next from() replaces it.
     */
    private static Context context;
    /**
     * -1 means "no custom transition"; setTransition() acts only when this and exitAnim are both
     * non-negative.
     */
    private static int enterAnim = -1;
    /**
     * Paired with enterAnim; setting only one of the two to a non-negative value still leaves the
     * default transition.
     */
    private static int exitAnim = -1;

    /**
     * Private so the class is used only through its static entry points.
     */
    private SmartGo() {
    }

    /**
     * Same as the two-argument form with a null caller, which is passed through to the injector
     * unchanged.
     */
    public static void inject(Object obj) {
        inject(obj, null);
    }

    public static void inject(Object obj, Object caller) {
        // Any failure in lookup, instantiation, cast or injection lands in the catch below, so
        // inject never throws to its caller.
        try {
            // The injector is a generated class named after the target class with a "_SmartGo" suffix
            Class<?> targetClass = Class.forName(obj.getClass().getCanonicalName() + "_SmartGo");
            // newInstance needs an accessible no-argument constructor, and the cast needs the
            // class to implement SmartGoInjector; either failing is an exception caught below.
            SmartGoInjector injector = (SmartGoInjector) targetClass.newInstance();
            injector.inject(obj, caller);
        } catch (Exception e) {
            // Errors are only printed, so a missing injector leaves obj silently uninjected. A
            // null obj, or an anonymous class whose canonical name is null, also ends up here.
            e.printStackTrace();
        }
    }

    /**
     * Each call discards any unfinished chain by replacing context and intent. The animation
     * fields are not touched here, so values set by a chain that never reached go() still apply to
     * this one.
     */
    public static ToActivity from(Context context) {
        SmartGo.context = context;
        intent = new Intent();
        return new ToActivity();
    }

    /**
     * startActivity runs before setTransition because overridePendingTransition affects the
     * transition that was just requested. reset() runs last, so a throw from either call leaves
     * the state in place.
     */
    private static void go(Class<?> cls) {
        intent.setClass(context, cls);
        context.startActivity(intent);
        setTransition();
        reset();
    }

    /**
     * Results can only be requested through an Activity, so any other Context is rejected below.
     * The check comes after setClass, which has no effect once the exception is thrown.
     */
    private static void go(Class<?> cls, int requestCode) {
        intent.setClass(context, cls);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
            setTransition();
            reset();
        } else {
            // Thrown before anything starts, and reset() is skipped, so this chain's intent and
            // anims stay in the static fields.
            throw new IllegalArgumentException("非Activity的Context，不能startActivityForResult");
        }
    }

    /**
     * Example: after setAnim(a, b) with a and b both at least 0, the override runs. With the
     * defaults of -1 and -1 it is skipped, which is why a non-Activity context can launch without
     * throwing here.
     */
    private static void setTransition() {
        if (enterAnim >= 0 && exitAnim >= 0) {
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            } else {
                // Reached only when both anims were set, after startActivity in go(Class) has
                // already run, so the new screen opens but reset() is skipped.
                throw new IllegalArgumentException("非Activity的Context，不能overridePendingTransition");
            }
        }
    }

    /**
     * Restores the state that from() expects to overwrite, and drops the context so the static
     * field no longer refers to the caller.
     */
    private static void reset() {
        intent = null;
        context = null;
        enterAnim = -1;
        exitAnim = -1;
    }

    /**
     * Builder for MainActivity; unlike the other builders it also carries an int extra.
     */
    public static final class ToMainActivity {
        private ToMainActivity() {
        }

        public ToMainActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToMainActivity setNewIntentType(int newIntentType) {
            // Stored as an int, so the receiving side must read it with an int getter; a string
            // getter on this key would not return it.
            intent.putExtra("newIntentType", newIntentType);
            return this;
        }

        public ToMainActivity setDeviceId(String deviceId) {
            intent.putExtra("deviceId", deviceId);
            return this;
        }

        /**
         * No requestCode, so no result is delivered back to the caller.
         */
        public void go() {
            SmartGo.go(MainActivity.class);
        }

        public void go(int requestCode) {
            // Throws IllegalArgumentException unless from() was given an Activity.
            SmartGo.go(MainActivity.class, requestCode);
        }
    }

    /**
     * Carries nine string extras; integral and price are passed as text rather than numbers.
     */
    public static final class ToExchangeActivity {
        private ToExchangeActivity() {
        }

        public ToExchangeActivity setTitle(String title) {
            // Bundle semantics: calling a setter twice keeps only the last value for its key.
            intent.putExtra("title", title);
            return this;
        }

        public ToExchangeActivity setExchangeTitle(String exchangeTitle) {
            intent.putExtra("exchangeTitle", exchangeTitle);
            return this;
        }

        public ToExchangeActivity setEquipmentImg(String equipmentImg) {
            intent.putExtra("equipmentImg", equipmentImg);
            return this;
        }

        public ToExchangeActivity setEquipmentName(String equipmentName) {
            intent.putExtra("equipmentName", equipmentName);
            return this;
        }

        public ToExchangeActivity setIntegral(String integral) {
            intent.putExtra("integral", integral);
            return this;
        }

        public ToExchangeActivity setPrice(String price) {
            intent.putExtra("price", price);
            return this;
        }

        public ToExchangeActivity setIntegralGoodId(String integralGoodId) {
            intent.putExtra("integralGoodId", integralGoodId);
            return this;
        }

        public ToExchangeActivity setGoodsStoreUrl(String goodsStoreUrl) {
            intent.putExtra("goodsStoreUrl", goodsStoreUrl);
            return this;
        }

        public ToExchangeActivity setPartCode(String partCode) {
            intent.putExtra("partCode", partCode);
            return this;
        }

        public void go() {
            SmartGo.go(ExchangeActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(ExchangeActivity.class, requestCode);
        }
    }

    /**
     * Builder for the second registration step, passing the phone number entered earlier under
     * "phone".
     */
    public static final class ToRegisterSecondActivity {
        private ToRegisterSecondActivity() {
        }

        public ToRegisterSecondActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToRegisterSecondActivity setPhone(String phone) {
            intent.putExtra("phone", phone);
            return this;
        }

        public void go() {
            SmartGo.go(RegisterSecondActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(RegisterSecondActivity.class, requestCode);
        }
    }

    /**
     * Builder for a message detail screen; every value is a string, including time.
     */
    public static final class ToMessageDetailActivity {
        private ToMessageDetailActivity() {
        }

        public ToMessageDetailActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToMessageDetailActivity setMessageContent(String messageContent) {
            intent.putExtra("messageContent", messageContent);
            return this;
        }

        public ToMessageDetailActivity setMessageTitle(String messageTitle) {
            intent.putExtra("messageTitle", messageTitle);
            return this;
        }

        public ToMessageDetailActivity setTime(String time) {
            intent.putExtra("time", time);
            return this;
        }

        public void go() {
            SmartGo.go(MessageDetailActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(MessageDetailActivity.class, requestCode);
        }
    }

    /**
     * Builder for the device preparation screen; its five product keys match those of the Wi-Fi
     * selection and connecting builders, so values can be forwarded unchanged.
     */
    public static final class ToAddNewDevicePrepareActivity {
        private ToAddNewDevicePrepareActivity() {
        }

        public ToAddNewDevicePrepareActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToAddNewDevicePrepareActivity setProductCode(String productCode) {
            intent.putExtra("productCode", productCode);
            return this;
        }

        public ToAddNewDevicePrepareActivity setProductIn(String productIn) {
            intent.putExtra("productIn", productIn);
            return this;
        }

        public ToAddNewDevicePrepareActivity setProductName(String productName) {
            intent.putExtra("productName", productName);
            return this;
        }

        public ToAddNewDevicePrepareActivity setProductBrand(String productBrand) {
            intent.putExtra("productBrand", productBrand);
            return this;
        }

        public ToAddNewDevicePrepareActivity setProductModel(String productModel) {
            intent.putExtra("productModel", productModel);
            return this;
        }

        public ToAddNewDevicePrepareActivity setGuideText(String guideText) {
            intent.putExtra("guideText", guideText);
            return this;
        }

        public ToAddNewDevicePrepareActivity setGuideImage(String guideImage) {
            intent.putExtra("guideImage", guideImage);
            return this;
        }

        public void go() {
            SmartGo.go(AddNewDevicePrepareActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(AddNewDevicePrepareActivity.class, requestCode);
        }
    }

    /**
     * Builder for the connect-success screen, passing the new device's id and name.
     */
    public static final class ToAddNewDeviceConnectSuccessActivity {
        private ToAddNewDeviceConnectSuccessActivity() {
        }

        public ToAddNewDeviceConnectSuccessActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToAddNewDeviceConnectSuccessActivity setDeviceId(String deviceId) {
            intent.putExtra("deviceId", deviceId);
            return this;
        }

        public ToAddNewDeviceConnectSuccessActivity setDeviceName(String deviceName) {
            intent.putExtra("deviceName", deviceName);
            return this;
        }

        public void go() {
            SmartGo.go(AddNewDeviceConnectSuccessActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(AddNewDeviceConnectSuccessActivity.class, requestCode);
        }
    }

    /**
     * Builder for the share-device screen, with seven string extras describing the device and its
     * QR image.
     */
    public static final class ToShareDeviceActivity {
        private ToShareDeviceActivity() {
        }

        public ToShareDeviceActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToShareDeviceActivity setDevNickName(String devNickName) {
            intent.putExtra("devNickName", devNickName);
            return this;
        }

        public ToShareDeviceActivity setDevBindingTime(String devBindingTime) {
            intent.putExtra("devBindingTime", devBindingTime);
            return this;
        }

        public ToShareDeviceActivity setDevEquipmentModel(String devEquipmentModel) {
            intent.putExtra("devEquipmentModel", devEquipmentModel);
            return this;
        }

        public ToShareDeviceActivity setDevCode(String devCode) {
            intent.putExtra("devCode", devCode);
            return this;
        }

        public ToShareDeviceActivity setDevQrUrl(String devQrUrl) {
            intent.putExtra("devQrUrl", devQrUrl);
            return this;
        }

        public ToShareDeviceActivity setThumbnail(String thumbnail) {
            intent.putExtra("thumbnail", thumbnail);
            return this;
        }

        public void go() {
            SmartGo.go(ShareDeviceActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(ShareDeviceActivity.class, requestCode);
        }
    }

    /**
     * Builder for the connect-failed screen, passing the device type id and name.
     */
    public static final class ToAddNewDeviceConnectFailedActivity {
        private ToAddNewDeviceConnectFailedActivity() {
        }

        public ToAddNewDeviceConnectFailedActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToAddNewDeviceConnectFailedActivity setDeviceTypeId(String deviceTypeId) {
            intent.putExtra("deviceTypeId", deviceTypeId);
            return this;
        }

        public ToAddNewDeviceConnectFailedActivity setDeviceTypeName(String deviceTypeName) {
            intent.putExtra("deviceTypeName", deviceTypeName);
            return this;
        }

        public void go() {
            SmartGo.go(AddNewDeviceConnectFailedActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(AddNewDeviceConnectFailedActivity.class, requestCode);
        }
    }

    /**
     * Builder for the rename screen; "devCode" uses the same key as ToShareDeviceActivity.
     */
    public static final class ToEditDeviceNameActivity {
        private ToEditDeviceNameActivity() {
        }

        public ToEditDeviceNameActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToEditDeviceNameActivity setDevCode(String devCode) {
            intent.putExtra("devCode", devCode);
            return this;
        }

        public ToEditDeviceNameActivity setDevName(String devName) {
            intent.putExtra("devName", devName);
            return this;
        }

        public void go() {
            SmartGo.go(EditDeviceNameActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(EditDeviceNameActivity.class, requestCode);
        }
    }

    /**
     * Builder for the in-app web page; the URL is passed as a plain string under "url" and its
     * format is not checked here.
     */
    public static final class ToWebViewActivity {
        private ToWebViewActivity() {
        }

        public ToWebViewActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToWebViewActivity setUrl(String url) {
            intent.putExtra("url", url);
            return this;
        }

        public void go() {
            SmartGo.go(WebViewActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(WebViewActivity.class, requestCode);
        }
    }

    /**
     * Builder for the Wi-Fi selection step, carrying the same product keys as the prepare screen
     * except guide text and image.
     */
    public static final class ToAddNewDeviceSelectWifiActivity {
        private ToAddNewDeviceSelectWifiActivity() {
        }

        public ToAddNewDeviceSelectWifiActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToAddNewDeviceSelectWifiActivity setProductCode(String productCode) {
            intent.putExtra("productCode", productCode);
            return this;
        }

        public ToAddNewDeviceSelectWifiActivity setProductIn(String productIn) {
            intent.putExtra("productIn", productIn);
            return this;
        }

        public ToAddNewDeviceSelectWifiActivity setProductName(String productName) {
            intent.putExtra("productName", productName);
            return this;
        }

        public ToAddNewDeviceSelectWifiActivity setProductBrand(String productBrand) {
            intent.putExtra("productBrand", productBrand);
            return this;
        }

        public ToAddNewDeviceSelectWifiActivity setProductModel(String productModel) {
            intent.putExtra("productModel", productModel);
            return this;
        }

        public void go() {
            SmartGo.go(AddNewDeviceSelectWifiActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(AddNewDeviceSelectWifiActivity.class, requestCode);
        }
    }

    /**
     * Builder for adding a shared device; only the type name is carried besides the title.
     */
    public static final class ToAddNewDeviceByShareActivity {
        private ToAddNewDeviceByShareActivity() {
        }

        public ToAddNewDeviceByShareActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToAddNewDeviceByShareActivity setDeviceTypeName(String deviceTypeName) {
            intent.putExtra("deviceTypeName", deviceTypeName);
            return this;
        }

        public void go() {
            SmartGo.go(AddNewDeviceByShareActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(AddNewDeviceByShareActivity.class, requestCode);
        }
    }

    /**
     * Builder for the connecting step; it adds the chosen Wi-Fi SSID and password to the product
     * extras, and all are sent in the intent as plain strings.
     */
    public static final class ToAddNewDeviceConnectingActivity {
        private ToAddNewDeviceConnectingActivity() {
        }

        public ToAddNewDeviceConnectingActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setWifiSSID(String wifiSSID) {
            intent.putExtra("wifiSSID", wifiSSID);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setWifiPassword(String wifiPassword) {
            intent.putExtra("wifiPassword", wifiPassword);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setProductCode(String productCode) {
            intent.putExtra("productCode", productCode);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setProductIn(String productIn) {
            intent.putExtra("productIn", productIn);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setProductName(String productName) {
            intent.putExtra("productName", productName);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setProductBrand(String productBrand) {
            intent.putExtra("productBrand", productBrand);
            return this;
        }

        public ToAddNewDeviceConnectingActivity setProductModel(String productModel) {
            intent.putExtra("productModel", productModel);
            return this;
        }

        public void go() {
            SmartGo.go(AddNewDeviceConnectingActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(AddNewDeviceConnectingActivity.class, requestCode);
        }
    }

    /**
     * First link of every chain, returned only by from(). Its options go into the static fields,
     * and the builder it hands out keeps filling the same intent.
     */
    public static final class ToActivity {
        private ToActivity() {
        }

        /**
         * Stores the values without checking them; they are checked only when go() reaches
         * setTransition(). Passing a negative for either one disables the override.
         */
        public ToActivity setAnim(int enterAnim, int exitAnim) {
            SmartGo.enterAnim = enterAnim;
            SmartGo.exitAnim = exitAnim;
            return this;
        }

        public ToActivity addFlags(int flags) {
            // Intent.addFlags ORs into the existing flags, so repeated calls add to them rather
            // than replace them.
            intent.addFlags(flags);
            return this;
        }

        public ToAddNewDeviceConnectingActivity toAddNewDeviceConnectingActivity() {
            // Each to* method returns a new, stateless builder; choosing a second destination in
            // one chain still writes into the same intent, so earlier extras carry over.
            return new ToAddNewDeviceConnectingActivity();
        }

        public ToAddNewDeviceSelectWifiActivity toAddNewDeviceSelectWifiActivity() {
            return new ToAddNewDeviceSelectWifiActivity();
        }

        public ToWebViewActivity toWebViewActivity() {
            return new ToWebViewActivity();
        }

        public ToEditDeviceNameActivity toEditDeviceNameActivity() {
            return new ToEditDeviceNameActivity();
        }

        public ToAddNewDeviceConnectFailedActivity toAddNewDeviceConnectFailedActivity() {
            return new ToAddNewDeviceConnectFailedActivity();
        }

        public ToShareDeviceActivity toShareDeviceActivity() {
            return new ToShareDeviceActivity();
        }

        public ToAddNewDeviceConnectSuccessActivity toAddNewDeviceConnectSuccessActivity() {
            return new ToAddNewDeviceConnectSuccessActivity();
        }

        public ToAddNewDevicePrepareActivity toAddNewDevicePrepareActivity() {
            return new ToAddNewDevicePrepareActivity();
        }

        public ToMessageDetailActivity toMessageDetailActivity() {
            return new ToMessageDetailActivity();
        }

        public ToRegisterSecondActivity toRegisterSecondActivity() {
            return new ToRegisterSecondActivity();
        }

        public ToExchangeActivity toExchangeActivity() {
            return new ToExchangeActivity();
        }

        public ToMainActivity toMainActivity() {
            return new ToMainActivity();
        }

        public ToAddNewDeviceByShareActivity toAddNewDeviceByShareActivity() {
            return new ToAddNewDeviceByShareActivity();
        }
    }
}
