package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.FinanceShelfNeutronService;
import com.lanrovan.android.NeutronService;
import com.lanrovan.android.RouteFragmentActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterNeutronService;
import com.soltabex.share.ShareSdkNeutronService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.NeutronCallback;
import unnamed.NeutronInvocation;
import unnamed.NeutronRequest;

/** The message center's, share's and fund calendar's Neutron routes, with their error answers. */
@RunWith(RobolectricTestRunner.class)
public class NeutronRoutesTest {
    private final List<String> done = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final NeutronCallback<Object> callback = new NeutronCallback<Object>() {
        public void onDone(Object result) {
            done.add(String.valueOf(result));
        }

        public void onError(Throwable error) {
            errors.add(error.getMessage());
        }
    };
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private static NeutronRequest request(String url, String body) {
        NeutronInvocation i = new NeutronInvocation(Uri.parse(url));
        i.setPayload(body);
        return i.getRequest();
    }

    @Test
    public void messagesAreKeptCountedAndShown() throws Exception {
        MessageCenterNeutronService messages = new MessageCenterNeutronService();
        messages.addMessage(host, request("nt://sdk-message/add-message", "{\"title\":\"Bill due\",\"type\":\"system\"}"), callback);
        messages.addMessage(host, request("nt://sdk-message/add-message", "{\"title\":\"New fund\",\"type\":\"news\"}"), callback);
        messages.addMessage(host, request("nt://sdk-message/add-message", "not json"), callback);
        assertEquals(1, errors.size());
        messages.MCTexecute(host, request("nt://sdk-message/newmsgcount", null), callback);
        assertEquals(2, new JSONObject(done.get(2)).getInt("count"));
        messages.MPTexecute(host, request("nt://sdk-message/promotion", null), callback);
        assertEquals("New fund", new JSONObject(done.get(3)).getString("title"));

        Intent center = messages.openMessageCenterAct(host, request("nt://sdk-message/showmessages", null), callback);
        assertEquals(MessageCenterActivity.class.getName(), center.getComponent().getClassName());
        messages.MCTexecute(host, request("nt://sdk-message/newmsgcount", null), callback);
        assertEquals(0, new JSONObject(done.get(4)).getInt("count"));
    }

    @Test
    public void shareRepayAndCalendarDetailRoutes() {
        ShareSdkNeutronService share = new ShareSdkNeutronService();
        share.share(host, request("nt://sdk-share/unify-share?title=Hi&url=http%3A%2F%2Fx&channel=wechat", null), callback);
        assertEquals("Sharing to this app is not available", errors.get(0));
        share.repay(host, request("nt://sdk-share/repay", null), callback);
        assertEquals("parameter accountID is missing", errors.get(1));
        share.repay(host, request("nt://sdk-share/repay?accountID=7", null), callback);
        assertEquals(7L, shadowOf(host).getNextStartedActivity().getLongExtra("accountID", 0));

        new NeutronService().FundCalendarSkip(host, request("nt://fund-calendar/detail?accountId=5&typeId=2", null), callback);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(5L, detail.getLongExtra("EKHeaderID", 0));
    }

    @Test
    public void financeRoutesOpenTheirScreensAndHostTheShelf() {
        new FinanceAssetNeutronService().gotoSettings(host, request("nt://sdk-finance-asset/open-settings", null), callback);
        assertEquals("com.finance.asset.presentation.SettingsActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        new FinanceShelfNeutronService().gotoShelf(host, request("nt://sdk-finance-shelf/open-shelf?param=p1", null), callback);
        RouteFragmentActivity shelf = Robolectric.buildActivity(RouteFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.support.v4.app.Fragment page = shelf.getSupportFragmentManager().getFragments().get(0);
        assertEquals("com.finance.shelf.presentation.ShelfFragment", page.getClass().getName());
        assertEquals("p1", page.getArguments().getString("param1"));
        new FinanceShelfNeutronService().requestBannerData(host, request("nt://sdk-finance-shelf/request-banner-data", null), callback);
        assertEquals("not available in this app", errors.get(0));
    }

    @Test
    public void financeRoutesWithoutAnActivityAnswerWithAnError() {
        new FinanceAssetNeutronService().gotoAsset(null, request("nt://sdk-finance-asset/open-asset", null), callback);
        new FinanceShelfNeutronService().gotoShelf(null, request("nt://sdk-finance-shelf/open-shelf", null), callback);
        assertEquals(2, errors.size());
        assertEquals("parameter activity is null", errors.get(1));
    }
}
