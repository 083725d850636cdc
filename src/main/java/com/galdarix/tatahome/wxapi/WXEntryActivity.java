/*
 * Receives callbacks from the WeChat open SDK. Both the creating intent and any later one go to
 * BaseApplication.api.handleIntent with this activity as the handler, and the SDK then calls back
 * into onReq or onResp. Requests from WeChat are only logged by type, while responses decide
 * whether the app moves on to MainActivity.
 */
package com.galdarix.tatahome.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.activity.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An error while handling the first intent is printed instead of ending onCreate; the
        // onNewIntent path has no such guard.
        try{
            BaseApplication.api.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it rather than the one that
        // created the activity.
        setIntent(intent);

        BaseApplication.api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
        // Each request type only writes a debug log under a fixed tag.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.d("TAG-->","111");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.d("TAG-->","222");
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                Log.d("TAG-->","33");
                break;
            default:
                Log.d("TAG-->","44");
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the answer of a mini program launch (BaseApplication.toWx) opens MainActivity and
        // closes this screen. Other responses leave it open.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
