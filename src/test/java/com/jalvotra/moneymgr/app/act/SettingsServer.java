package com.jalvotra.moneymgr.app.act;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrovan.csw.protocols.request.UserRegisterRequest;
import com.lanrovan.csw.protocols.results.UserRegisterResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import moneyserver.MoneyServer;
import moneyserver.ServerState;

import org.msgpack.MessagePack;

import unnamed.AppGlobals;

/** The real server for the settings tests, with a user registered through /users/register and logged in. */
final class SettingsServer implements AutoCloseable {
    final MoneyServer server;
    final ServerState state;
    final long uid;

    SettingsServer(String name) throws Exception {
        state = ServerState.reset();
        server = MoneyServer.start(0, state);
        AppGlobals.setWebSite(server.getBaseUrl());
        UserRegisterRequest q = new UserRegisterRequest();
        q.name = name;
        q.password = "secret1";
        MessagePack pack = new MessagePack();
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/users/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-msgpack");
        try (OutputStream out = c.getOutputStream()) {
            out.write(pack.write(q));
        }
        UserRegisterResult r;
        try (InputStream in = c.getInputStream()) {
            r = pack.read(in.readAllBytes(), UserRegisterResult.class);
        }
        uid = r.lanrovanUser.uid;
        AppGlobals.getUserManager().saveUser(name, c.getHeaderField("X-ACCESS-TOKEN"), r.lanrovanUser, null);
    }

    /** Lets the app's background requests answer and their callbacks run, until the condition holds. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
