/*
 * Places an exchange order through the server's integral 01003 call for a user holding 100 points,
 * with no UI involved. It then checks that the order appears in the profile tab's exchange records
 * with its points, value, count and unshipped state. Sharing the record through the share pop-up
 * must end with the success toast.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galdarix.tatahome.activity.ExchangeRecordActivity;
import com.galdarix.tatahome.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exchange records from the profile tab, and sharing them. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void myExchangesAreListedWithTheirStateAndCanBeShared() throws Exception {
        String phone = "13500000060";
        PointsSteps.registered(phone, "pass1260");
        PointsSteps.call(phone, "user", "02021", "{}");
        PointsSteps.cleaned(phone, 60, System.currentTimeMillis());
        // Orders good G01 for model TAB-R1 straight on the server, so the records screen is the
        // only UI under test.
        PointsSteps.call(phone, "integral", "01003",
                "{\"address\":\"北京市北京市东城区长安街1号\",\"recipients\":\"赵六\",\"integralGoodId\":\"G01\",\"count\":1,\"productCode\":\"TAB-R1\",\"phone\":\"13612345678\"}");
        MainActivity main = AppHost.signIn(phone, "pass1260");
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_record_exchange).performClick();
        ExchangeRecordActivity records = AppHost.waitForTop(ExchangeRecordActivity.class, 5000);
        assertTrue(PointsSteps.waitForText(records, "边刷（一对）"));
        // Price is written with a fullwidth yen sign here, unlike the goods page.
        assertTrue(AppHost.texts(records).containsAll(PointsSteps.list("100", "商品价值： ￥39", "数量： 1", "未发货")));

        records.findViewById(R.id.iv_record_share).performClick();
        // The share menu is the application's latest popup window, and its share entry is answered
        // by the 分享成功 toast.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ic_share_wechat).performClick();
        assertTrue(PointsSteps.waitForToast("分享成功"));
    }
}
