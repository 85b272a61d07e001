package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvotra.moneymgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreements screen opens each agreement's page in the app's web screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void eachRowOpensItsPage() {
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        a.findViewById(R.id.agreement_register).performClick();
        Intent first = shadowOf(a).getNextStartedActivity();
        a.findViewById(R.id.agreement_privacy).performClick();
        Intent second = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), first.getComponent().getClassName());
        assertEquals("https://site.example/page/4814", first.getStringExtra("PushOpenUrl"));
        assertEquals("https://site.example/page/4815", second.getStringExtra("PushOpenUrl"));
    }
}
