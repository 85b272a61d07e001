package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NeutronCallback;
import unnamed.NeutronInvocation;
import unnamed.WacUserManager;

/** The log-in SDK's routes open its screens, sign in on the server and answer the caller. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkTest {
    private LiveServer live;
    private final List<Object> done = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final NeutronCallback<Object> callback = new NeutronCallback<Object>() {
        public void onDone(Object result) {
            done.add(result);
        }

        public void onError(Throwable error) {
            errors.add(error.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        live.state.addUser("lr_anna", "secret1");
        live.state.addUser("lr_bob", "secret2");
        WacUserManager.getInstance().logout();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private static NeutronInvocation call(String url, String body) {
        NeutronInvocation i = new NeutronInvocation(Uri.parse(url));
        i.setPayload(body);
        return i;
    }

    private LrLoginActivity openLogin(Activity host) {
        NeutronInvocation login = call("nt://sdk-user/login?defAccountName=lr_anna&canDefAccEdit=false&isShowRegister=true", null);
        Intent intent = new LoginRegisterNeutronService().openLoginAct(host, login.getRequest(), callback);
        return Robolectric.buildActivity(LrLoginActivity.class, intent).setup().get();
    }

    @Test
    public void logInThroughTheScreenThenReadTheUser() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LrLoginActivity a = openLogin(host);
        EditText name = (EditText) a.findViewById(R.id.lr_username);
        assertEquals("lr_anna", name.getText().toString());
        assertFalse(name.isEnabled());
        ((EditText) a.findViewById(R.id.lr_password)).setText("secret1");
        a.findViewById(R.id.lr_login).performClick();
        LiveServer.await(a::isFinishing);
        assertEquals("success", ((LoginRegisterNeutronService.StatusResult) done.get(0)).status);

        new LoginRegisterNeutronService().getUserInfo(host, call("nt://sdk-user/getuserinfo", null).getRequest(), callback);
        JSONObject user = new JSONObject((String) done.get(1));
        assertEquals("lr_anna", user.getString("account"));
        assertEquals(live.state.uidOf("lr_anna").toString(), user.getString("uid"));
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndTellsNoOne() throws Exception {
        LrLoginActivity a = openLogin(Robolectric.buildActivity(Activity.class).setup().get());
        ((EditText) a.findViewById(R.id.lr_password)).setText("wrong!");
        a.findViewById(R.id.lr_login).performClick();
        TextView error = (TextView) a.findViewById(R.id.lr_error);
        LiveServer.await(() -> error.getText().length() > 0);
        assertEquals("Wrong user name or password.", error.getText().toString());
        assertTrue(done.isEmpty() && !a.isFinishing());
    }

    @Test
    public void chooseUserSignsInThePickedAccount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String token = live.state.newToken(live.state.uidOf("lr_bob"));
        String users = "{\"username\":\"lr_bob\",\"users\":[{\"username\":\"lr_anna\",\"token\":\"x\"},{\"username\":\"lr_bob\",\"token\":\"" + token + "\"}]}";
        new LoginRegisterNeutronService().chooseUser(host, call("nt://sdk-user/chooseUser", users).getRequest(), callback);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LrChooseAccountActivity choose = Robolectric.buildActivity(LrChooseAccountActivity.class, intent).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.lr_accounts);
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);
        LiveServer.await(() -> !done.isEmpty() || !errors.isEmpty());
        assertEquals("lr_bob", new JSONObject((String) done.get(0)).getString("account"));
        // signed in, bob takes a nickname; picking him again answers with it
        new LoginRegisterNeutronService().updateNickName(host, call("nt://sdk-user/updateNickName", "{\"nickName\":\"Bobby\"}").getRequest(), callback);
        LiveServer.await(() -> done.size() == 2 || !errors.isEmpty());
        new LoginRegisterNeutronService().chooseUser(host, call("nt://sdk-user/chooseUser", users).getRequest(), callback);
        LrChooseAccountActivity again = Robolectric.buildActivity(LrChooseAccountActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf((ListView) again.findViewById(R.id.lr_accounts)).performItemClick(1);
        LiveServer.await(() -> done.size() == 3 || !errors.isEmpty());
        assertEquals("Bobby", new JSONObject((String) done.get(2)).getString("nickName"));

        new LoginRegisterNeutronService().chooseUser(host, call("nt://sdk-user/chooseUser", "{\"users\":[{\"username\":\"lr_anna\"}]}").getRequest(), callback);
        assertEquals("the length of users is less than two", errors.get(0));
    }
}
