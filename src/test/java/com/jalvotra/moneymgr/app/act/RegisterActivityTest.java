package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalvotra.moneymgr.app.fragment.ThirdPartyLoginFragment_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;

/** A new user registers on the server through the title bar's next and enters the app; the code's own checks come first. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    private RegisterActivity_ fillIn(String name, String password) {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        ((EditText) register.findViewById(R.id.input_name)).setText(name);
        ((EditText) register.findViewById(R.id.input_password)).setText(password);
        register.findViewById(R.id.rightText).performClick(); // the title bar's next
        return register;
    }

    @Test
    public void newUserRegistersAndEntersTheApp() throws Exception {
        RegisterActivity_ register = fillIn("13800000001", "secret1");
        assertTrue(register.contentFragment instanceof ThirdPartyLoginFragment_);
        LiveServer.await(register::isFinishing);

        Long uid = live.state.uidOf("13800000001");
        assertNotNull(uid);
        assertTrue(AppGlobals.getUserManager().isLoggedIn());
        assertEquals(uid.longValue(), AppGlobals.getUserManager().getUid());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SelectImpAccountActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShortPasswordIsRefusedBeforeAnyRequest() throws Exception {
        RegisterActivity_ register = fillIn("13800000001", "12345");
        assertNull(live.state.uidOf("13800000001"));
        assertEquals(register.getString(R.string.err_password_not_properly), ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.leftText).performClick(); // the title bar's back
        assertEquals(GuideActivity_.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
