/*
 * Drives the points-exchange screens end to end under Robolectric. Each test seeds a user on the
 * test server through PointsSteps and signs in through AppHost. It then clicks through the
 * exchange page, the address screens and the dialogs, and asserts on the texts, toasts and
 * activities that result. hundredPoints and firstGood bring a 100-point user to the exchange page
 * of the first good. fillAddress completes the new-address dialog that the screen in front has
 * just opened, so it must come right after the click that opens that dialog. Picked rows reach the
 * page below only through PointsSteps.returnResult.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.tatahome.activity.AddressManagementActivity;
import com.galdarix.tatahome.activity.ExchangeActivity;
import com.galdarix.tatahome.activity.ExchangeRecordActivity;
import com.galdarix.tatahome.activity.IntegralAddressListActivity;
import com.galdarix.tatahome.activity.IntegralDetailActivity;
import com.galdarix.tatahome.activity.IntegralGoodsExchangeActivity;
import com.galdarix.tatahome.activity.IntegralGoodsListActivity;
import com.galdarix.tatahome.activity.IntegralHistoryListActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Exchanging points for a good: from the interaction tab's goods strip, and in the points shop. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobTest {

    /**
     * Runs before each test, and each test then uses its own phone number, so the tests do not
     * share accounts.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /** A user with 100 points (signed in and cleaned an hour today) on the main screen. */
    private static MainActivity hundredPoints(String phone) throws Exception {
        // Seeds the account before signing in, so the main screen loads points already earned: the
        // 02021 call and an hour of cleaning stamped now.
        PointsSteps.registered(phone, "pass1205");
        PointsSteps.call(phone, "user", "02021", "{}");
        PointsSteps.cleaned(phone, 60, System.currentTimeMillis());
        MainActivity main = AppHost.signIn(phone, "pass1205");
        // Waits for the exact total, so a wrong seeded balance fails here and not later in the
        // exchange.
        assertTrue(PointsSteps.waitForText(main, "当前积分100分"));
        return main;
    }

    /** Opens the exchange page of the first good of the interaction tab's goods strip. */
    private static ExchangeActivity firstGood(MainActivity main) {
        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        // The strip fills asynchronously, so the test waits for at least one exchange button
        // before clicking the first one, the 100-point 边刷（一对） in these tests.
        assertTrue(AppHost.waitFor(() -> !PointsSteps.all(tab, R.id.iv_exchange).isEmpty(), 8000));
        PointsSteps.all(tab, R.id.iv_exchange).get(0).performClick();
        return AppHost.waitForTop(ExchangeActivity.class, 5000);
    }

    /** Fills the new address dialog in front, choosing the area in the province pop-up. */
    private static void fillAddress(String name, String phone, String street) {
        // Gives the dialog time to show, because getLatestDialog returns whichever dialog was
        // shown last.
        AppHost.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        // The area is not typed: tapping it opens a pop-up, and its entry supplies the 北京市北京市东城区
        // part that later precedes the street.
        dialog.findViewById(R.id.tv_area).performClick();
        AppHost.run(300);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.provice_pop_tv).performClick();
        ((EditText) dialog.findViewById(R.id.et_address)).setText(street);
        // Saving sends the address, and callers then wait for a list row, a name or a toast
        // instead of assuming it is stored at once.
        dialog.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void pointsBuyTheGoodFromTheTabToAPickedAddressAndTheOrderIsRecorded() throws Exception {
        MainActivity main = hundredPoints("13500000005");
        ExchangeActivity exchange = firstGood(main);
        ViewGroup models = exchange.findViewById(R.id.ll_exchanges_container);
        // The good has two model rows, and the second is checked later as the device type.
        assertTrue(AppHost.waitFor(() -> models.getChildCount() == 2, 8000));
        assertEquals("立即兑换", ((TextView) exchange.findViewById(R.id.tv_exchange)).getText().toString());
        // The first press, with no address and no model chosen, is refused for the address first.
        exchange.findViewById(R.id.tv_exchange).performClick();
        assertTrue(PointsSteps.waitForToast("请选择收货地址"));

        exchange.findViewById(R.id.tv_no_has_address).performClick();
        AddressManagementActivity book = AppHost.waitForTop(AddressManagementActivity.class, 5000);
        book.findViewById(R.id.tv_add_new_address).performClick();
        fillAddress("张三", "13912345678", "长安街1号");
        RecyclerView rows = book.findViewById(R.id.rv_address);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 1, 8000));
        rows.getChildAt(0).performClick();
        // Hands the picked row back as an activity result, which fills tv_address with area plus
        // street.
        PointsSteps.returnResult(book, exchange);
        assertEquals("北京市北京市东城区长安街1号", ((TextView) exchange.findViewById(R.id.tv_address)).getText().toString());

        exchange.findViewById(R.id.tv_exchange).performClick();
        // With an address set, the press is next refused for the missing model.
        assertTrue(PointsSteps.waitForToast("请选择设备类型"));
        ((CheckBox) models.getChildAt(1).findViewById(R.id.cb_choose_exchanges_item)).setChecked(true);
        exchange.findViewById(R.id.tv_exchange).performClick();
        AppHost.run(300);
        // The success message comes in a new dialog, so the test waits until the latest dialog is
        // no longer the confirm one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_alertclick_sure).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != confirm, 8000));
        assertEquals("兑换成功！客服会在7个工作日内为您发货",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alertclick_message)).getText().toString());

        exchange.findViewById(R.id.tv_exchange_record).performClick();
        ExchangeRecordActivity records = AppHost.waitForTop(ExchangeRecordActivity.class, 5000);
        assertTrue(PointsSteps.waitForText(records, "边刷（一对）"));
        // The record lists the good with its 100-point cost.
        assertTrue(AppHost.texts(records).contains("100"));

        // The main screen is still alive under the others, so its tab can be clicked directly. The
        // detail shows the spending as -100 with the reason 积分兑换.
        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        tab.findViewById(R.id.tv_integral_detail).performClick();
        IntegralDetailActivity points = AppHost.waitForTop(IntegralDetailActivity.class, 5000);
        assertTrue(PointsSteps.waitForText(points, "-100"));
        assertTrue(AppHost.texts(points).contains("积分兑换"));
    }

    @Test
    public void theShopTwinExchangesAtTheChosenAddressAndRefusesWhenThePointsAreSpent() throws Exception {
        // The returned main screen is unused because the shop is launched directly.
        hundredPoints("13500000006");
        IntegralGoodsListActivity shop = AppHost.launch(IntegralGoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralGoodsListActivity.class));
        RecyclerView goods = shop.findViewById(R.id.rv_exchange_goods);
        assertTrue(AppHost.waitFor(() -> goods.getChildCount() > 0, 8000));
        goods.getChildAt(0).findViewById(R.id.tv_exchange).performClick();
        IntegralGoodsExchangeActivity twin = AppHost.waitForTop(IntegralGoodsExchangeActivity.class, 5000);
        // The first shop good costs 100, exactly the balance, so it is exchangeable.
        assertEquals("100分可兑换", ((TextView) twin.findViewById(R.id.tv_goods_exchange_hint)).getText().toString());

        twin.findViewById(R.id.tv_add_new_address).performClick();
        fillAddress("李四", "13812345678", "人民路2号");
        // The first address saved is shown on the page.
        assertTrue(PointsSteps.waitForText(twin, "李四"));
        // More than a second passes before the same add button is pressed again. The second save
        // is then awaited by its toast.
        AppHost.run(1100);
        twin.findViewById(R.id.tv_add_new_address).performClick();
        fillAddress("王五", "13712345678", "中山路3号");
        assertTrue(PointsSteps.waitForToast("操作成功"));
        twin.findViewById(R.id.iv_address_choose).performClick();
        IntegralAddressListActivity choose = AppHost.waitForTop(IntegralAddressListActivity.class, 5000);
        RecyclerView addresses = choose.findViewById(R.id.rv_address);
        assertTrue(AppHost.waitFor(() -> addresses.getChildCount() == 2, 8000));
        // Row 1 is 王五, as the name check after returning confirms.
        addresses.getChildAt(1).performClick();
        PointsSteps.returnResult(choose, twin);
        assertEquals("王五", ((TextView) twin.findViewById(R.id.tv_receiver_name)).getText().toString());

        twin.findViewById(R.id.tv_submit).performClick();
        // Submitting returns a result to the shop, which then shows a dialog holding tv_next.
        PointsSteps.returnResult(twin, shop);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        ((TitleBar) shop.findViewById(R.id.title_bar)).getToolbar().getMenu().performIdentifierAction(R.id.menu_integral_order, 0);
        IntegralHistoryListActivity orders = AppHost.waitForTop(IntegralHistoryListActivity.class, 5000);
        assertTrue(PointsSteps.waitForText(orders, "100分兑换"));
        // The order lists the good and its value of 39.
        assertTrue(AppHost.texts(orders).containsAll(PointsSteps.list("边刷（一对）", "39")));

        // 100 - 100 leaves 0 points, so submitting the same 100-point good again must be refused.
        // The pause keeps the repeat click over a second after the last one.
        AppHost.run(1100);
        goods.getChildAt(0).findViewById(R.id.tv_exchange).performClick();
        IntegralGoodsExchangeActivity again = AppHost.waitForTop(IntegralGoodsExchangeActivity.class, 5000);
        // The new page shows 李四 again, not the 王五 picked for the first order.
        assertTrue(PointsSteps.waitForText(again, "李四"));
        again.findViewById(R.id.tv_submit).performClick();
        assertTrue(PointsSteps.waitForToast("积分不足"));
    }

    @Test
    public void tooFewPointsShowTheShortfallAndTheButtonGoesToTheMiniProgram() throws Exception {
        String phone = "13500000007";
        // There is no 02021 call here, and 35 minutes cleaned gives 40 points. The 100-point good
        // is then short by 100 - 40 = 60.
        PointsSteps.registered(phone, "pass1207");
        PointsSteps.cleaned(phone, 35, System.currentTimeMillis());
        MainActivity main = AppHost.signIn(phone, "pass1207");
        assertTrue(PointsSteps.waitForText(main, "当前积分40分"));
        ExchangeActivity exchange = firstGood(main);
        assertTrue(AppHost.texts(exchange).contains("温馨提示：您还差60积分可兑换"));
        TextView button = exchange.findViewById(R.id.tv_exchange);
        assertEquals("塔家商城", button.getText().toString());
        // With too few points, the address prompt is hidden.
        assertEquals(View.GONE, exchange.findViewById(R.id.tv_no_has_address).getVisibility());
        button.performClick();
        AppHost.run(300);
        // The button's request is logged as failed under this SDK tag, and the exchange page stays
        // on top.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains("sendReq failed")));
        assertSame(exchange, AppHost.top());
    }

    @Test
    public void anUnknownBalanceCountsAsNoPointsInTheShortfall() {
        // With no stored user the balance is unknown and counts as 0. The integral extra of 100
        // then leaves a shortfall of 100 - 0 = 100.
        UserInfoManager.clearAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class)
                .putExtra("integral", "100").putExtra("partCode", "P02");
        ExchangeActivity exchange = AppHost.launch(ExchangeActivity.class, intent);
        assertEquals("温馨提示：您还差100积分可兑换",
                ((TextView) exchange.findViewById(R.id.tv_mark_integral)).getText().toString());
    }
}
