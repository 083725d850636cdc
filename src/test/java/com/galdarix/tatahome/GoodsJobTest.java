/*
 * Seeds a 100-point user, then checks the interaction tab's goods strip and the points shop
 * against the same four goods. The strip's third good opens an exchange page with its cost, value,
 * shortfall and the one model of its part. The shop lists the goods by rising cost under two
 * titles, split by whether the balance covers each good, and sends the rest to a web store page.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.activity.ExchangeActivity;
import com.galdarix.tatahome.activity.IntegralGoodsListActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing the goods: the interaction tab's goods strip and the points shop. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void aGoodShowsItsCostAndTheModelsOfItsPartAndTheShopSplitsTheGoodsByMyPoints() throws Exception {
        String phone = "13500000040";
        PointsSteps.registered(phone, "pass1240");
        PointsSteps.call(phone, "user", "02021", "{}");
        PointsSteps.cleaned(phone, 60, System.currentTimeMillis());
        MainActivity main = AppHost.signIn(phone, "pass1240");
        assertTrue(PointsSteps.waitForText(main, "当前积分100分"));

        RecyclerView tab = main.findViewById(R.id.rv_interaction);
        assertTrue(AppHost.waitFor(() -> PointsSteps.all(tab, R.id.iv_exchange).size() == 4, 8000));
        // Index 2 is 拖布 at 200 points: 200 - 100 gives the shortfall of 100, and its part has the
        // single model TAB-R2.
        PointsSteps.all(tab, R.id.iv_exchange).get(2).performClick();
        ExchangeActivity good = AppHost.waitForTop(ExchangeActivity.class, 5000);
        ViewGroup models = good.findViewById(R.id.ll_exchanges_container);
        assertTrue(AppHost.waitFor(() -> models.getChildCount() == 1, 8000));
        assertTrue(AppHost.texts(good).containsAll(PointsSteps.list("配件兑换", "拖布", "200", "商品价值： ¥59",
                "温馨提示：您还差100积分可兑换")));
        assertEquals(PointsSteps.list("塔塔家 TAB-R2"), PointsSteps.textsOf(models, R.id.tv_equipment_name_exchanges_item));

        IntegralGoodsListActivity shop = AppHost.launch(IntegralGoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralGoodsListActivity.class));
        RecyclerView goods = shop.findViewById(R.id.rv_exchange_goods);
        // Counts the adapter's items rather than child views. The list is then laid out so that
        // all four rows exist to be read.
        assertTrue(AppHost.waitFor(() -> goods.getAdapter().getItemCount() == 4, 8000));
        PointsSteps.layout(goods);
        assertEquals(PointsSteps.list("边刷（一对）", "高效滤网", "拖布", "主刷"), PointsSteps.textsOf(goods, R.id.tv_goods_name));
        // Costs rise 100, 150, 200, 300, and only the first is within 100 points. So only it sits
        // under the exchangeable title with a visible exchange button.
        assertEquals(PointsSteps.list("100分可兑换", "150分可兑换", "200分可兑换", "300分可兑换"), PointsSteps.textsOf(goods, R.id.tv_integral));
        assertEquals("可兑换商品列表", PointsSteps.textsOf(goods, R.id.tv_exchange_goods_title).get(0));
        assertEquals("其他商品列表", PointsSteps.textsOf(goods, R.id.tv_exchange_goods_title).get(1));
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.tv_exchange).getVisibility());
        assertEquals(View.GONE, goods.getChildAt(1).findViewById(R.id.tv_exchange).getVisibility());

        // A good out of reach offers a buy button that opens the web store.
        goods.getChildAt(1).findViewById(R.id.tv_buy).performClick();
        WebViewActivity store = AppHost.waitForTop(WebViewActivity.class, 5000);
        assertTrue(AppHost.texts(store).contains("兑换商城"));
    }
}
