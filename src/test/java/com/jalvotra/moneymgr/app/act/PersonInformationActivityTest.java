package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalvotra.moneymgr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile screen shows the account and, from the server, that no phone is bound; the phone row then opens the binding screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonInformationActivityTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000622", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    @Test
    public void showsTheAccountAndThatNoPhoneIsBound() throws Exception {
        PersonInformationActivity a = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
        assertEquals("13800000622", a.tvLanrovanAccount.getText().toString());
        assertEquals(View.GONE, a.rlEmail.getVisibility());
        LiveServer.await(() -> a.tvVerifyPhone.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.phone_not_bind), a.tvVerifyPhone.getText().toString());

        a.rlPhoneNumber.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-arms on the main looper, for later tests
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VerifyPhoneActivity_.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getByteArrayExtra("KEBindPhoneData"));
    }
}
