/*
 * Checks the personal info screen opened from the profile avatar. Pickers in popups set blood type
 * and area, a separate screen edits the nickname, and a camera result becomes the avatar. Each
 * change is saved through the screen's save button and then checked where it shows again: on a
 * reopened info screen, on the profile tab, or in UserInfoManager. After a save, the tests wait
 * for the main screen to be back on top and let it reload before reading.
 */
package com.galdarix.tatahome;

import static com.galdarix.tatahome.AccountSteps.popup;
import static com.galdarix.tatahome.AccountSteps.tap;
import static com.galdarix.tatahome.AccountSteps.tapInPopup;
import static com.galdarix.tatahome.AccountSteps.tapTo;
import static com.galdarix.tatahome.AccountSteps.text;
import static com.galdarix.tatahome.AccountSteps.turn;
import static com.galdarix.tatahome.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.galdarix.tatahome.activity.AvatarDetailActivity;
import com.galdarix.tatahome.activity.MainActivity;
import com.galdarix.tatahome.activity.PersonInfoActivity;
import com.galdarix.tatahome.activity.UserNameEditActivity;
import com.galdarix.tatahome.util.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

/**
 * The personal info screen, opened from the avatar on the profile tab: the profile fields, the
 * nickname and the avatar, each saved on the server and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoJobTest {

    private PersonInfoActivity open(MainActivity main) {
        // Shows the profile tab first, so its avatar can be tapped.
        main.showTab(MainActivity.TAB_PROFILE);
        return tapTo(main, R.id.iv_profile_avatar, PersonInfoActivity.class);
    }

    @Test
    public void theProfileIsEditedAndShownAgain() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000021", "abc12345");
        PersonInfoActivity info = open(main);

        tap(info, R.id.lin_perinfo_bold);
        // Turning the blood picker two steps is expected to show "AB型" and store "3".
        turn(popup().getContentView().findViewById(R.id.pv_blood), 2);
        tapInPopup(R.id.tv_confirm);
        tap(info, R.id.lin_perinfo_area);
        // One step on the province and one on the district is expected to give "上海市上海市徐汇区".
        turn(popup().getContentView().findViewById(R.id.id_province), 1);
        turn(popup().getContentView().findViewById(R.id.id_district), 1);
        tapInPopup(R.id.provice_pop_tv);
        tap(info, R.id.tv_perinfo_save);
        assertTrue("the profile tab reloads the saved profile",
                AppHost.waitFor(() -> AppHost.top() == main && "3".equals(UserInfoManager.getBlood()), 5000));
        // The extra second lets that reload finish before the screen is reopened.
        AppHost.run(1000);

        info = tapTo(main, R.id.iv_profile_avatar, PersonInfoActivity.class);
        assertEquals("AB型", text(info, R.id.tv_perinfo_bold));
        assertEquals("上海市上海市徐汇区", text(info, R.id.tv_perinfo_area));

        // Confirming the blood type unturned keeps it.
        tap(info, R.id.lin_perinfo_bold);
        tapInPopup(R.id.tv_confirm);
        assertEquals("AB型", text(info, R.id.tv_perinfo_bold));
        // Saving again still stores "3".
        tap(info, R.id.tv_perinfo_save);
        AppHost.run(1000);
        assertEquals("3", UserInfoManager.getBlood());
    }

    @Test
    public void theNicknameIsEditedAndShownOnTheProfileTab() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000022", "abc12345");
        PersonInfoActivity info = open(main);
        // A blood type picked before the nickname is edited is kept and saved with it.
        tap(info, R.id.lin_perinfo_bold);
        // One step is expected to show "B型" and store "2".
        turn(popup().getContentView().findViewById(R.id.pv_blood), 1);
        tapInPopup(R.id.tv_confirm);

        UserNameEditActivity edit = tapTo(info, R.id.lin_perinfo_username, UserNameEditActivity.class);
        assertEquals("用户0022", text(edit, R.id.edit_username));
        // Typed with spaces around it, the nickname comes back trimmed to "小明".
        type(edit, R.id.edit_username, " 小明 ");
        tap(edit, R.id.tv_username_save);
        AccountSteps.back(edit, info);
        assertEquals("小明", text(info, R.id.tv_perinfo_username));
        // The blood type picked earlier survives the round trip through the nickname screen.
        assertEquals("B型", text(info, R.id.tv_perinfo_bold));
        tap(info, R.id.tv_perinfo_save);

        assertTrue(AppHost.waitFor(() -> "小明".equals(text(main, R.id.tv_user_name)), 5000));
        assertTrue(AppHost.waitFor(() -> "2".equals(UserInfoManager.getBlood()), 5000));
    }

    @Test
    public void aPhotoBecomesTheAvatar() throws Exception {
        MainActivity main = AccountSteps.loggedIn("13100000023", "abc12345");
        PersonInfoActivity info = open(main);

        AvatarDetailActivity avatar = tapTo(info, R.id.imv_headpotrait_click, AvatarDetailActivity.class);
        tap(avatar, R.id.tv_avatar_take_photo);
        // A 64×64 bitmap is delivered to the avatar screen as the camera's result in the "data"
        // extra.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        shadowOf(avatar).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        AccountSteps.back(avatar, info);
        // The avatar URL stored right after the photo must be the same one the profile tab reloads
        // after the save.
        String url = UserInfoManager.getAvatar();
        tap(info, R.id.tv_perinfo_save);

        assertTrue(AppHost.waitFor(() -> AppHost.top() == main, 5000));
        AppHost.run(1000);
        assertEquals("the profile tab shows the server's avatar", url, UserInfoManager.getAvatar());
        // Reading at least one byte from that URL shows the server holds the upload.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue("the server keeps the photo", in.read(new byte[16]) > 0);
        }

        // A reopened avatar screen saves the picture to the phone and confirms with a toast.
        avatar = tapTo(open(main), R.id.imv_headpotrait_click, AvatarDetailActivity.class);
        tap(avatar, R.id.tv_avatar_save_photo);
        assertTrue("the avatar is saved on the phone", AccountSteps.toastShows("保存成功"));
    }
}
