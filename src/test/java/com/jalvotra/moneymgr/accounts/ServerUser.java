package com.jalvotra.moneymgr.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.UserInfo;

import java.util.function.BooleanSupplier;

import moneyserver.Accounts;
import moneyserver.MoneyServer;
import moneyserver.ServerState;

import org.junit.After;
import org.junit.Before;

import unnamed.AppGlobals;

/** A fresh server, the app pointed at it, and a user signed in there; view look-ups by text. */
public abstract class ServerUser {
    protected MoneyServer server;
    protected ServerState state;
    protected long uid;

    @Before
    public void startServer() throws Exception {
        state = ServerState.reset();
        server = MoneyServer.start(0, state);
        AppGlobals.setWebSite(server.getBaseUrl());
        String[] login = Accounts.signedInUser(state, "13800000017");
        uid = Long.parseLong(login[0]);
        UserInfo user = new UserInfo();
        user.uid = uid;
        AppGlobals.getUserManager().saveUser("13800000017", login[1], user, null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Lets the server's answers reach the main looper until done (at most 5 s). */
    protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The first shown view whose text contains this. */
    public static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static boolean shows(View root, String... texts) {
        for (String t : texts) {
            if (find(root, t) == null) {
                return false;
            }
        }
        return true;
    }

    /** The list a shown row belongs to. */
    protected static AdapterView<?> listOf(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return (AdapterView<?>) v.getParent();
    }

    /** Clicks the list row whose item is of this type (the last such row). */
    protected static void clickItem(AdapterView<?> list, Class<?> type) {
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (type.isInstance(list.getItemAtPosition(i))) {
                row = i;
            }
        }
        list.performItemClick(null, row, 0);
    }
}
