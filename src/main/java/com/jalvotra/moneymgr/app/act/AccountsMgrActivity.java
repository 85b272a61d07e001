/*
 * Lists the user's linked bank entries and broker accounts, and handles their row actions. After
 * the views are bound, the list is set up and the loading view shown. A background read of the
 * MessagePack cache then hands its result, which may be null, to showEntries on the UI thread.
 * That binds the sorted lists and asks the API for a fresh list; saveCache writes a result back to
 * the same cache file. Row actions open an entry menu, a login screen or a delete confirmation.
 * Closing auto-sync, disabling an entry or removing a broker account each show a loading dialog
 * while the request is made. Once needRefresh is set, onDestroy posts an AccountChangedEvent.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.jalvotra.moneymgr.R;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;
import com.lanrovan.csw.protocols.request.CloseAutoSyncRequest;
import com.lanrovan.csw.protocols.request.NbkDetailedEntryListRequest;
import com.lanrovan.csw.protocols.request.NbkEntryDisableRequest;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;
import com.lanrovan.money.stock.request.RemoveBrokerAccountRequest;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.AccountChangedEvent;
import unnamed.DetailedEntryListAdapter;
import unnamed.ActionTracker;
import unnamed.BrokerIdComparator;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.CloseAutoSyncCallback;
import unnamed.CollectionUtils;
import unnamed.InputDialog;
import unnamed.DetailedEntryDialog;
import unnamed.DeviceInfo;
import unnamed.DisableEntryCallback;
import unnamed.EntryListRefreshCallback;
import unnamed.EntryMenuListener;
import unnamed.ImportAccountBanner;
import unnamed.ItemActionListener;
import unnamed.MessageLoadingDialog;
import unnamed.Logger;
import unnamed.LoginIntentFactory;
import unnamed.MessagePackFactory;
import unnamed.NbkEntryComparator;
import unnamed.NbkEntryValidator;
import unnamed.RemoveBrokerAccountCallback;
import unnamed.RemoveBrokerConfirmListener;
import unnamed.RemoveEntryConfirmListener;
import unnamed.RequestNullException;
import unnamed.ShowEntriesRunnable;
import unnamed.ValidationUtils;
import unnamed.ViewUtils;

@EActivity(R.layout.activity_accountmgr)
public class AccountsMgrActivity extends BaseFragmentActivity
        implements ItemActionListener
{

    public AccountsMgrActivity()
    {
        adapter = null;
        listRequest = null;
        needRefresh = false;
    }

    /**
     * This static entry point and the ones below let other classes run this activity's private
     * steps; each only forwards its arguments.
     */
    public static void callRequestEntries(AccountsMgrActivity activity)
    {
        activity.requestEntries();
    }

    public static void callCloseAutoSync(AccountsMgrActivity activity, NbkDetailedEntry nbkdetailedentry)
    {
        activity.closeAutoSync(nbkdetailedentry);
    }

    public static void callRemoveBrokerAccount(AccountsMgrActivity activity, BrokerDetailedEntry brokerdetailedentry)
    {
        activity.removeBrokerAccount(brokerdetailedentry);
    }

    public static void callBindEntries(AccountsMgrActivity activity, boolean flag, NbkDetailedEntryListResult nbkdetailedentrylistresult)
    {
        activity.bindEntries(flag, nbkdetailedentrylistresult);
    }

    /**
     * Once set to true, this makes onDestroy post an AccountChangedEvent.
     */
    public static boolean setNeedRefresh(AccountsMgrActivity activity, boolean flag)
    {
        activity.needRefresh = flag;
        return flag;
    }

    public static void callHideProgress(AccountsMgrActivity activity)
    {
        activity.hideProgress();
    }

    public static void callDisableEntry(AccountsMgrActivity activity, NbkDetailedEntry nbkdetailedentry)
    {
        activity.disableEntry(nbkdetailedentry);
    }

    @AfterViews
    void initViews()
    {
        getTitleBar().setTitle(R.string.title_accounts_mgr, 0);
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.title_back, true);
        getTitleBar().setRightVisible(false);
        adapter = new DetailedEntryListAdapter(this);
        ImportAccountBanner importaccountbanner = new ImportAccountBanner(getLayoutInflater(), this);
        importaccountbanner.refresh();
        // The footer is added before setAdapter, the order older ListView versions require for
        // footers.
        listView.addFooterView(importaccountbanner.getView());
        listView.setAdapter(adapter);
        // Clicks on the remind switch and the delete action of any row are reported to
        // onActionClick.
        listView.setItemActionListener(this, R.id.button_switch_remind, R.id.item_action_delete);
        // The loading view stays visible until a bind made with flag false hides it.
        ViewUtils.setVisible(emptyView);
        // @Background runs the cache read off the UI thread, so this call returns at once.
        loadCachedData();
    }

    @Background
    void loadCachedData()
    {
        // Uses the same cache name as saveCache, so a saved result is read back here.
        byte abyte0[] = CacheFileUtils.readFile(CacheFileUtils.getCacheFile("cache_file_no_8"));
        NbkDetailedEntryListResult result = null;
        if (abyte0 != null && abyte0.length >= 0)
        {
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            Unpacker unpacker = MessagePackFactory.get().createUnpacker(bytearrayinputstream);
            try
            {
                result = unpacker.read(NbkDetailedEntryListResult.class);
            }
            catch (IOException | RuntimeException ioexception)
            {
                ioexception.printStackTrace();
                Logger.error("AccountsMgrActivity", "can't restore data!", ioexception);
            }
            finally
            {
                CollectionUtils.closeQuietly(bytearrayinputstream);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        // Called even when nothing was cached. The true flag marks cached data, so the loading
        // view stays visible until fresh data arrives.
        showEntries(true, result);
    }

    @UiThread
    void showEntries(boolean flag, NbkDetailedEntryListResult nbkdetailedentrylistresult)
    {
        // Three cases: a busy helper drops this call entirely; a ready helper binds now and
        // requests fresh data; otherwise the same arguments are deferred through
        // ShowEntriesRunnable.
        if (isHelperBusy())
        {
            return;
        }
        if (isHelperReady())
        {
            bindEntries(flag, nbkdetailedentrylistresult);
            // Every bind through showEntries is followed by a network request. Its reply goes to
            // EntryListRefreshCallback.
            requestEntries();
            return;
        } else
        {
            runOnHelper(new ShowEntriesRunnable(this, flag, nbkdetailedentrylistresult));
            return;
        }
    }

    private void bindEntries(boolean flag, NbkDetailedEntryListResult nbkdetailedentrylistresult)
    {
        // The lists are sorted in place before the adapter gets them. A null result clears the
        // adapter instead.
        if (nbkdetailedentrylistresult != null)
        {
            List list = nbkdetailedentrylistresult.entries;
            List brokerList = nbkdetailedentrylistresult.brokerDetailedEntries;
            if (list != null)
            {
                Collections.sort(list, new NbkEntryComparator(this, null));
            }
            if (brokerList != null)
            {
                Collections.sort(brokerList, new BrokerIdComparator(this, null));
            }
            DetailedEntryListAdapter.refreshItems(adapter, list, brokerList);
        } else
        {
            DetailedEntryListAdapter.refreshItems(adapter, null, null);
        }
        // Only a non-cached bind (flag false) hides the loading view.
        if (!flag)
        {
            ViewUtils.setGone(emptyView);
        }
    }

    private void requestEntries()
    {
        // Cancelling the earlier list request keeps only the newest one in flight.
        if (listRequest != null)
        {
            listRequest.cancel(true);
        }
        try
        {
            NbkDetailedEntryListRequest nbkdetailedentrylistrequest = new NbkDetailedEntryListRequest();
            listRequest = getApiService().executeNbkDetailedEntryList(nbkdetailedentrylistrequest, new EntryListRefreshCallback(this, null));
        }
        catch (RequestNullException requestnullexception)
        {
            requestnullexception.printStackTrace();
        }
    }

    @Background
    public void saveCache(NbkDetailedEntryListResult nbkdetailedentrylistresult)
    {
        // A null result writes nothing, leaving any existing cache file as it was.
        if (nbkdetailedentrylistresult != null)
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            Packer packer = MessagePackFactory.get().createPacker(bytearrayoutputstream);
            try
            {
                packer.write(nbkdetailedentrylistresult);
                // The file is written only after packing succeeds; a packing error skips the write
                // and is logged.
                CacheFileUtils.writeFile(bytearrayoutputstream.toByteArray(), CacheFileUtils.getCacheFile("cache_file_no_8"));
            }
            catch (Throwable throwable)
            {
                Logger.error("AccountMgrActivity", "can't save data!", throwable);
            }
            finally
            {
                CollectionUtils.closeQuietly(bytearrayoutputstream);
                CollectionUtils.closeQuietly(packer);
            }
        }
    }

    @Override
    public void onActionClick(View itemView, View actionView, int position)
    {
        int actionId = actionView.getId();
        Object item = adapter.getItem(position);
        // A position with no item is ignored.
        if (item == null)
        {
            return;
        }
        if (item instanceof NbkDetailedEntry)
        {
            NbkDetailedEntry nbkdetailedentry = (NbkDetailedEntry)item;
            // For the remind switch, a checked view opens the entry menu; otherwise a usable entry
            // opens its login screen and an unusable one gets a fixed message. An entry with a
            // null entry field does nothing.
            if (R.id.button_switch_remind == actionId)
            {
                if (actionView instanceof CheckedTextView)
                {
                    if (((CheckedTextView) (actionView)).isChecked())
                    {
                        if (entryMenu == null)
                        {
                            // The menu dialog is created once and reused; setEntry points it at
                            // the tapped row each time.
                            entryMenu = new DetailedEntryDialog(this, new EntryMenuListener(this));
                        }
                        entryMenu.setEntry(nbkdetailedentry);
                        entryMenu.show();
                    } else if (nbkdetailedentry.entry != null)
                    {
                        if (NbkEntryValidator.isEntryAvailable(nbkdetailedentry.entry))
                        {
                            startActivity(LoginIntentFactory.nbkEntryLoginIntent(getContext(), nbkdetailedentry.entry));
                            // Slide-in animation for the login screen, with the current screen
                            // held still.
                            overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
                        } else
                        {
                            showMessage("\u8be5\u7f51\u94f6\u65e0\u6cd5\u5f00\u542f");
                        }
                    }
                }
            } else if (R.id.item_action_delete == actionId)
            {
                // One confirmation dialog serves both bank and broker deletions. Its message and
                // listener are reset on every use.
                if (confirmDialog == null)
                {
                    confirmDialog = new InputDialog(this);
                }
                long l;
                // Without an entry, the bank id is 0 and the names become empty strings.
                if (nbkdetailedentry.entry != null)
                {
                    l = nbkdetailedentry.entry.nbkBank.bankId;
                } else
                {
                    l = 0L;
                }
                String s;
                // A bank id of 97 uses the confirm_delete_taobao string. Any other id formats the
                // bank name and the masked entry name into confirm_delete_entry, with nulls turned
                // into empty strings.
                if (l == 97L)
                {
                    s = getString(R.string.confirm_delete_taobao);
                } else
                {
                    String bankName;
                    if (nbkdetailedentry.entry != null)
                    {
                        bankName = nbkdetailedentry.entry.nbkBank.bankName;
                    } else
                    {
                        bankName = "";
                    }
                    String entryName;
                    if (nbkdetailedentry.entry != null)
                    {
                        entryName = nbkdetailedentry.entry.entryName;
                    } else
                    {
                        entryName = "";
                    }
                    s = getString(R.string.confirm_delete_entry, new Object[] {
                        ValidationUtils.nullToEmpty(bankName), ValidationUtils.nullToEmpty(ValidationUtils.maskSensitive(entryName))
                    });
                }
                confirmDialog.setMessage2(s);
                // The listener captures this row's entry, so confirming deletes the row that was
                // tapped.
                confirmDialog.setListener(new RemoveEntryConfirmListener(this, nbkdetailedentry));
                confirmDialog.show();
            }
        } else if (item instanceof BrokerDetailedEntry)
        {
            BrokerDetailedEntry brokerdetailedentry = (BrokerDetailedEntry)item;
            if (R.id.item_action_delete == actionId)
            {
                if (confirmDialog == null)
                {
                    confirmDialog = new InputDialog(this);
                }
                // Clears any message left from an earlier bank-entry confirmation in the shared
                // dialog.
                confirmDialog.setMessage2((String) null);
                confirmDialog.setListener(new RemoveBrokerConfirmListener(this, brokerdetailedentry));
                confirmDialog.show();
            }
        }
    }

    private void closeAutoSync(NbkDetailedEntry nbkdetailedentry)
    {
        // Needs the inner entry, because its mId is the request's entryId.
        if (nbkdetailedentry == null || nbkdetailedentry.entry == null)
        {
            return;
        }
        CloseAutoSyncRequest closeautosyncrequest = new CloseAutoSyncRequest();
        closeautosyncrequest.entryId = nbkdetailedentry.entry.mId;
        try
        {
            // The dialog is shown before the call and stays until hideProgress runs.
            showProgress();
            getApiService().executeCloseAutoSync(closeautosyncrequest, new CloseAutoSyncCallback(this, null));
        }
        catch (RequestNullException exception)
        {
            exception.printStackTrace();
        }
    }

    private void disableEntry(NbkDetailedEntry nbkdetailedentry)
    {
        if (nbkdetailedentry == null || nbkdetailedentry.entry == null)
        {
            return;
        }
        NbkEntryDisableRequest nbkentrydisablerequest = new NbkEntryDisableRequest();
        // The request identifies the entry only by its mId.
        nbkentrydisablerequest.entryId = nbkdetailedentry.entry.mId;
        try
        {
            showProgress();
            getApiService().executeNbkEntryDisable(nbkentrydisablerequest, new DisableEntryCallback(this, null));
        }
        catch (RequestNullException exception)
        {
            exception.printStackTrace();
        }
    }

    private void removeBrokerAccount(BrokerDetailedEntry brokerdetailedentry)
    {
        if (brokerdetailedentry == null)
        {
            return;
        }
        // Records tracking action 116 before the request is sent.
        ActionTracker.trackAction(116);
        RemoveBrokerAccountRequest removebrokeraccountrequest = new RemoveBrokerAccountRequest();
        // The broker account is identified only by its accountId.
        removebrokeraccountrequest.accountId = brokerdetailedentry.accountId;
        try
        {
            showProgress();
            getApiService().executeRemoveBrokerAccount(removebrokeraccountrequest, new RemoveBrokerAccountCallback(this, null));
        }
        catch (RequestNullException exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean onOptionSelected(int i)
    {
        if (R.id.title_left_button == i)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionSelected(i);
    }

    private boolean canGoBackInApp()
    {
        // Reads profile key 42 and treats a missing value as false.
        return getUserProfileStore().getBoolean(42, false);
    }

    @Override
    public void onBackPressed()
    {
        // If true, this is a normal back with a slide-down exit. Otherwise MainActivity_ is
        // started with mainShowTab set to tabAccounts before this screen finishes, using the
        // horizontal animations.
        if (canGoBackInApp())
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
            return;
        } else
        {
            Intent intent = DeviceInfo.createActivityIntent(getContext(), MainActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putString("mainShowTab", "tabAccounts");
            intent.putExtras(bundle);
            startActivity(intent);
            super.onBackPressed();
            overridePendingTransition(R.anim.horizontal2right_enter, R.anim.horizontal2right_exit);
            return;
        }
    }

    @Override
    protected void onDestroy()
    {
        // The event is posted only if needRefresh was set through setNeedRefresh.
        if (needRefresh)
        {
            getEventBus().post(new AccountChangedEvent());
        }
        super.onDestroy();
    }

    private void showProgress()
    {
        // Created once and shared by all three request actions.
        if (progressDialog == null)
        {
            progressDialog = new MessageLoadingDialog(this);
        }
        progressDialog.show();
    }

    private void hideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean usesPullToRefresh()
    {
        return true;
    }

    @ViewById(R.id.accounts_list)
    ActionSlideExpandableListView listView;
    @ViewById(R.id.loading_layout)
    View emptyView;
    /**
     * Created in initViews and refreshed through DetailedEntryListAdapter.refreshItems.
     */
    private DetailedEntryListAdapter adapter;
    /**
     * The latest entry list request, kept so the next call to requestEntries can cancel it.
     */
    private CancellableRequest listRequest;
    private DetailedEntryDialog entryMenu;
    /**
     * Lazily created and reused for every delete confirmation.
     */
    private InputDialog confirmDialog;
    private MessageLoadingDialog progressDialog;
    private boolean needRefresh;

}
