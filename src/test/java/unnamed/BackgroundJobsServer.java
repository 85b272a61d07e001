package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrovan.csw.protocols.request.UserRegisterRequest;

import java.util.function.BooleanSupplier;

import moneyserver.MoneyServer;
import moneyserver.ServerState;

/** The server stand-in for the background-job tests, with a user registered through the app's own API. */
final class BackgroundJobsServer {
    final MoneyServer server;
    final ServerState state;
    final long uid;

    BackgroundJobsServer(String name) throws Exception {
        state = ServerState.reset();
        server = MoneyServer.start(0, state);
        AppGlobals.setWebSite(server.getBaseUrl());
        HttpRequests.track();
        UserRegisterRequest request = new UserRegisterRequest();
        request.name = name;
        request.password = "secret-" + name;
        boolean[] done = {false};
        AppGlobals.getAccountStore().executeUserRegister(request, new UserRegisterCallback(name) {
            @Override
            public void onResult(boolean cancelled, boolean success, String errorMessage) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        assertTrue(AppGlobals.getUserManager().isLoggedIn());
        uid = state.uidOf(name);
    }

    void stop() throws Exception {
        server.stop();
    }

    /** Gives background work a moment: a few rounds of waiting and running the main looper. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main looper until the condition holds (at most about fifteen seconds), then until the
     * requests sent so far have ended: the app skips a fetch while the last one of its kind is still
     * running, and that lasts a little past its answer.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HttpRequests.awaitSent();
    }
}
