package com.lanrovan.sdk.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanrovan.sdk.binding.data.Bank;
import com.lanrovan.sdk.binding.ui.FsSdkLoginView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The FUSHU SDK log-in screen, started by its own createIntent; the SDK's stand-in refuses, so it cancels. */
@RunWith(RobolectricTestRunner.class)
public class FsSdkLoginTest {

    @Test
    public void refusedSdkLoginCancels() {
        Bank bank = new Bank(5, 5, "Sdk Bank", null, null, "org5", Bank.Type.DEBIT_CARD, Bank.Approach.FUSHU_SDK,
                Collections.emptyList());
        FsSdkLoginView act = Robolectric.buildActivity(FsSdkLoginView.class,
                FsSdkLoginView.createIntent(RuntimeEnvironment.getApplication(), bank, 42L)).setup().get();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertEquals("FUSHU SDK not available", ShadowToast.getTextOfLatestToast());
    }
}
