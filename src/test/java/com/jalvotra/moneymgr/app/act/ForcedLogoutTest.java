package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppGlobals;

/** A token the server has expired ends in the log-out dialog, which sends the user to log in again. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() throws Exception {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        ((EditText) register.findViewById(R.id.input_name)).setText("13800000003");
        ((EditText) register.findViewById(R.id.input_password)).setText("secret1");
        register.findViewById(R.id.btn_register).performClick();
        LiveServer.await(register::isFinishing);
        assertTrue(AppGlobals.getUserManager().isLoggedIn());

        assertEquals(1, live.state.expireTokens(live.state.uidOf("13800000003")));
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what registering opened
        }
        AppGlobals.getNetworkModule().getCardSync().fetchSignInInfo(null);
        Intent[] started = new Intent[1];
        LiveServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(TransparentActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Your login has expired. Please log in again.",
                started[0].getStringExtra(TransparentActivity.errorMsgKey));

        TransparentActivity transparent = Robolectric.buildActivity(TransparentActivity.class, started[0]).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your login has expired. Please log in again.",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.button_confirm).performClick();

        assertFalse(AppGlobals.getUserManager().isLoggedIn());
        assertTrue(transparent.isFinishing());
        Intent next = shadowOf(transparent).getNextStartedActivity();
        assertEquals(RegisterActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("goLoginAct", false));
    }
}
