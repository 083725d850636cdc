/*
 * Renames a newly added robot from the device management screen and follows the new name into both
 * lists. The edit screen opens with the robot's id as its name, because addRobot keeps that name.
 * Clearing the name must be refused with a toast, while a padded name is saved trimmed. The test
 * then resumes the management screen by hand and checks its row and the robot tab's pop-up.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.tatahome.activity.DeviceManageActivity;
import com.galdarix.tatahome.activity.EditDeviceNameActivity;
import com.galdarix.tatahome.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Renaming a robot from the device management screen of the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceNameJobTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @Test
    public void anEmptyNameIsRefusedAndTheNewNameIsListed() {
        MainActivity main = AppHost.signIn("13300000501", "pass1234");
        String id = DeviceSteps.addRobot(main);
        main.showTab(MainActivity.TAB_PROFILE);
        main.findViewById(R.id.tv_device_manage).performClick();
        DeviceManageActivity manage = AppHost.waitForTop(DeviceManageActivity.class, 5000);
        assertNotNull(manage);
        ListView list = manage.findViewById(R.id.list_dev_manager_robot);
        // Not asserted; the next line needs the row of this user's one robot to be bound.
        AppHost.waitFor(() -> list.getChildCount() == 1, 3000);
        list.getChildAt(0).findViewById(R.id.tv_item_dev_manage_set_name).performClick();
        EditDeviceNameActivity edit = AppHost.waitForTop(EditDeviceNameActivity.class, 5000);
        EditText name = edit.findViewById(R.id.edit_dev_set_name);
        assertEquals(id, name.getText().toString());

        edit.findViewById(R.id.img_dev_set_name_clear).performClick();
        edit.findViewById(R.id.tv_edit_name_sure).performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // Leading and trailing spaces; the listed name below must come out trimmed to "Living
        // room".
        name.setText("  Living room ");
        edit.findViewById(R.id.tv_edit_name_sure).performClick();
        assertTrue(AppHost.waitFor(edit::isFinishing, 5000));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The host does not resume the screen under a finished one, so backTo does it before the
        // list is checked.
        CleanSteps.backTo(manage);
        assertTrue("listed under the new name", AppHost.waitFor(() -> manage == AppHost.top() && list.getChildCount() == 1
                && "Living room".equals(text(list.getChildAt(0), R.id.tv_item_device_manage_nick_name)), 5000));

        // Finished without being destroyed; the pop-up is opened from main's robot tab directly.
        manage.finish();
        main.showTab(MainActivity.TAB_ROBOT);
        assertNotNull("in the robot tab's device list", DeviceSteps.deviceRow(DeviceSteps.openDeviceList(main), "Living room"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
