/*
 * Checks the two dialogs the main screen may raise at start-up from the fake server's answers: the
 * update offer and the announcement. Each test that changes the server sets its value before the
 * app starts, because the check runs while the app starts. A finally block puts back the default
 * value, so later tests again see nothing new. Dialogs are found through Robolectric's list of
 * shown dialogs.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdarix.tatahome.activity.WebViewActivity;
import com.galdarix.tatahome.popupwindow.GongGaoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the main screen shows at the start from the server: the update offer (checkVersion,
 * UpdateDialog) and the announcement (03004, GongGaoDialog) with the page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsJobTest {

    /**
     * This is the name of the system property holding the server's base URL. The download and
     * notice URLs are built by appending paths to that base URL.
     */
    private static final String BASE = "tatahome.apiUrl";

    /**
     * Returns the first showing dialog of the given class, or null. An id of 0 accepts any such
     * dialog. Any other id also requires that view inside it, which is how the update offer, a
     * plain Dialog, is told apart from other dialogs by its content_tv view.
     */
    private static Dialog shown(Class<?> kind, int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && kind.isInstance(dialog) && (id == 0 || dialog.findViewById(id) != null)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void nothingIsOfferedWhileTheServerHasNothingNew() throws Exception {
        AccountSteps.startAsGuest();
        // Runs the app for a second so the start-up calls can answer before their dialogs are
        // asserted absent.
        AppHost.run(1000);

        assertEquals("no update offer", null, shown(Dialog.class, pers.loren.appupdate.R.id.content_tv));
        assertEquals("no announcement", null, shown(GongGaoDialog.class, 0));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedForDownload() throws Exception {
        AppHost.start();
        // Version 2 is newer than the app, so the start-up check offers it. The finally block puts
        // back version 1.
        AppHost.server.setAppVersion(2, "2.0", "更快的清扫", false);
        try {
            AccountSteps.startAsGuest();
            assertTrue(AppHost.waitFor(() -> shown(Dialog.class, pers.loren.appupdate.R.id.content_tv) != null, 5000));
            Dialog offer = shown(Dialog.class, pers.loren.appupdate.R.id.content_tv);
            // The offer text is "V", the version name, a newline and the notes: "2.0" and the
            // notes give "V2.0\n更快的清扫".
            assertEquals("V2.0\n更快的清扫", ((TextView) offer.findViewById(pers.loren.appupdate.R.id.content_tv)).getText().toString());

            offer.findViewById(pers.loren.appupdate.R.id.confirm_tv).performClick();
            // Confirming starts a VIEW intent. Robolectric records it as the next started
            // activity, and it points at the apk under the base URL.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(System.getProperty(BASE) + "files/app.apk", download.getDataString());
        } finally {
            AppHost.server.setAppVersion(1, "1.0", "已是最新版本", false);
        }
    }

    @Test
    public void theAnnouncementShowsAndOpensItsPage() throws Exception {
        AppHost.start();
        String page = System.getProperty(BASE) + "files/notice.html";
        // The announcement needs an image and a page. Empty strings in the finally block clear it
        // again.
        AppHost.server.setGongGao(System.getProperty(BASE) + "files/notice.png", page);
        try {
            AccountSteps.startAsGuest();
            assertTrue(AppHost.waitFor(() -> shown(GongGaoDialog.class, 0) != null, 5000));

            // Tapping the announcement's image opens WebViewActivity on the page URL.
            WebViewActivity web = AccountSteps.tapTo(shown(GongGaoDialog.class, 0).findViewById(R.id.iv_gonggao), WebViewActivity.class);
            assertTrue(AppHost.texts(web).contains("塔塔家清扫机器人"));
            assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            AppHost.server.setGongGao("", "");
        }
    }
}
