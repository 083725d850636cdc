package com.galdarix.tatahome;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.galdarix.tatahome.activity.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The mall's mini program on the WeChat SDK, where WeChat is not installed, and the WeChat callback
 * screen (WXEntryActivity) receiving the mini program's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobTest {

    @Test
    public void theMallAsksWeChatAndTheMiniProgramsAnswerLeadsToTheMainScreen() throws Exception {
        MainActivity main = AccountSteps.startAsGuest();
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_shopping_mall).performClick();
        AppHost.run(300);
        // Without WeChat the SDK refuses the launch and the profile tab stays.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains("sendReq failed")));
        assertSame(main, AppHost.top());

        // WeChat's answer after the mini program, sent the way the SDK sends to an app's entry screen.
        Application app = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        new WXLaunchMiniProgram.Resp().toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app, args));

        assertTrue("the callback screen opens the main screen and closes",
                AppHost.waitFor(() -> AppHost.top() instanceof MainActivity && AppHost.top() != main, 5000));
    }
}
