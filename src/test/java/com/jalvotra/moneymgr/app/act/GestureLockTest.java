package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.GesturePasswordVerifyDialog;
import unnamed.GesturePasswordSetupDialog;
import unnamed.PasswordDialog;
import unnamed.StringCodec;

/** A gesture pattern is set, asked for on resume, checked, and reset through the log-in password. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private LiveServer live;

    /** A screen that needs a signed-in user, as TaobaoLoginActivity says it does. */
    public static class LockedScreen extends BaseFragmentActivity {
        @Override
        public boolean requiresLogin() {
            return true;
        }
    }

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000004", "secret1");
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    /** Drags a finger over the dots (1-9, row by row) of the pad in the latest dialog. */
    private static void draw(String digits) {
        GesturesPwdView pad = (GesturesPwdView) ShadowDialog.getLatestDialog().findViewById(R.id.gesturnpwd_2);
        pad.layout(0, 0, 900, 1400);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= digits.length(); i++) {
            int dot = digits.charAt(Math.min(i, digits.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == digits.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // width-bound pad: 300 px cells, centred below a preview of at most 48 dp
            float x = 150 + dot % 3 * 300;
            float y = 250 + 12 * pad.getResources().getDisplayMetrics().density + 150 + dot / 3 * 300;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPatternSetOnceIsAskedForAndAcceptedOnResume() {
        SetActivity_ settings = Robolectric.buildActivity(SetActivity_.class).setup().get();
        settings.findViewById(R.id.set_gesture_setting).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GesturePasswordSetupDialog);
        draw("12369");
        draw("12369");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("12369", StringCodec.decode(AppGlobals.getUserProfileStore().getString(11, null)));

        AppGlobals.getComponent().setToastEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppGlobals.getComponent().isToastEnabled());

        LockedScreen screen = Robolectric.buildActivity(LockedScreen.class).setup().get();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock instanceof GesturePasswordVerifyDialog && lock.isShowing());
        draw("1478");
        assertTrue(lock.isShowing());
        assertEquals(1, AppGlobals.getUserProfileStore().getInt(12, 0));
        draw("12369");
        assertFalse(lock.isShowing());
        assertFalse(screen.isFinishing());
        assertFalse(AppGlobals.getComponent().isToastEnabled());
        assertEquals(0, AppGlobals.getUserProfileStore().getInt(12, 0));
    }

    @Test
    public void aForgottenPatternIsResetByTheLoginPasswordTheServerChecks() throws Exception {
        AppGlobals.getUserProfileStore().putString(11, StringCodec.encode("12369"));
        LockedScreen screen = Robolectric.buildActivity(LockedScreen.class).setup().get();
        Dialog lock = ShadowDialog.getLatestDialog();
        lock.findViewById(R.id.GesturePasswordDialog_forgot).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof PasswordDialog);

        EditText password = (EditText) check.findViewById(R.id.password);
        password.setText("secret2");
        check.findViewById(R.id.button_confirm).performClick();
        LiveServer.await(() -> ShadowToast.showedToast("Wrong password."));
        assertEquals(1, AppGlobals.getUserProfileStore().getInt(13, 0));

        password.setText("secret1");
        check.findViewById(R.id.button_confirm).performClick();
        LiveServer.await(() -> !check.isShowing());
        assertFalse(lock.isShowing());
        assertNull(AppGlobals.getUserProfileStore().getString(11, null));
        assertFalse(screen.isFinishing());
    }
}
