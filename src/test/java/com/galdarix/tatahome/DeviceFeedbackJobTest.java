/*
 * Drives the device feedback screen, opened from the profile tab of a signed-in user. The setup
 * signs in, opens the screen and fills the callback name and phone, so each test only sets the
 * content and presses send. A real text must close the screen with a success toast. A blank one
 * must leave the screen open with a prompt toast.
 */
package com.galdarix.tatahome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galdarix.tatahome.activity.DeviceFeedbackActivity;
import com.galdarix.tatahome.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Device feedback from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFeedbackJobTest {

    private DeviceFeedbackActivity feedback;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        MainActivity main = AppHost.signIn("13300000701", "pass1234");
        main.showTab(MainActivity.TAB_PROFILE);
        AppHost.run(300);
        main.findViewById(R.id.tv_device_feedback).performClick();
        feedback = AppHost.waitForTop(DeviceFeedbackActivity.class, 3000);
        assertNotNull(feedback);
        ((EditText) feedback.findViewById(R.id.et_callback_name)).setText("Li Lei");
        ((EditText) feedback.findViewById(R.id.et_callback_phone)).setText("13300000701");
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        ((EditText) feedback.findViewById(R.id.et_callback_content)).setText("The robot stops at the carpet.");
        feedback.findViewById(R.id.tv_device_feedback_send_message).performClick();
        assertTrue(AppHost.waitFor(feedback::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTextIsRefusedAndNothingIsSent() {
        ((EditText) feedback.findViewById(R.id.et_callback_content)).setText("   ");
        feedback.findViewById(R.id.tv_device_feedback_send_message).performClick();
        // Lets 500 ms of the app's work run, so a send, had one started, would have had time to
        // finish the screen.
        AppHost.run(500);
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
