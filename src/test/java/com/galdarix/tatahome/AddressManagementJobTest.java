/*
 * Tests the receiver address book through its add/edit dialog and area pop-up. The helpers act on
 * the latest dialog and pop-up that Robolectric's shadows record, so each must run after the click
 * that opens it. One test adds two addresses, edits one, deletes the default, and checks order and
 * the default flag. Another walks the dialog's checks one field at a time. A third checks the
 * pop-up's screen dimming and the area id saved on the server.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.tatahome.activity.AddressManagementActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.SettingActivity;
import com.galdarix.tatahome.popupwindow.ProvincePopup;
import com.galdarix.tatahome.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The receiver addresses: list, add, edit, default, delete, and the dialog's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagementJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /**
     * Runs the looper first so a dialog opened by the preceding click is shown before it is
     * fetched.
     */
    private static Dialog dialog() {
        AppHost.run(300);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Picks the province at the index in the area pop-up (its first city and district) and confirms. */
    private static void area(Dialog dialog, int province) {
        dialog.findViewById(R.id.tv_area).performClick();
        AppHost.run(300);
        // The pop-up is a PopupWindow, not a dialog, so it is found through the application
        // shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.id_province)).setCurrentItem(province);
        // Only the province wheel is moved; the city and district wheels keep their first entries.
        popup.findViewById(R.id.provice_pop_tv).performClick();
    }

    private static void save(Dialog dialog) {
        dialog.findViewById(R.id.tv_save).performClick();
        // Long enough for the save request to be answered and the list to refresh.
        AppHost.run(1100);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeletedFromTheSettings() throws Exception {
        String phone = "13500000070";
        PointsSteps.registered(phone, "pass1270");
        MainActivity main = AppHost.signIn(phone, "pass1270");
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.iv_setting).performClick();
        AppHost.waitForTop(SettingActivity.class, 5000).findViewById(R.id.tv_address_management).performClick();
        AddressManagementActivity book = AppHost.waitForTop(AddressManagementActivity.class, 5000);
        RecyclerView rows = book.findViewById(R.id.rv_address);

        book.findViewById(R.id.tv_add_new_address).performClick();
        Dialog first = dialog();
        type(first, R.id.et_name, "钱七");
        type(first, R.id.et_phone, "13512340001");
        area(first, 2);
        type(first, R.id.et_address, "天河路1号");
        save(first);
        // Each add is confirmed by the row count rather than by a toast.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 1, 8000));

        book.findViewById(R.id.tv_add_new_address).performClick();
        Dialog second = dialog();
        type(second, R.id.et_name, "孙八");
        // A landline, with its area code.
        type(second, R.id.et_phone, "021-62345678");
        area(second, 1);
        type(second, R.id.et_address, "南京路2号");
        ((CheckBox) second.findViewById(R.id.cb_default_address)).setChecked(true);
        save(second);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 2, 8000));
        // The count label must follow the rows: two saved, "2" shown.
        assertEquals("2", ((TextView) book.findViewById(R.id.tv_address_number)).getText().toString());
        // The default address is listed first, even though it was added second.
        assertEquals(PointsSteps.list("孙八", "钱七"), PointsSteps.textsOf(rows, R.id.tv_name));
        // Each row joins province, city, district and street; province index 2 with its first city
        // and district yields the second string.
        assertEquals(PointsSteps.list("上海市上海市黄浦区南京路2号", "广东省广州市天河区天河路1号"), PointsSteps.textsOf(rows, R.id.tv_address));

        // Row 1 is the first address added, since the default moved to row 0.
        rows.getChildAt(1).findViewById(R.id.tv_item_adress_edit).performClick();
        Dialog edit = dialog();
        assertEquals("钱七", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_address, "天河路9号");
        save(edit);
        assertTrue(AppHost.waitFor(() -> PointsSteps.textsOf(rows, R.id.tv_address).contains("广东省广州市天河区天河路9号"), 8000));

        // Deletes row 0, the default address; the confirm dialog's tv_save accepts the delete.
        rows.getChildAt(0).findViewById(R.id.tv_item_adress_delete).performClick();
        dialog().findViewById(R.id.tv_save).performClick();
        assertTrue(PointsSteps.waitForToast("删除成功"));
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 1, 8000));
        assertEquals(PointsSteps.list("钱七"), PointsSteps.textsOf(rows, R.id.tv_name));
        // With the default deleted, the address left must show as checked.
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void theDialogRefusesAnEmptyNameAWrongPhoneAnEmptyAreaAndAnEmptyAddress() throws Exception {
        AddressManagementActivity book = signedInBook("13500000071", "pass1271");
        book.findViewById(R.id.tv_add_new_address).performClick();
        Dialog dialog = dialog();
        save(dialog);
        assertTrue(PointsSteps.waitForToast("请输入收货人姓名"));
        type(dialog, R.id.et_name, "周九");
        // Seven digits fail the phone check, while the landline with its area code passed in the
        // first test.
        type(dialog, R.id.et_phone, "1351234");
        save(dialog);
        assertTrue(PointsSteps.waitForToast("联系电话格式不正确，请重新输入"));
        type(dialog, R.id.et_phone, "13512340003");
        save(dialog);
        assertTrue(PointsSteps.waitForToast("请选择省市区"));
        area(dialog, 0);
        save(dialog);
        assertTrue(PointsSteps.waitForToast("请输入收货人地址"));
        // After every refusal the dialog stays open and no row is ever added.
        assertTrue(dialog.isShowing());
        assertEquals(0, ((RecyclerView) book.findViewById(R.id.rv_address)).getChildCount());
    }

    /** Beijing's 朝阳区 has a namesake in Changchun, a city loaded after it. */
    @Test
    public void theAreaPopupLightsTheScreenAgainWhenClosedAndSavesThePickedDistrictsOwnId() throws Exception {
        AddressManagementActivity book = signedInBook("13500000072", "pass1272");
        // Built directly on the address screen to check dimming: 0.8 while shown, back to 1.0
        // after dismiss.
        ProvincePopup dropDown = new ProvincePopup(book);
        dropDown.showAsDropDown(book.findViewById(R.id.tv_add_new_address));
        AppHost.run(400);
        assertEquals(0.8f, book.getWindow().getAttributes().alpha, 0.01f);
        dropDown.dismiss();
        AppHost.run(400);
        assertEquals(1.0f, book.getWindow().getAttributes().alpha, 0.01f);

        book.findViewById(R.id.tv_add_new_address).performClick();
        Dialog dialog = dialog();
        type(dialog, R.id.et_name, "吴十");
        type(dialog, R.id.et_phone, "13512340004");
        dialog.findViewById(R.id.tv_area).performClick();
        AppHost.run(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.id_district)).setCurrentItem(2);
        popup.findViewById(R.id.provice_pop_tv).performClick();
        type(dialog, R.id.et_address, "建国路3号");
        save(dialog);
        assertTrue(AppHost.waitFor(() -> ((RecyclerView) book.findViewById(R.id.rv_address)).getChildCount() == 1, 8000));
        // Reads the account's stored addresses from the server and checks that the area id saved
        // is the one from the picked district.
        assertTrue(MessageSteps.call("user", "02000", MessageSteps.me(), "13500000072", "{}").contains("\"areaId\":10103"));
    }

    private static AddressManagementActivity signedInBook(String phone, String password) {
        PointsSteps.registered(phone, password);
        AppHost.signIn(phone, password);
        // Opens the address screen directly, skipping the settings path the first test takes.
        return AppHost.launch(AddressManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManagementActivity.class));
    }
}
