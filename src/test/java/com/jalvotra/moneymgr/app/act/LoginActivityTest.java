package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.CacheFileUtils;
import unnamed.HexUtils;
import unnamed.MessagePackFactory;
import unnamed.ThirdPartyAccount;
import unnamed.ThirdPartyAccountList;

/** Log in with name and password, or automatically after the re-login tip. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String NAME = "13800000002";
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
        LiveServer.registerAndLogOut(NAME, "secret1");
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    private LoginActivity_ logIn(String name, String password) throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.username_input)).setText(name);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void registeredUserLogsInAgain() throws Exception {
        assertFalse(AppGlobals.getUserManager().isLoggedIn());
        LoginActivity_ login = logIn(NAME, "secret1");
        LiveServer.await(login::isFinishing);
        assertTrue(AppGlobals.getUserManager().isLoggedIn());
        assertEquals(live.state.uidOf(NAME).longValue(), AppGlobals.getUserManager().getUid());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void theServerRefusesAWrongPassword() throws Exception {
        LoginActivity_ login = logIn(NAME, "secret2");
        LiveServer.await(() -> ShadowToast.showedToast("Wrong user name or password."));
        assertTrue(ShadowToast.showedToast("Wrong user name or password."));
        assertFalse(AppGlobals.getUserManager().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity_ login = logIn(NAME, "");
        assertTrue(ShadowToast.showedToast(login.getString(R.string.err_login_password_empty)));
        assertFalse(AppGlobals.getUserManager().isLoggedIn());
    }

    @Test
    public void afterTheReloginTipTheSavedAccountLogsInByItself() throws Exception {
        // What the schema-100 upgrade leaves behind: the flag and the old accounts in cache_file_no_12.
        ThirdPartyAccount old = new ThirdPartyAccount();
        old.accountType = 9L;
        old.userName = NAME;
        old.sign = HexUtils.encode("secret1");
        ThirdPartyAccountList list = new ThirdPartyAccountList();
        list.accounts = Collections.singletonList(old);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MessagePackFactory.getInstance().createPacker(out).write(list);
        CacheFileUtils.save(out.toByteArray(), CacheFileUtils.filePath("cache_file_no_12"));
        AppGlobals.getPreferences().edit().putBoolean("showAppUpdateReLoginTip", true).commit();

        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        LiveServer.await(login::isFinishing);
        assertTrue(AppGlobals.getUserManager().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(CacheFileUtils.filePath("cache_file_no_12").exists());
    }
}
