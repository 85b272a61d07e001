/*
 * Shows the available banks as a list and opens a bank's login screen on tap. Each time the
 * fragment becomes visible, loadBanks reads bank rows from the local database off the main thread.
 * It turns them into NbkBank objects and hands them to showBanks, which fills BankAdapter on the
 * UI thread. initViews wraps the adapter in a header/footer adapter holding a progress footer, a
 * manual-add row and a banner header. The flags viewReady and firstLoad link view setup, refreshes
 * and loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.jalvotra.moneymgr.vo.dbean.DBeanNBKBanksDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lanrovan.csw.protocols.vo.NbkBank;
import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.cc_fragment_bank_list)
public class BankListFragment extends VisibilityAwareFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.list_view)
    ListView listView;

    private BankAdapter bankAdapter;

    private HeaderFooterAdapter<BankAdapter> wrapperAdapter;

    /**
     * Set in initViews and read by BankAdapter whenever it creates a row.
     */
    LayoutInflater inflater;

    private ProgressPanel footerFactory;

    private ClearableImageAware adImage;

    /**
     * True from the end of initViews until onDestroyView. refreshIfReady loads only while it is
     * set.
     */
    private boolean viewReady;

    /**
     * Keeps the progress footer in place until the first load result arrives, even when that
     * result is empty.
     */
    private boolean firstLoad = true;

    @AfterViews
    void initViews() {
        // Relies on getActivity being non-null, which holds while the view is being set up.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        bankAdapter = new BankAdapter(this);

        wrapperAdapter = new HeaderFooterAdapter<>(listView, bankAdapter);

        listView.setAdapter(wrapperAdapter);
        listView.setOnItemClickListener(this);

        footerFactory = new ProgressPanel(inflater);
        firstLoad = true;
        // The progress panel's view is kept in footerFactory so showBanks can later remove that
        // same view.
        wrapperAdapter.appendFooter(footerFactory.getView());

        addAddAccountItem(inflater, wrapperAdapter);

        addBanner(inflater, wrapperAdapter);

        viewReady = true;
    }

    /**
     * Builds the fixed footer row that opens manual account adding. It reuses the bank row layout
     * and needs explicit list layout params because it is inflated without a parent.
     */
    private void addAddAccountItem(LayoutInflater inflater, HeaderFooterAdapter wrapperAdapter) {
        View rootView = inflater.inflate(R.layout.cc_account_item, null);
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        TextView nameView = (TextView) rootView.findViewById(R.id.name_view);
        ImageView logoView = (ImageView) rootView.findViewById(R.id.logo_view);
        nameView.setText(R.string.cc_manual_add_account);
        logoView.setBackgroundResource(R.drawable.cc_background_cell_add);
        rootView.setOnClickListener(new BankAddClickListener(this));

        wrapperAdapter.appendFooter(rootView);
    }

    /**
     * Adds a full-width banner header whose height is 37% of the screen width; for example, 1080
     * px wide gives (int)(1080 × 0.37) = 399 px. The image is loaded from the reward manager's
     * active banner URL, cached on disk only and stretched to fit.
     */
    void addBanner(LayoutInflater inflater, HeaderFooterAdapter wrapperAdapter) {
        Activity activity = getActivity();
        if (activity != null && wrapperAdapter != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().
                    cacheOnDisk(true).cacheInMemory(false).
                    imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
            ImageView rootView = new ImageView(activity);
            rootView.setScaleType(ImageView.ScaleType.FIT_XY);

            int width = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getWidth();

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, (int) (width * 0.37));

            rootView.setLayoutParams(params);

            // Kept so onDestroyView can clear the loaded image from the view.
            adImage = new ClearableImageAware(rootView, false);

            ImageLoader.getInstance().displayImage(AppGlobals.getNetworkModule().getRewardV1Manager().getActiveBannerUrl(),
                    adImage, options);

            wrapperAdapter.appendHeader(rootView);
        }
    }

    /**
     * Opens the web screen with the active rules URL passed under the PushOpenUrl extra.
     */
    @Click(R.id.ad_web)
    void openWebLink() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = DeviceInfo.createActivityIntent(activity, WebActivity_.class);
            intent.putExtra("PushOpenUrl", AppGlobals.getNetworkModule().getRewardV1Manager().getActiveRulesUrl());

            startActivity(intent);
            activity.overridePendingTransition(R.anim.cc_slide_in_right, R.anim.cc_still);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = getActivity();
        if (activity != null) {
            // Positions count header and footer rows, so the item is fetched through the parent.
            // Only NbkBank items lead to a login screen.
            Object item = parent.getItemAtPosition(position);
            if (item != null && item instanceof NbkBank) {
                NbkBank bank = (NbkBank)item;
                Intent intent = LoginIntentFactory.nbkBankLoginIntent(activity, bank);
                // A null intent means no login screen could be built for this bank, and the user
                // gets an error toast. The tap is tracked only when navigation happens.
                if (intent != null) {
                    ActionTracker.trackActionWithValue(12, bank.bankId);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.cc_slide_in_right, R.anim.cc_still);
                } else {
                    AppGlobals.showToast("数据错误，无法跳转!");
                }
            }
        }
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();

        // Reloads every time the fragment becomes visible, so database changes show up when the
        // user returns.
        loadBanks();
    }

    @Override
    public void onDestroyView() {
        // Cleared first so refreshIfReady stops loading for a view that is being torn down.
        viewReady = false;

        if (adImage != null) {
            adImage.clear();
        }

        super.onDestroyView();
    }

    public void refreshIfReady() {
        if (isVisibleToUser() && viewReady) {
            loadBanks();
        }
    }

    @UiThread
    void showBanks(List<NbkBank> banks) {
        // The null checks skip results that arrive before initViews has built the adapters.
        if (wrapperAdapter != null && footerFactory != null && bankAdapter != null) {
            // The progress footer is removed on the first result or on any non-empty one. Later
            // empty results only empty the list.
            if (!CollectionUtils.isEmpty(banks) || firstLoad) {
                firstLoad = false;
                wrapperAdapter.removeFooterSilently(footerFactory.getView());
            }
            bankAdapter.setBanks(banks);
        }
    }

    /**
     * Runs off the main thread. It queries only rows marked available, in ascending order number,
     * and skips rows that are null or not visible.
     */
    @Background
    void loadBanks() {
        List<NbkBank> beans = null;

        try {
            List<BankRecord> infos = AppGlobals.getSessionManager().getDaoSession().getNBKBanksDao().queryBuilder()
                    .where(DBeanNBKBanksDao.Properties.IsAvailableColumn.eq(true))
                    .orderAsc(DBeanNBKBanksDao.Properties.OrderNoColumn).build().list();

            if (!CollectionUtils.isEmpty(infos)) {
                beans = new ArrayList<>();

                for (BankRecord info : infos) {
                    if (info != null && info.isVisible()) {
                        NbkBank bean = new NbkBank();
                        // Each record field is copied onto the NbkBank field shown; the favorite
                        // flag sets hasSmsCaptcha and the code sets phone.
                        bean.bankId = AmountConverter.convert(info.getId());
                        bean.bankName = info.getName();
                        bean.hasSmsCaptcha = info.isFavorite();
                        bean.isAvailable = info.isVisible();
                        bean.orderNo = info.getSortOrder();
                        bean.phone = info.getCode();

                        // No entries gives a null entry list, and such a bank is dropped below.
                        if (CollectionUtils.isEmpty(info.getEntries())) {
                            bean.nbkInputTypeInfos = null;
                        } else {
                            bean.nbkInputTypeInfos = new ArrayList<>();

                            for (BankEntry entry : info.getEntries()) {
                                // An entry counts as enabled when its flag is true or unset.
                                // Disabled entries and null entries are dropped.
                                if (entry != null && (entry.getEnabled() == null || entry.getEnabled())) {
                                    NbkInputTypeInfo entryBean = new NbkInputTypeInfo();

                                    entryBean.accHint = entry.getTitle();
                                    entryBean.nbkBankId = entry.getId();
                                    entryBean.parseRule = entry.getRemark();
                                    entryBean.pwdHint = entry.getAccount();
                                    entryBean.type = entry.getType();
                                    entryBean.isAvailable = entry.getEnabled();

                                    bean.nbkInputTypeInfos.add(entryBean);
                                }
                            }
                        }

                        // A bank is listed only if at least one entry survived. For example,
                        // entries [false, null] keep one entry and the bank stays, while [false]
                        // alone leaves an empty list and the bank is dropped.
                        if (bean.nbkInputTypeInfos != null && bean.nbkInputTypeInfos.size() > 0) {
                            beans.add(bean);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // on any failure the list is shown empty
            beans = null;
        }

        // A failed query and an empty result both arrive here as null, which showBanks turns into
        // an empty list.
        showBanks(beans);
    }
}
