/*
 * Shows one account's detail screen: a header bound to an `Account` decoded with MessagePack from
 * the launching intent, and a list of positions and unwithdrawn rewards below it. Positions are
 * first read from a per-account cache file on a background thread and shown, and then refreshed
 * from the API. Each refresh sends the `lastUptTime` and version of the last result it holds, and
 * rewards are re-requested on every resume the same way. Tapping a reward shows a loading dialog
 * and starts an activation check, while tapping a position opens either a fund web page or a
 * type-specific detail activity with the position serialized into the intent. Each request field
 * is cancelled before it is replaced and again in `onDestroy`, and public static accessors let
 * other code reach the private fields and operations through an activity instance.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.AccountPositionListRequest;
import com.lanrovan.csw.protocols.request.CheckFinancesAccActivatedRequest;
import com.lanrovan.csw.protocols.request.FinanceAccMaybeActivatedRequest;
import com.lanrovan.csw.protocols.request.GetUnWithdrawedFinanceRewardRequest;
import com.lanrovan.csw.protocols.results.AccountPositionListResult;
import com.lanrovan.csw.protocols.results.GetUnWithdrawedFinanceRewardResult;
import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;
import com.lanrovan.money.account.vo.Account;
import com.lanrovan.money.position.vo.NfnPosition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.AppGlobals;
import unnamed.RequestStates;
import unnamed.CancellableRequest;
import unnamed.RequestException;
import unnamed.HeaderFooterAdapter;
import unnamed.AccountDetailView;
import unnamed.ProgressPanel;
import unnamed.DeviceInfo;
import unnamed.CacheFileUtils;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;
import unnamed.AccountListItem;
import unnamed.FundRequestMapper;
import unnamed.FinancialWebFragment;
import unnamed.AccountRefreshTask;
import unnamed.AccountDismissListener;
import unnamed.AccountPositionAdapter;
import unnamed.FundActivationCallback;
import unnamed.AccountPositionCallback;
import unnamed.RewardCallback;
import unnamed.ActivationCallback;
import unnamed.AccountDetailBasisTypeComparator;
import unnamed.MessageLoadingDialog;

@EActivity(R.layout.activity_lanrovan_account_detail)
public class LanrovanAccountDetailActivity extends BaseFragmentActivity
  implements AdapterView.OnItemClickListener
{

  @ViewById(R.id.account_detail_list)
  ListView listView;

  private Account account;

  private AccountDetailView headerAdapter;

  private ProgressPanel footerAdapter;

  private AccountPositionAdapter positionAdapter;

  private HeaderFooterAdapter<AccountPositionAdapter> listAdapter;

  private CancellableRequest positionRequest;

  private AccountPositionListResult positionResult;

  private CancellableRequest rewardRequest;

  private GetUnWithdrawedFinanceRewardResult rewardResult;

  private MessageLoadingDialog rewardDialog;

  private CancellableRequest activationRequest = null;

  private CancellableRequest maybeActivatedRequest = null;

  private Handler handler;

  @Override
  public boolean hasHeader() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.ban, R.anim.go_right_out);
  }

  @Override
  public boolean onOptionSelected(int menuItemId) {
    boolean bool = false;
    // The navigation button consumes the event after running the same back handling as the
    // hardware key; every other id is left to the superclass.
    if (menuItemId == R.id.title_btn_navi) {
      onBackPressed();
      bool = true;
    }
    else {
      bool = super.onOptionSelected(menuItemId);
    }
    return bool;
  }

  @AfterViews
  void initViews() {
    // `setupListView` must run before `restoreHeaderData`, because restoring binds the header
    // adapter and starts the cache load, which fills the adapters created here.
    configureTitleBar();
    setupListView();
    restoreHeaderData();
    handler = new Handler();
  }

  private void configureTitleBar() {
    getTitleBar().setTitle(R.string.title_activity_lanrovan_account_detail, 0);
    getTitleBar()
      .setLeftItem(R.id.title_btn_navi, R.string.title_back, true);
    getTitleBar().setRightVisible(false);
  }

  private void setupListView()
  {
    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    headerAdapter = new AccountDetailView(this, inflater);

    footerAdapter = new ProgressPanel(inflater);
    positionAdapter = new AccountPositionAdapter(this);
    listAdapter = new HeaderFooterAdapter<>(listView, positionAdapter);

    listAdapter.appendHeader(headerAdapter.getView());
    listAdapter.appendFooter(footerAdapter.getView());

    listView.setAdapter(listAdapter);
    listView.setOnItemClickListener(this);
  }

  /**
   * If the extra is missing or fails to decode, `account` stays null. The header is then left
   * unbound, the cache name falls back to the name without an id, and `requestPositionList` sends
   * nothing.
   */
  private void restoreHeaderData() {
    account = null;
    Intent intent = getIntent();
    byte[] data = intent.getByteArrayExtra("EKHeaderData");
    if ((data != null) && (data.length >= 0)) {
      ByteArrayInputStream input = new ByteArrayInputStream(data);
      Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(input);
      try {
        // The unpacker catches any `Throwable`, so a corrupt extra only logs an error; both
        // streams are closed quietly in every case.
        account = unpacker.read(Account.class);
      }
      catch (Throwable e) {
        Logger.error("LanrovanAccountDetailActivity", "can't restore header data!", e);
      } finally {
        CollectionUtils.closeQuietly(input);
        CollectionUtils.closeQuietly(unpacker);
      }
    }

    if (account != null) {
      headerAdapter.bindCashAccount(new AccountListItem(account));
    }
    // The cache load starts whether or not an account was restored.
    loadCachedPositions();
  }

  /**
   * AndroidAnnotations runs this off the UI thread, so the file read and MessagePack decode don't
   * block the screen.
   */
  @Background
  void loadCachedPositions()
  {
    byte[] data = CacheFileUtils.read(CacheFileUtils.path(positionCacheName()));
    AccountPositionListResult positionResult2 = null;
    if ((data != null) && (data.length >= 0)) {
      ByteArrayInputStream input = new ByteArrayInputStream(data);
      Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(input);
      try
      {
        positionResult2 = unpacker.read(AccountPositionListResult.class);
      }
      catch (Throwable e) {
        // A corrupt or unreadable cache only logs an error; the null result still goes on to
        // trigger a network load below.
        Logger.error("LanrovanAccountDetailActivity", "can't restore data!", e);
      } finally {
        CollectionUtils.closeQuietly(input);
        CollectionUtils.closeQuietly(unpacker);
      }
    }
    // `reload` is true here, so even an empty or missing cache is followed by a fresh position
    // request from the API.
    onPositionsLoaded(true, positionResult2);
  }

  @UiThread
  void onPositionsLoaded(boolean opFlag, AccountPositionListResult positionResult2) {
    // When the helper is busy the result is dropped. When it is ready the positions are shown at
    // once, and otherwise an `AccountRefreshTask` carrying the same arguments is handed to
    // `runOnHelper`.
    if (!this.isHelperBusy()) {
      if (this.isHelperReady())
        showPositions(opFlag, positionResult2);
      else
        runOnHelper(new AccountRefreshTask(this, opFlag, positionResult2));
    }
  }

  @Override
  protected void onResume() {
    // Rewards are re-fetched each time the screen returns to the foreground, not only on first
    // creation.
    requestRewards();
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Cancels all four requests before destruction.
    if (activationRequest != null) activationRequest.cancel(true);
    if (maybeActivatedRequest != null) maybeActivatedRequest.cancel(true);
    if (positionRequest != null) positionRequest.cancel(true);
    if (rewardRequest != null) rewardRequest.cancel(true);
    super.onDestroy();
  }

  /**
   * Flattens the five position lists of a result into one list, dropping null entries and entries
   * without a `basis`. For example, two currents (one with null basis) and one fund give a
   * two-item list. A null result leaves the list and footer untouched, but `reload` still triggers
   * a request.
   */
  private void showPositions(boolean reload, AccountPositionListResult positionResult2) {
    if (positionResult2 != null) {
      // Kept so the next `requestPositionList` can send its `lastUptTime` and version for an
      // incremental update.
      positionResult = positionResult2;
      List positionList = new ArrayList();
      if (positionResult2.currents != null) {
        for (PositionCurrent current : positionResult2.currents) {
          if ((current == null) || (current.basis == null))
            continue;
          positionList.add(current);
        }
      }
      if (positionResult2.deposits != null) {
        for (PositionDeposit deposit : positionResult2.deposits) {
          if ((deposit == null) || (deposit.basis == null))
            continue;
          positionList.add(deposit);
        }
      }
      if (positionResult2.finalcials != null) {
        for (PositionFinalcial financial : positionResult2.finalcials) {
          if ((financial == null) || (financial.basis == null))
            continue;
          positionList.add(financial);
        }
      }
      if (positionResult2.funds != null) {
        for (PositionFund fund : positionResult2.funds) {
          if ((fund == null) || (fund.basis == null))
            continue;
          positionList.add(fund);
        }
      }
      if (positionResult2.nfnPositions != null) {
        for (NfnPosition nfnPosition : positionResult2.nfnPositions) {
          if ((nfnPosition == null) || (nfnPosition.basis == null))
            continue;
          positionList.add(nfnPosition);
        }
      }
      // The comparator fixes the display order across the mixed position types, so the order of
      // the loops above doesn't carry into the list.
      Collections.sort(positionList, new AccountDetailBasisTypeComparator(this, null));

      positionAdapter.setPositions(positionList);
      // The loading footer is removed as soon as any result, cached or fresh, has been shown.
      listAdapter.removeFooterSilently(footerAdapter.getView());
      positionAdapter.notifyDataSetChanged();
    }
    if (reload)
      requestPositionList();
  }

  /**
   * A null result clears `rewardResult` too, so the next reward request goes out without a
   * `lastUpdateTime` and asks for everything again.
   */
  private void showRewards(GetUnWithdrawedFinanceRewardResult result)
  {
    List rewards = null;
    if (result != null) {
      rewardResult = result;
      rewards = result.rewards;
    }
    else
    {
      rewardResult = null;
    }
    // Guarded because this can run before `setupListView` has created the adapter.
    if (positionAdapter != null)
    {
      positionAdapter.setRewards(rewards);
      positionAdapter.notifyDataSetChanged();
    }
  }

  private void requestPositionList() {
    if (account != null) {
      // Only the latest position request is kept; a newer call cancels the pending one, so an
      // older response can't overwrite a newer one.
      if (positionRequest != null) positionRequest.cancel(true);
      AccountPositionListRequest request = new AccountPositionListRequest();
      request.accountId = account.mId;

      // With no earlier result, the timestamp and version stay unset and the server is asked for
      // the full list.
      if (positionResult != null) {
        request.lastUpdateTime = positionResult.lastUptTime;
        request.version = positionResult.version;
      }
      try {
        positionRequest = getApiService().executeAccountPositionList(request, new AccountPositionCallback(this, null));
      } catch (RequestException e) {
        e.printStackTrace();
        // If the request can't even be issued, the footer is removed so the spinner doesn't stay
        // forever.
        listAdapter.removeFooterSilently(footerAdapter.getView());
      }
    }
  }

  /**
   * The name is keyed by account id, so each account keeps its own cache. An account with `mId` 42
   * maps to `"cache_file_no_15_42"`, and no account maps to `"cache_file_no_15"`.
   */
  private String positionCacheName() {
    return account != null ? "cache_file_no_15_" + account.mId : "cache_file_no_15";
  }

  private void requestRewards() {
    if (rewardRequest != null) rewardRequest.cancel(true);
    GetUnWithdrawedFinanceRewardRequest request = new GetUnWithdrawedFinanceRewardRequest();
    // Sends the last known update time, when there is one, for an incremental reward fetch.
    if (rewardResult != null) {
      request.lastUpdateTime = rewardResult.lastUpdateTime;
    }
    try {
      rewardRequest = getApiService().executeGetUnWithdrawedFinanceReward(request, new RewardCallback(this, null));
    } catch (RequestException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // `getItemAtPosition` goes through the header/footer adapter, so header and footer rows can
    // come back here. Only rewards and positions react, and the reward check comes first.
    Object item = parent.getItemAtPosition(position);
    if (item != null)
      if ((item instanceof UnWithdrawedFinanceReward))
        checkRewardActivation((UnWithdrawedFinanceReward)item);
      else if ((item instanceof IPosition))
        openPositionDetail((IPosition)item);
  }

  private void checkRewardActivation(UnWithdrawedFinanceReward reward) {
    // The dialog is created once and reused. It can be dismissed by back or an outside touch, and
    // its dismiss listener is wired up at creation.
    if (rewardDialog == null) {
      rewardDialog = new MessageLoadingDialog(this);
      rewardDialog.setMessage(R.string.tip_loading);
      rewardDialog.setCancelable(true);
      rewardDialog.setCanceledOnTouchOutside(true);
      rewardDialog.setOnDismissListener(new AccountDismissListener(this));
    }
    rewardDialog.show();
    // A repeated tap cancels the earlier activation check before starting a new one.
    if (activationRequest != null) {
      activationRequest.cancel(true);
    }
    CheckFinancesAccActivatedRequest request = new CheckFinancesAccActivatedRequest();
    try {
      activationRequest = getApiService().executeCheckFinancesAccActivated(request, new FundActivationCallback(this, null));
    }
    catch (RequestException e)
    {
      e.printStackTrace();
    }
  }

  private void openPositionDetail(IPosition position) {
    // The position is ignored when its basis type is 1 (a null basis does not count as type 1) or
    // when its funding state is `"onPassage"`.
    if ((position.getBasis() == null || position.getBasis().type != 1) && !isFundingOnPassage(position)){
        // Fund-style positions that meet the organisation test open the web fund page, and the
        // typed activities below are only a fallback.
        if (!tryOpenFundShow(position)) {
          Intent intent = null;
          if ((position instanceof PositionDeposit))
            intent = DeviceInfo.createActivityIntent(getContext(), DepositPositionActivity_.class);
          else if ((position instanceof PositionFinalcial))
            intent = DeviceInfo.createActivityIntent(getContext(), FinancialPositionActivity_.class);
          else if ((position instanceof NfnPosition))
            intent = DeviceInfo.createActivityIntent(getContext(), NfnPositionActivity_.class);
          else if ((position instanceof PositionFund)) {
            intent = DeviceInfo.createActivityIntent(getContext(), FundPositionActivity_.class);
          }
          // Types with no matching activity, such as `PositionCurrent`, open nothing.
          if (intent == null) return;

          MessagePack pack = new MessagePack();
          try {
            // The whole position is serialized with a fresh `MessagePack` and passed as
            // `"KEDetailData"`. The detail screen starts only when serialization produced bytes,
            // and a serialization error shows a toast instead.
            byte[] data = pack.write(position);
            if (data != null) {
              intent.putExtra("KEDetailData", data);
              startActivity(intent);
              overridePendingTransition(R.anim.go_right_in, R.anim.ban);
            }
          } catch (Throwable e) {
            AppGlobals.showToast("数据错误，无法查询该卡详情");
          }
        }
    }
  }

  /**
   * Only `PositionFund` and `NfnPosition` carry a funding state. Any other type keeps the empty
   * string, so it gives false, and `TextUtils.equals` also tolerates a null `fundingState`.
   */
  private boolean isFundingOnPassage(IPosition position)
  {
    String str = "";
    if (position != null) {
      if ((position instanceof PositionFund)) {
        str = ((PositionFund)position).fundingState;
      }
      else if ((position instanceof NfnPosition)) {
        str = ((NfnPosition)position).fundingState;
      }
    }

    return TextUtils.equals("onPassage", str);
  }

  private boolean tryOpenFundShow(IPosition position) {
    boolean flag = false;
    String str = null;
    Integer wacType = null;
    Integer fundSystem = null;
    // Every field in the chain is null-checked, so a position missing `orgId` or `orgType` falls
    // through to false. The test needs `orgId` 999 and `orgType` 1 together.
    if(position != null && position.getBasis() != null && position.getBasis().orgId != null && position.getBasis().orgId.intValue() == 999 && position.getBasis().orgType != null && position.getBasis().orgType.intValue() == 1)
    {
      if(position instanceof NfnPosition)
      {
        NfnPosition nfnPosition = (NfnPosition)position;
        str = nfnPosition.tradeCode;
        wacType = nfnPosition.wacType;
        fundSystem = nfnPosition.sourceSystem;
      } else
      if(position instanceof PositionFund)
      {
        PositionFund positionFund = (PositionFund)position;
        str = positionFund.fundCode;
        wacType = positionFund.wacType;
        fundSystem = positionFund.sourceSystem;
      }
      // An empty or missing code, or a position type other than the two above, returns false so
      // the caller opens the typed activity.
      if(!ValidationUtils.isEmpty(str))
      {
        FinancialWebFragment fragment = new FinancialWebFragment();
        fragment.loadFromTarget(FundRequestMapper.create(str, wacType, fundSystem));
        Intent intent = DeviceInfo.createActivityIntent(this, JalvotraFundShowActivity_.class);
        // The fragment is not put into the intent; it is registered with the object from
        // `getPreferenceSync()`, and only the id returned by `register` travels as an extra.
        intent.putExtra("ekFragmentRequestId", AppGlobals.getInstance().getPreferenceSync().register(fragment));
        startActivity(intent);
        overridePendingTransition(R.anim.go_right_in, R.anim.ban);
        flag = true;
      }
    }
    return flag;
  }

  /**
   * Writes under the same `positionCacheName()` that `loadCachedPositions` reads, on a background
   * thread. A null result writes nothing, and a failure only logs.
   */
  @Background
  public void cachePositionResult(AccountPositionListResult positionResult2) {
    if (positionResult2 != null) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      Packer packer = MessagePackFactory.getInstance().createPacker(output);
      try {
        packer.write(positionResult2);
        CacheFileUtils.write(output.toByteArray(), CacheFileUtils.path(positionCacheName()));
      }
      catch (Throwable e) {
        Logger.error("LanrovanAccountDetailActivity", "can't save data!", e);
      } finally {
        CollectionUtils.closeQuietly(output);
        CollectionUtils.closeQuietly(packer);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1010 starts the maybe-activated check whatever the result code or data.
    if (requestCode == 1010)
      requestMaybeActivatedCheck();
  }

  private void requestMaybeActivatedCheck()
  {
    // Unlike the other requests, a pending check is not cancelled and replaced; a new one starts
    // only when the previous one is no longer pending.
    if (!RequestStates.isPending(maybeActivatedRequest)) {
      FinanceAccMaybeActivatedRequest request = new FinanceAccMaybeActivatedRequest();
      try {
        maybeActivatedRequest = getApiService().executeFinanceAccMaybeActivated(request, new ActivationCallback(this, null));
      } catch (RequestException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The public static methods from here on give code outside the class read access to private
   * fields, and a way to call private methods, through a passed activity instance.
   */
  public static CancellableRequest getActivationRequest(LanrovanAccountDetailActivity activity)
  {
    return activity.activationRequest;
  }

  public static void applyRewards(LanrovanAccountDetailActivity activity, GetUnWithdrawedFinanceRewardResult result)
  {
    activity.showRewards(result);
  }

  /**
   * Passing true for `reload` shows the result and then also asks the server for fresh positions.
   */
  public static void applyPositions(LanrovanAccountDetailActivity activity, boolean reload, AccountPositionListResult result)
  {
    activity.showPositions(reload, result);
  }

  public static ProgressPanel getFooterAdapter(LanrovanAccountDetailActivity activity)
  {
    return activity.footerAdapter;
  }

  public static HeaderFooterAdapter getListAdapter(LanrovanAccountDetailActivity activity)
  {
    return activity.listAdapter;
  }

  public static AccountPositionAdapter getPositionAdapter(LanrovanAccountDetailActivity activity)
  {
    return activity.positionAdapter;
  }

  public static MessageLoadingDialog getRewardDialog(LanrovanAccountDetailActivity activity)
  {
    return activity.rewardDialog;
  }

  public static void triggerMaybeActivatedCheck(LanrovanAccountDetailActivity activity)
  {
    activity.requestMaybeActivatedCheck();
  }

  /**
   * Returns the handler created at the end of `initViews`, so it is null before the views are set
   * up.
   */
  public static Handler getHandler(LanrovanAccountDetailActivity activity)
  {
    return activity.handler;
  }

  public static void triggerPositionList(LanrovanAccountDetailActivity activity)
  {
    activity.requestPositionList();
  }

  /**
   * Cancels any pending reward request and starts a new one, like a resume does.
   */
  public static void triggerRewards(LanrovanAccountDetailActivity activity)
  {
    activity.requestRewards();
  }
}
