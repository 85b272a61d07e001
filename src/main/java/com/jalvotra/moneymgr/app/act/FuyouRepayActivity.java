/*
 * Shows repayment details for one card. initViews sets up the title bar and a cancellable loading
 * dialog. It then requests payment info through the API service for the card id passed as the
 * accountID extra, with a FuyouRepayCallback. showPaymentInfo stores the returned PaymentInfo,
 * which getPaymentInfo hands out, and chooses the body fragment by whether this is the first
 * payment. The outstanding request is kept so that a new load or onDestroy can cancel it, and back
 * presses go to the current fragment first.
 */
package com.jalvotra.moneymgr.app.act;

import android.support.v4.app.FragmentTransaction;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.GetPaymentInfoRequest;
import com.lanrovan.csw.protocols.results.GetPaymentInfoResult;
import com.lanrovan.csw.protocols.vo.payment.PaymentInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.ActionTracker;
import unnamed.CancellableRequest;
import unnamed.DeviceInfo;
import unnamed.FuyouRepayCallback;
import unnamed.FuyouRepayCancelListener;
import unnamed.MessageLoadingDialog;
import unnamed.RepayDetailFragmentViews;
import unnamed.RepayFragmentViews;
import unnamed.RequestNullException;
import unnamed.VisibilityAwareFragment;

@EActivity(R.layout.activity_repay_list)
public class FuyouRepayActivity extends BaseFragmentActivity
{

    private PaymentInfo paymentInfo;

    private CancellableRequest paymentRequest;

    private MessageLoadingDialog loadingDialog;

    private VisibilityAwareFragment contentFragment;

    /**
     * These static accessors expose the private request and dialog to code that holds only the
     * activity reference.
     */
    public static CancellableRequest getPaymentRequest(FuyouRepayActivity activity)
    {
        return activity.paymentRequest;
    }

    public static MessageLoadingDialog getLoadingDialog(FuyouRepayActivity activity)
    {
        return activity.loadingDialog;
    }

    @AfterViews
    void initViews()
    {
        getTitleBar().setTitle(R.string.title_fuyou_repay, 0);
        getTitleBar().setLeftItem(R.id.nav_back, R.string.title_back, true);
        getTitleBar().setRightItemIcon(R.id.nav_refresh, 0, R.drawable.ic_title_explain);

        // The user can cancel the dialog. Cancellation goes to a FuyouRepayCancelListener built
        // with this activity.
        loadingDialog = new MessageLoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new FuyouRepayCancelListener(this));

        if (getIntent() != null)
        {
            // A missing accountID extra yields card id 0, which is still sent.
            loadPaymentInfo(getIntent().getLongExtra("accountID", 0));
            ActionTracker.trackAction(27);
        }
    }

    void loadPaymentInfo(long cswCardId)
    {
        // Cancels an earlier request so that at most one stays tracked. A call made while one is
        // pending replaces it.
        if (paymentRequest != null)
        {
            paymentRequest.cancel(true);
        }

        loadingDialog.show();

        GetPaymentInfoRequest request = new GetPaymentInfoRequest();
        request.cswCardId = cswCardId;
        try
        {
            paymentRequest = getApiService().executeGetPaymentInfo(request, new FuyouRepayCallback(this));
        }
        catch (RequestNullException e)
        {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    public void showPaymentInfo(GetPaymentInfoResult result)
    {
        paymentInfo = result.paymentInfo;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When isFirstPayment is true, RepayFragmentViews is used; otherwise
        // RepayDetailFragmentViews is. Either one replaces whatever fragment R.id.activity_body
        // held.
        if (result.isFirstPayment)
        {
            contentFragment = new RepayFragmentViews();
        }
        else
        {
            contentFragment = new RepayDetailFragmentViews();
        }
        transaction.replace(R.id.activity_body, contentFragment);
        // commitAllowingStateLoss lets the swap happen even after the activity state has been
        // saved, for example when the result arrives while the screen is in the background. The
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionSelected(int id)
    {
        if (R.id.nav_back == id)
        {
            onBackPressed();
        }
        else if (R.id.nav_refresh == id)
        {
            // The right item carries the nav_refresh id, but it opens the repayment explanation
            // screen and slides that screen up.
            startActivity(DeviceInfo.createActivityIntent(getContext(), RepayExplainActivity_.class));
            overridePendingTransition(R.anim.ban, R.anim.slide_in_up);
        }

        // The parent still receives every option id, including the two handled above.
        return super.onOptionSelected(id);
    }

    public PaymentInfo getPaymentInfo()
    {
        return paymentInfo;
    }

    @Override
    public void onBackPressed()
    {
        // The current fragment gets the first chance at a back press. The activity closes with a
        // slide-down animation only when no fragment is shown or the fragment declines.
        if (contentFragment == null || !contentFragment.consumesBackPress())
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
        }
    }

    @Override
    protected void onDestroy()
    {
        // A pending request is cancelled before teardown.
        if (paymentRequest != null)
        {
            paymentRequest.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public boolean shouldShowActionBar()
    {
        return true;
    }
}
