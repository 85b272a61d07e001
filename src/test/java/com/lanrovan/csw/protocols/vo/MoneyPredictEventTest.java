package com.lanrovan.csw.protocols.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.MessagePack;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyPredictEventTest {

    @Test
    public void roundTripKeepsFieldsAndMissingAmount() throws Exception {
        MoneyPredictEvent event = new MoneyPredictEvent();
        event.mId = 7;
        event.remindTime = 1700000000000L;
        event.forwardRemindDay = 3;
        event.isRemind = true;
        event.name = "card";

        MessagePack pack = new MessagePack();
        MoneyPredictEvent back = pack.read(pack.write(event), MoneyPredictEvent.class);

        assertEquals(7, back.mId);
        assertEquals(1700000000000L, back.remindTime);
        assertEquals(3, back.forwardRemindDay);
        assertTrue(back.isRemind);
        assertEquals("card", back.name);
        assertNull(back.money);
        assertNull(back.cardInfo);
    }
}
