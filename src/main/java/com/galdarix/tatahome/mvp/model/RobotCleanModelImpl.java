/*
 * Model of the robot-clean screen: one Observable that polls the account's current device until it
 * is connected or gone, then emits its id as text.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.mvp.contract.RobotCleanContract;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import io.reactivex.Observable;

public class RobotCleanModelImpl implements RobotCleanContract.Model {
    private static final int WAIT_MS = 5000;
    /**
     * Polling step; with WAIT_MS this gives at most 5000 / 100 = 50 checks.
     */
    private static final int STEP_MS = 100;

    /**
     * Waits on the subscribing thread, up to 5 s, for the current device to be connected, then
     * emits its id ("" without a current device).
     */
    @Override
    public Observable<String> getData() {
        return Observable.fromCallable(() -> {
            UserAccount account = BaseApplication.getInstance().getUserAccount();
            for (int waited = 0; waited < WAIT_MS; waited += STEP_MS) {
                uSDKDevice device = account.getCurrentDevice();
                // A null device ends the wait at once, since there is nothing to wait for.
                if (device == null || device.getStatus() == uSDKDeviceStatusConst.STATUS_CONNECTED) {
                    break;
                }
                // Blocks the subscribing thread, so subscribe off the main thread; an interrupt
                // throws InterruptedException, which fromCallable delivers as an error.
                Thread.sleep(STEP_MS);
            }
            // Read again after the loop, so a timeout still emits the id of a device that is not
            // yet connected.
            uSDKDevice device = account.getCurrentDevice();
            return device == null ? "" : String.valueOf(device.getDeviceId());
        });
    }
}
