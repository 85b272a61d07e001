package com.jalvotra.moneymgr.app.act;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import moneyserver.MoneyServer;
import moneyserver.ServerState;

import unnamed.AppGlobals;
import unnamed.HttpRequests;

/** The server stand-in on a free port, with the app pointed at it; and the wait for an answer to show. */
final class LiveServer {
    final ServerState state = ServerState.reset();
    final MoneyServer server;

    LiveServer() throws Exception {
        server = MoneyServer.start(0, state);
        AppGlobals.setWebSite(server.getBaseUrl());
        HttpRequests.track();
    }

    void stop() throws Exception {
        server.stop();
    }

    /** A new user registers through the register screen and is logged in. */
    static void register(String name, String password) throws InterruptedException {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        ((EditText) register.findViewById(R.id.input_name)).setText(name);
        ((EditText) register.findViewById(R.id.input_password)).setText(password);
        register.findViewById(R.id.btn_register).performClick();
        await(register::isFinishing);
    }

    /** Registers, then logs out as the log-out dialog does. */
    static void registerAndLogOut(String name, String password) throws InterruptedException {
        register(name, password);
        AppGlobals.getNetworkModule().reset();
        Thread.sleep(200); // the reset cancels the client's requests on a thread of its own
    }

    /** Runs the main looper until the condition holds (the app's callbacks are posted to it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
