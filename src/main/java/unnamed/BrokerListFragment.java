/*
 * Lists the locally stored brokers and leads a tap into broker login, behind a phone-binding
 * check. loadBrokers reads brokers off the main thread and showBrokers fills BrokerAdapter on the
 * UI thread, with a progress footer until the first result. A tap calls openBroker, which logs in
 * at once when phoneBindResult says the phone is bound. Otherwise checkPhoneBind asks the server,
 * and PhoneBindCallback stores the reply and calls openBroker again with notCheckPhone set.
 * progressDialog, bindRequest and phoneBindResult are shared with that callback and with
 * BrokerCancelListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvotra.moneymgr.app.act.VerifyPhoneActivity_;
import com.jalvotra.moneymgr.vo.dbean.DBeanBrokerDao;
import com.lanrovan.csw.protocols.request.CheckUserPhoneBindRequest;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerLoginType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;

@EFragment(R.layout.cc_fragment_broker_list)
public class BrokerListFragment extends VisibilityAwareFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.list_view)
    ListView listView;

    private BrokerAdapter brokerAdapter;

    private HeaderFooterAdapter<BrokerAdapter> wrapperAdapter;

    LayoutInflater inflater;

    private ProgressPanel footerFactory;

    /**
     * Keeps the progress footer in place until the first load result arrives, even when that
     * result is empty.
     */
    private boolean firstLoad = true;

    /**
     * True from the end of initViews until onDestroyView. It gates both refreshIfReady and
     * showBrokers.
     */
    private boolean viewReady;

    /**
     * Created on the first phone check and then reused. It is dismissed by the callback or by
     * onDestroyView.
     */
    MessageLoadingDialog progressDialog;

    /**
     * The last successful phone-bind reply. Once its isBind is true, later taps go straight to
     * login.
     */
    CheckUserPhoneBindResult phoneBindResult;

    /**
     * The bind check in flight. A new check or onDestroyView cancels it.
     */
    CancellableRequest bindRequest;

    @AfterViews
    void initViews() {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        brokerAdapter = new BrokerAdapter(this);

        wrapperAdapter = new HeaderFooterAdapter<BrokerAdapter>(listView, brokerAdapter);

        listView.setAdapter(wrapperAdapter);
        listView.setOnItemClickListener(this);

        footerFactory = new ProgressPanel(inflater);
        firstLoad = true;
        wrapperAdapter.appendFooter(footerFactory.getView());

        viewReady = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item instanceof Broker) {
            openBroker((Broker)item, false);
        }
    }

    /**
     * notCheckPhone is false for a user tap and true when PhoneBindCallback calls back after
     * storing a reply, so each tap asks the server at most once.
     */
    void openBroker(final Broker broker, boolean notCheckPhone) {
        // isBind is a nullable Boolean, and null counts as not bound.
        if (phoneBindResult != null && phoneBindResult.isBind != null && phoneBindResult.isBind) {
            openBrokerLogin(broker);
        } else if (notCheckPhone) {
            Activity activity = getActivity();
            // Without a stored reply there is nothing to pass on, so no screen opens.
            if (activity != null && phoneBindResult != null) {
                Intent intent = DeviceInfo.createActivityIntent(activity, VerifyPhoneActivity_.class);

                // The bind reply is serialized with MessagePack and passed as bytes under
                // KEBindPhoneData. Any serialization error shows a toast instead.
                MessagePack msgpack = new MessagePack();
                try {
                    byte[] rawData = msgpack.write(phoneBindResult);
                    if (rawData != null) {
                        intent.putExtra("KEBindPhoneData", rawData);
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.cc_slide_in_right, R.anim.cc_still);
                    }
                } catch (Throwable e) {
                    AppGlobals.showToast("数据错误");
                }
            }
        } else {
            checkPhoneBind(broker);
        }
    }

    private void checkPhoneBind(final Broker broker) {
        // The dialog can be cancelled with back but not by touching outside it. Cancelling aborts
        // the request through BrokerCancelListener.
        if (progressDialog == null) {
            progressDialog = new MessageLoadingDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new BrokerCancelListener(this));
        }

        progressDialog.show();

        // Only one check runs at a time, because an earlier request is cancelled before a new one
        // starts.
        if (bindRequest != null) {
            bindRequest.cancel(true);
        }

        try {
            bindRequest = AppGlobals.getAccountStore().executeCheckUserPhoneBind(new CheckUserPhoneBindRequest(),
                    new PhoneBindCallback(this, broker));
        } catch (RequestException e) {
            // If the request cannot be started, the dialog shown above is dismissed.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    private void openBrokerLogin(Broker broker) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = LoginIntentFactory.brokerLoginIntent(activity, broker);
            // A null intent means no login screen could be built for this broker, and the user
            // gets an error toast. The tap is tracked only when navigation happens.
            if (intent != null) {
                ActionTracker.trackEventWithType(103, broker.brokerId);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.cc_slide_in_right, R.anim.cc_still);
            } else {
                AppGlobals.showToast("数据错误，无法跳转!");
            }
        }
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();

        // Reloads every time the fragment becomes visible.
        loadBrokers();
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog and cancels a pending check before the view goes, then clears
        // viewReady so no further updates touch the list.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (bindRequest != null) {
            bindRequest.cancel(true);
        }

        viewReady = false;
        super.onDestroyView();
    }

    public void refreshIfReady() {
        if (isVisibleToUser() && viewReady) {
            loadBrokers();
        }
    }

    @UiThread
    void showBrokers(List<Broker> brokers) {
        // Only viewReady guards this, since initViews creates the adapters and the footer before
        // it sets the flag.
        if (viewReady) {
            // The progress footer is removed on the first result or on any non-empty one. Later
            // empty results only empty the list.
            if (!CollectionUtils.isEmpty(brokers) || firstLoad) {
                firstLoad = false;
                wrapperAdapter.removeFooterSilently(footerFactory.getView());
            }
            brokerAdapter.setBrokers(brokers);
        }
    }

    /**
     * Runs off the main thread. It reads brokers whose availability is true or unset, in ascending
     * order number.
     */
    @Background
    void loadBrokers() {
        List<Broker> brokers = null;

        try {
            List<BrokerEntity> infos = AppGlobals.getSessionManager().getDaoSession().getBrokerDao().queryBuilder()
                    .orderAsc(DBeanBrokerDao.Properties.OrderNo)
                    .whereOr(
                            DBeanBrokerDao.Properties.IsAvailable.eq(true),
                            DBeanBrokerDao.Properties.IsAvailable.isNull()
                    ).build().list();

            if (!CollectionUtils.isEmpty(infos)) {
                brokers = new ArrayList<>();

                for (BrokerEntity brokerInfo : infos) {
                    if (brokerInfo != null) {
                        Broker broker = new Broker();
                        broker.brokerId = brokerInfo.getKey();
                        broker.brokerName = brokerInfo.getBrokerName();
                        broker.orderNo = brokerInfo.getSortOrder();

                        // No details gives null login types, and such a broker is dropped below.
                        if (CollectionUtils.isEmpty(brokerInfo.getDetails())) {
                            broker.loginTypes = null;
                        } else {
                            broker.loginTypes = new ArrayList<>();

                            // Each non-null detail becomes one login type; null details are
                            // skipped.
                            for (BrokerDetail detail : brokerInfo.getDetails()) {
                                if (detail != null) {
                                    BrokerLoginType loginType = new BrokerLoginType();
                                    loginType.brokerId = detail.getSymbol();
                                    loginType.compId = detail.getNote();
                                    loginType.typeCode = detail.getQuantity();
                                    loginType.typeName = detail.getCurrency();
                                    broker.loginTypes.add(loginType);
                                }
                            }
                        }

                        // A broker is listed only when it ends up with at least one login type.
                        if (!CollectionUtils.isEmpty(broker.loginTypes)) {
                            brokers.add(broker);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // on any failure the list is shown empty
            brokers = null;
        }

        // A failed query and an empty table both arrive here as null, which empties the list.
        showBrokers(brokers);
    }
}
