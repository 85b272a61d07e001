/*
 * Screen that lists the money events passed in as MessagePack bytes in the intent extra
 * "moneyEvent". setupViews registers on the event bus, decodes the extra into moneyEvents and
 * builds eventItems from predict and repayment events, sorted before the adapter is attached.
 * Tapping an item's remind switch or delete button goes to submitModifyRequest, which sends a
 * single modify request at a time and keeps it in requestHandle. ModifyAccountHolder events on the
 * bus update the remind state of matching repayment items. onDestroy unregisters from the bus and
 * starts a flow sync when needsRefresh has been set.
 */
package com.jalvotra.moneymgr.app.act;

import android.view.View;
import android.widget.CheckedTextView;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;
import com.lanrovan.csw.protocols.request.ModifyMoneyPredictRequest;
import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.ModifyAccount;
import com.lanrovan.csw.protocols.vo.ModifyMoneyPredict;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyEvents;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.CreditCardRepaymentItem;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.ModifyAccountHolder;
import unnamed.ModifyMoneyPredictCallback;
import unnamed.MoneyEventAdapter;
import unnamed.MoneyPredictItem;
import unnamed.MsgPack;
import unnamed.OnItemButtonListener;
import unnamed.Request;
import unnamed.RequestException;
import unnamed.RemindItem;
import unnamed.TransactionTimeComparator;

@EActivity(R.layout.act_assets_calendar)
public class MoneyEventActivity extends BaseFragmentActivity implements OnItemButtonListener {

    @ViewById(R.id.moneyevent_list)
    ActionSlideExpandableListView listView;

    private MoneyEvents moneyEvents;
    private MoneyEventAdapter adapter;
    /**
     * While this is non-null, submitModifyRequest does nothing; nothing in this class clears it,
     * and the static setRequestHandle is the way to reset it.
     */
    private CancellableRequest requestHandle;
    private LoadingDialog progressDialog;
    private List<RemindItem> eventItems;
    /**
     * Set through setNeedsRefresh; when true, onDestroy starts a flow sync.
     */
    private boolean needsRefresh = false;

    public static Request setRequestHandle(MoneyEventActivity activity, Request requestHandle) {
        activity.requestHandle = requestHandle;
        return requestHandle;
    }

    public static void dismissProgressStatic(MoneyEventActivity activity) {
        activity.dismissProgress();
    }

    public static boolean setNeedsRefresh(MoneyEventActivity activity, boolean needsRefresh) {
        activity.needsRefresh = needsRefresh;
        return needsRefresh;
    }

    public static List getEventItems(MoneyEventActivity activity) {
        return activity.eventItems;
    }

    public static MoneyEventAdapter getAdapter(MoneyEventActivity activity) {
        return activity.adapter;
    }

    @AfterViews
    void setupViews() {
        getTitleBar().setPanelBackground(R.color.global2_0TitleBgRed);
        getTitleBar().setBackground(R.drawable.bg_title_bar);
        getTitleBar().setDividerVisible(true);
        getTitleBar().setTitle(R.string.title_money_calendar, R.color.globalTxtWhite);
        getTitleBar().setLeftItemIcon(R.id.normal_cancel, R.string.title_close, R.drawable.ic_title_back);
        getTitleBar().setLogoVisible(false);
        getTitleBar().setDividerVisible(false);

        // Registered before loading, so even if loadMoneyEvents finishes the activity, the
        // unregister call in onDestroy still has a matching registration.
        getEventBus().register(this);

        loadMoneyEvents();
        buildEventItems();
    }

    private void loadMoneyEvents() {
        byte[] moneyEventData = getIntent().getByteArrayExtra("moneyEvent");
        // A missing or empty extra skips decoding and leads to the finish() call below.
        if(moneyEventData != null && moneyEventData.length > 0) {
            ByteArrayInputStream stream = new ByteArrayInputStream(moneyEventData);
            Unpacker unpacker = MsgPack.getInstance().createUnpacker(stream);
            try {
                moneyEvents = unpacker.read(MoneyEvents.class);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e("MoneyEventActivity", "can't restore moneyEvents" + e);
            } finally {
                CollectionUtils.closeQuietly(stream);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        // Missing or unreadable data closes the screen; buildEventItems still runs but does
        // nothing because moneyEvents is null.
        if(moneyEvents == null) {
            finish();
        }
    }

    private void buildEventItems() {
        if(moneyEvents != null) {
            // Predict events are added first and repayment events after them; the sort below sets
            // the final order.
            eventItems = new ArrayList<RemindItem>();
            if(moneyEvents.predictEvents != null && moneyEvents.predictEvents.size() > 0) {
                for(MoneyPredictEvent mp : moneyEvents.predictEvents) {
                    MoneyPredictItem mpi = new MoneyPredictItem(mp);
                    eventItems.add(mpi);
                }
            }
            if(moneyEvents.repaymentEvents != null && moneyEvents.repaymentEvents.size() > 0) {
                for(CreditcardRepaymentEvent mp : moneyEvents.repaymentEvents) {
                    CreditCardRepaymentItem mpi = new CreditCardRepaymentItem(mp);
                    eventItems.add(mpi);
                }
            }
            // The adapter is created only when there is at least one item, so with no items
            // adapter stays null and the list shows nothing.
            if(CollectionUtils.isEmpty(eventItems) == false) {
                Collections.sort(eventItems, new TransactionTimeComparator(this, null));
                adapter = new MoneyEventAdapter(this, getContext());
                listView.setAdapter(adapter);
                // Taps on these two child ids within an item are passed to onItemButtonClick.
                listView.setItemActionListener(this, R.id.button_switch_remind, R.id.button_del);
            }
        }
    }

    /**
     * Runs on the main thread for each ModifyAccountHolder posted to the event bus while the
     * activity is registered.
     */
    public void onEventMainThread(ModifyAccountHolder modifyAccountHolder) {
        // An empty eventItems also means no adapter exists, so this check also keeps
        // notifyDataSetChanged from reaching a null adapter.
        if(modifyAccountHolder != null && modifyAccountHolder.getModifyAccount() != null && !CollectionUtils.isEmpty(eventItems)) {
            ModifyAccount modifyAccount = modifyAccountHolder.getModifyAccount();
            for(RemindItem remindItem : eventItems) {
                if(remindItem instanceof CreditCardRepaymentItem) {
                    CreditCardRepaymentItem item = (CreditCardRepaymentItem)remindItem;
                    if(item.getCardId() == modifyAccount.accountId) {
                        // A null isRemind leaves the item's remind state as it is.
                        if(modifyAccount.isRemind != null) {
                            remindItem.setRemind(modifyAccount.isRemind);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionSelected(int optionId) {
        boolean retVal = false;
        if (R.id.normal_cancel == optionId) {
            onBackPressed();
            retVal = true;
        } else {
            retVal = super.onOptionSelected(optionId);
        }
        return retVal;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        if(needsRefresh) {
            getAppModules().getFlowSyncTask().sync();
        }
        getEventBus().unregister(MoneyEventActivity.this);
        super.onDestroy();
    }

    @Override
    public boolean shouldShowActionBar() {
        return true;
    }

    @Override
    public void onItemButtonClick(View parent, View clickedItem, int position) {
        int itemId = clickedItem.getId();
        if (R.id.button_switch_remind == itemId) {
            if(clickedItem instanceof CheckedTextView) {
                CheckedTextView switchText = (CheckedTextView) clickedItem;
                // The request carries the opposite of the switch's current state: a checked switch
                // sends isRemind false, an unchecked one sends true.
                submitModifyRequest(switchText.isChecked() ? false: true, null, position);
            }
        } else if(R.id.button_del == itemId) {
            // Delete sends isRemind null and isDelete true.
            submitModifyRequest(null, true, position);
        }
    }

    private void submitModifyRequest(Boolean isRemind, Boolean isDelete, int position) {
        // Taps made while a request is still outstanding are ignored.
        if(requestHandle == null) {
            showProgress();
            ModifyMoneyPredict modifyMoneyPredict = new ModifyMoneyPredict();
            modifyMoneyPredict.isRemind = isRemind;
            modifyMoneyPredict.isDelete = isDelete;
            // Repayment items send their card id; every other item is cast to MoneyPredictItem and
            // sends its own id.
            modifyMoneyPredict.id = eventItems.get(position) instanceof CreditCardRepaymentItem ? ((CreditCardRepaymentItem) eventItems.get(position)).getCardId() : ((MoneyPredictItem) eventItems.get(position)).getId();
            ModifyMoneyPredictRequest modifyRequest = new ModifyMoneyPredictRequest();
            modifyRequest.modifyMoneyPredict = modifyMoneyPredict;
            try {
                // The callback gets the request body and the list position so it can update that
                // item.
                requestHandle = getApiService().executeModifyMoneyPredict(modifyRequest, new ModifyMoneyPredictCallback(this, modifyMoneyPredict, position));
            } catch (RequestException e) {
                e.printStackTrace();
                // If the request cannot be started, requestHandle stays null, so the next tap can
                // try again.
                dismissProgress();
            }
        }
    }

    /**
     * The dialog is created on first use and is not shown a second time if it is already visible.
     */
    private void showProgress() {
        if(progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        if(progressDialog.isShowing() == false) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
