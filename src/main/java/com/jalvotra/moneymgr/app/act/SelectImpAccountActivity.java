/*
 * Lets the user choose an online bank or a broker to import from, showing one of two list
 * fragments under a two-button radio bar in the title bar, and refreshes a local database copy of
 * the bank and broker lists from the server. init runs after the layout is set: it reads the
 * starting tab from the intent, shows that fragment and requests the list. The result goes to
 * handleBankListResult, which the generated subclass runs on a background executor; the records
 * are written there, and finishLoading then posts to the main thread to refresh whichever fragment
 * is visible. bankListTask and lastLoadTime limit how often a request is sent.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrovan.csw.protocols.request.NbkBankListRequest;
import com.lanrovan.csw.protocols.results.NbkBankListResult;
import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;
import com.lanrovan.money.stock.vo.Broker;
import com.lanrovan.money.stock.vo.BrokerLoginType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

import unnamed.ActivityReference;
import unnamed.AppGlobals;
import unnamed.BankEntry;
import unnamed.BankListFragment;
import unnamed.BankListFragmentHelper;
import unnamed.BankRecord;
import unnamed.BrokerDetail;
import unnamed.BrokerEntity;
import unnamed.BrokerListFragment;
import unnamed.BrokerListFragmentHelper;
import unnamed.CollectionUtils;
import unnamed.DeviceInfo;
import unnamed.CancellableRequest;
import unnamed.RequestException;
import unnamed.RequestStates;
import unnamed.SelectImpBankListCallback;
import unnamed.ValidationUtils;
import unnamed.ActionTracker;
import unnamed.VisibilityAwareFragment;

/**
 * The annotation produces SelectImpAccountActivity_, and that subclass is the one to start; it
 * calls init each time the content view is set.
 */
@EActivity(R.layout.act_select_imp_acc)
public class SelectImpAccountActivity extends BaseFragmentActivity {

    /**
     * Holds SHOW_NBK_BANK_TAB or SHOW_BROKERS_TAB once init has read the intent; switchTab treats
     * any value other than SHOW_NBK_BANK_TAB as the broker tab.
     */
    private int currentTab = Integer.MIN_VALUE;

    /**
     * Compared by identity in showFragment, to choose what to hide, and in refreshCurrentFragment,
     * to choose which list to refresh.
     */
    private VisibilityAwareFragment currentFragment;

    /**
     * Created on first show and kept, so later switches show the existing instance instead of
     * adding it again.
     */
    private BankListFragment accountFragment;

    private BrokerListFragment brokerFragment;

    /**
     * Wall-clock milliseconds of the last request sent; 0 means none yet, so the first call always
     * passes the throttle.
     */
    private long lastLoadTime = 0;

    /**
     * 20 seconds in milliseconds, the least gap loadBankList allows between two requests.
     */
    private final long minLoadInterval = 20 * 1000;

    /**
     * Handle of the latest list request; loadBankList checks it for a pending call and onDestroy
     * cancels it.
     */
    private CancellableRequest bankListTask;

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @AfterViews
    void init() {
        // The radio items must exist before switchTab checks one of them.
        setupActionBar();
        // The reference is posted only when the intent lacks a true ekGoLastActivitys, the same
        // test that decides onBackPressed's navigation.
        if (!shouldReturnToLastActivity()) {
            AppGlobals.getComponent().getEventBus().post(new ActivityReference(this));
        }
        // A missing extra defaults to the bank tab.
        currentTab = getIntent().getIntExtra("ekFromShowTab", SHOW_NBK_BANK_TAB);
        if (currentTab == SHOW_NBK_BANK_TAB) {
            // Codes 11 and 102 are the same ones onOptionSelected sends when the matching tab is
            // clicked.
            ActionTracker.trackAction(11);
        } else {
            ActionTracker.trackAction(102);
        }
        switchTab(currentTab);
        loadBankList();
    }

    private void setupActionBar() {
        // The ids tab_bank_list and tab_broker_list are the ones onOptionSelected handles to
        // switch tabs.
        getTitleBar().setRadioItems(R.string.tab_online_banks, R.drawable.opt_optionbar_text_color, R.id.tab_bank_list,
                R.drawable.opt_easybt_l, R.string.tab_brokers, R.drawable.opt_optionbar_text_color,
                R.id.tab_broker_list, R.drawable.opt_easybt_r);
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.title_back, true);
        // Its click id, option_security, opens the security statement in onOptionSelected.
        getTitleBar().setRightItem(R.id.option_security, R.string.title_security_statement, false);
        getTitleBar().setTitleVisible(false);
        getTitleBar().setRadioGroupVisible(true);
        getTitleBar().setDividerVisible(true);
    }

    /**
     * True only when the intent exists and carries ekGoLastActivitys set to true.
     */
    private boolean shouldReturnToLastActivity() {
        return ((getIntent() != null && getIntent().getBooleanExtra(
                "ekGoLastActivitys", false)));
    }

    private static final int SHOW_NBK_BANK_TAB = 1;
    private static final int SHOW_BROKERS_TAB = 2;

    /**
     * Checking the radio button here keeps the title bar in step when the switch comes from init
     * rather than from a click.
     */
    private void switchTab(int newTab) {
        currentTab = newTab;
        if (newTab == SHOW_NBK_BANK_TAB) {
            getTitleBar().checkRadio(R.id.tab_bank_list);
            showNbkBankFragment();
        } else {
            getTitleBar().checkRadio(R.id.tab_broker_list);
            showBrokerFragment();
        }
    }

    /**
     * The tags under which the two fragments are added to the fragment manager.
     */
    private static final String mSelectBrokerFragment = "mSelectBrokerFragment";

    private static final String mSelectNbkBankFragment = "mSelectNbkBankFragment";

    /**
     * add is true only on the first call, so the fragment is added to the container once and only
     * shown afterwards.
     */
    private void showNbkBankFragment() {
        boolean add = false;
        if (accountFragment == null) {
            accountFragment = new BankListFragmentHelper();
            add = true;
        }
        showFragment(accountFragment, mSelectNbkBankFragment, add);
    }

    private void showBrokerFragment() {
        boolean add = false;
        if (brokerFragment == null) {
            brokerFragment = new BrokerListFragmentHelper();
            add = true;
        }
        showFragment(brokerFragment, mSelectBrokerFragment, add);
    }

    /**
     * Shows newFragment in fragment_container and hides the previously shown one, skipping the
     * transaction when newFragment is already current, added and visible. Trace: the first bank
     * show has no current fragment and add=true, so it is added; switching to brokers hides the
     * bank list and adds the broker list; switching back hides brokers and only shows the bank
     * list.
     */
    private void showFragment(final VisibilityAwareFragment newFragment, String title,
            boolean createIfAbsent) {
        if (newFragment == null)
            return;
        if (!(currentFragment == newFragment && (newFragment.isAdded() && !newFragment.isHidden()))) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (currentFragment != null && currentFragment != newFragment) {
                ft.hide(currentFragment);
            }
            if (createIfAbsent) {
                ft.add(R.id.fragment_container, newFragment, title);
            } else {
                ft.show(newFragment);
            }
            currentFragment = newFragment;
            // commitAllowingStateLoss avoids the exception that commit throws after the state is
            // saved, at the cost of the change being dropped if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Only the two known fragments are refreshed; any other current fragment is left alone.
     */
    private void refreshCurrentFragment() {
        if (currentFragment != null) {
            if (currentFragment == accountFragment) {
                accountFragment.refreshIfReady();
            } else if (currentFragment == brokerFragment) {
                brokerFragment.refreshIfReady();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (bankListTask != null) {
            bankListTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * When not asked to go back to the previous activity, it first starts a destination: the guide
     * screen if profile key 42 is false or unset, returning early with a right-slide animation,
     * otherwise the main screen opened on its accounts tab. When asked to go back, it only
     * finishes, with the slide-down animation.
     */
    @Override
    public void onBackPressed() {
        if (!shouldReturnToLastActivity()) {
            if (!getUserProfileStore().getBoolean(42, false)) {
                startActivity(DeviceInfo.createActivityIntent(getContext(), GuideActivity_.class));
                super.onBackPressed();
                overridePendingTransition(R.anim.horizontal2right_enter, R.anim.horizontal2right_exit);
                return;
            } else {
                Intent intent = DeviceInfo.createActivityIntent(getContext(), MainActivity_.class);
                Bundle extra = new Bundle();
                extra.putString("mainShowTab", "tabAccounts");
                intent.putExtras(extra);
                startActivity(intent);
            }
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
    }

    @Override
    public boolean onOptionSelected(int id) {
        if (R.id.title_left_button == id) {
            onBackPressed();
        } else if (R.id.option_security == id) {
            startActivity(DeviceInfo.createActivityIntent(getContext(), SecurityStatementActivity_.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        } else if (R.id.tab_bank_list == id) {
            switchTab(SHOW_NBK_BANK_TAB);
            ActionTracker.trackAction(11);
            loadBankList();
        } else if (R.id.tab_broker_list == id) {
            switchTab(SHOW_BROKERS_TAB);
            ActionTracker.trackAction(102);
            loadBankList();
        } else {
            return super.onOptionSelected(id);
        }
        return true;
    }

    /**
     * Sends at most one request at a time, carrying the last update time from profile key 1012 (0
     * when unset). A request goes out when at least minLoadInterval has passed since the last one
     * or no update time is stored. Trace: first call, lastLoadTime 0, so it sends; a tab switch
     * 5000 ms later with a stored time finds 5000 < 20000 and sends nothing. Math.abs makes a
     * clock moved back by a minute count as 60000 ms, so it sends.
     */
    private void loadBankList() {
        if (RequestStates.isPending(bankListTask))
            return;
        NbkBankListRequest req = new NbkBankListRequest();
        req.lastUpdateTime = getUserProfileStore()
                .getLong(1012, 0L);
        long now = System.currentTimeMillis();
        // Throttle reloads unless nothing has been loaded yet
        if (Math.abs(now - lastLoadTime) >= minLoadInterval || req.lastUpdateTime <= 0) {
            // Set before the call, so a send that throws still starts a new 20-second window.
            lastLoadTime = now;
            try {
                bankListTask = getApiService().executeNbkBankList(
                        req,
                        new SelectImpBankListCallback(this, null));
            } catch (RequestException e) {
                // On failure bankListTask keeps its old value.
                e.printStackTrace();
            }
        }
    }

    /**
     * The generated subclass overrides this to queue the work on a background executor.
     */
    @Background
    public void handleBankListResult(NbkBankListResult result) {
        callHandleBankListResult(this, result);
    }

    /**
     * Static bridges run this class's bodies for the generated subclass and the callbacks.
     */
    public static void callHandleBankListResult(SelectImpAccountActivity activity, NbkBankListResult result) {
        // A null result skips the writes but still calls finishLoading, so the visible list is
        // refreshed either way.
        if (result != null) {
            activity.saveBanks(result.nbkBanks);
            activity.saveBrokers(result.brokers);
        }
        activity.finishLoading();
    }

    public static void callFinishLoading(SelectImpAccountActivity activity) {
        // finishLoading runs from a posted task, so the activity may already be destroyed by then;
        // in that case nothing is refreshed.
        if (activity.isActivityDestroyed())
            return;
        activity.refreshCurrentFragment();
    }

    /**
     * Unlike callFinishLoading, this does not check whether the activity is destroyed.
     */
    public static void refreshFragment(SelectImpAccountActivity activity) {
        activity.refreshCurrentFragment();
    }

    /**
     * Converts the server banks into BankRecord rows and their input types into BankEntry rows,
     * then writes each list in one insert-or-replace transaction. Null entries and ids of 0 or
     * less are skipped, along with their input types. Nothing is deleted, so stored banks missing
     * from the result stay in the table.
     */
    private void saveBanks(List<NbkBank> nbkBanks) {
        if (CollectionUtils.isEmpty(nbkBanks))
            return;
        List<BankRecord> bankRecords = new ArrayList<BankRecord>();
        List<BankEntry> banks = new ArrayList<BankEntry>();
        for (NbkBank b : nbkBanks) {
            if (b == null || b.bankId <= 0)
                continue;
            BankRecord bank = new BankRecord(Long.valueOf(b.bankId));
            bank.setBankName(b.bankName);
            bank.setHasSmsCaptcha(b.hasSmsCaptcha);
            bank.setAvailable(b.isAvailable);
            bank.setOrderNo(b.orderNo);
            bank.setPhone(b.phone);
            // Input types of all banks go into one list; each entry keeps the nbkBankId sent by
            // the server rather than b.bankId.
            if (!CollectionUtils.isEmpty(b.nbkInputTypeInfos)) {
                for (NbkInputTypeInfo ti : b.nbkInputTypeInfos) {
                    if (ti == null)
                        continue;
                    BankEntry be = new BankEntry();
                    be.setAccHint(ti.accHint);
                    be.setNbkBankId(ti.nbkBankId);
                    be.setParseRule(ti.parseRule);
                    be.setPwdHint(ti.pwdHint);
                    be.setType(ti.type);
                    banks.add(be);
                }
            }
            bankRecords.add(bank);
        }
        if (!CollectionUtils.isEmpty(bankRecords)) {
            getDatabaseController().getDaoSession().getNBKBanksDao().insertOrReplaceInTx(bankRecords);
        }
        if (!CollectionUtils.isEmpty(banks)) {
            getDatabaseController().getDaoSession().getNBKInputTypeInfoDao().insertOrReplaceInTx(banks);
        }
    }

    /**
     * Same pattern as saveBanks for brokers: null entries or empty broker ids are skipped, and
     * each broker's login types are flattened into BrokerDetail rows.
     */
    private void saveBrokers(List<Broker> brokers) {
        if (CollectionUtils.isEmpty(brokers))
            return;
        List<BrokerEntity> brokerRecords = new ArrayList<BrokerEntity>();
        List<BrokerDetail> brokerDetails = new ArrayList<BrokerDetail>();
        for (Broker b : brokers) {
            if (b == null || ValidationUtils.isEmpty(b.brokerId))
                continue;
            BrokerEntity br = new BrokerEntity(b.brokerId);
            br.setBrokerName(b.brokerName);
            br.setSortOrder(b.orderNo);
            if (!CollectionUtils.isEmpty(b.loginTypes)) {
                for (BrokerLoginType lt : b.loginTypes) {
                    if (lt == null)
                        continue;
                    BrokerDetail bd = new BrokerDetail();
                    // Field mapping used here: brokerId to symbol, compId to note, typeCode to
                    // quantity, typeName to currency.
                    bd.setSymbol(lt.brokerId);
                    bd.setNote(lt.compId);
                    bd.setQuantity(lt.typeCode);
                    bd.setCurrency(lt.typeName);
                    brokerDetails.add(bd);
                }
            }
            brokerRecords.add(br);
        }
        if (!CollectionUtils.isEmpty(brokerRecords)) {
            getDatabaseController().getDaoSession().getBrokerDao().insertOrReplaceInTx(brokerRecords);
        }
        if (!CollectionUtils.isEmpty(brokerDetails)) {
            getDatabaseController().getDaoSession().getBrokerLoginTypeDao().insertOrReplaceInTx(brokerDetails);
        }
    }

    /**
     * The generated subclass overrides this to post the work to the main-looper handler, since the
     * caller runs on a background thread.
     */
    @UiThread
    void finishLoading() {
        callFinishLoading(this);
    }
}
