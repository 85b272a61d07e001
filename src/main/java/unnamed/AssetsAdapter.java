package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalvotra.moneymgr.vo.SevenDayNotUploadAccount;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.ListViewAnimateDecorator;
import com.lanrovan.sdk.assets.app.view.component.MoneyHomeListView;
import com.lanrovan.sdk.assets.app.view.component.helper.SwiperViewHelper;
import com.lanrovan.sdk.assets.app.vo.AssetSection;
import com.lanrovan.sdk.assets.app.vo.MyAssetUIData;
import com.lanrovan.sdk.assets.data.entity.Banner;
import com.lanrovan.sdk.assets.data.entity.MyAsset;
import com.lanrovan.sdk.assets.data.entity.MyAssetGroup;
import com.lanrovan.sdk.assets.data.entity.MyAssetSummary;
import com.lanrovan.sdk.assets.data.entity.PrettyWord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of the assets home: the totals (market value of all groups, holding gain, yesterday's
 * income), the banners, a tip (accounts not updated for 7 days, or a saying), then per group its
 * header and its assets. An asset row slides open to its actions (redeem, edit, delete, refresh).
 * The summary arrives on the assets SDK's bus and goes through the decorator, which copies rows.
 */
public class AssetsAdapter extends MoneyHomeListView.SectionAdapter {
    static final int TYPE_MARKET_VALUE = 0;
    static final int TYPE_BANNER = 1;
    static final int TYPE_TIP = 2;
    static final int TYPE_SECTION = 3;
    static final int TYPE_ASSET = 4;

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final Set<SwiperViewHelper> openRows = new HashSet<>();
    private MyAssetSummary summary;
    private BannerModel bannerModel;
    private PrettyWord prettyWord;
    private List<SevenDayNotUploadAccount> errorAccounts = new ArrayList<>();
    private SwiperViewHelper.OnAssetActionListener listener;
    private ListViewAnimateDecorator decorator;
    private int pinnedSection = -1;

    public AssetsAdapter(Context context) {
        this.context = context;
    }

    /** The decorator shown in the list; a summary from the bus reaches the list through it. */
    public void setDecorator(ListViewAnimateDecorator decorator) {
        this.decorator = decorator;
        if (!AssetsManager.getInstance().getEventBus().isRegistered(this)) {
            AssetsManager.getInstance().getEventBus().register(this);
        }
    }

    public void onEventMainThread(MyAssetSummary result) {
        if (decorator != null) {
            decorator.setSummary(result);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItemClickListener(SwiperViewHelper.OnAssetActionListener listener) {
        this.listener = listener;
    }

    public void setSummary(MyAssetSummary summary) {
        this.summary = summary;
        rebuild();
    }

    public void setBannerModel(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
        rebuild();
    }

    public void setPrettyWord(PrettyWord prettyWord) {
        this.prettyWord = prettyWord;
        rebuild();
    }

    public void setErrorAccounts(List<SevenDayNotUploadAccount> accounts) {
        errorAccounts = accounts == null ? new ArrayList<SevenDayNotUploadAccount>() : accounts;
        rebuild();
    }

    /** Signed out: no rows. */
    public void detach() {
        summary = null;
        pinnedSection = -1;
        rebuild();
    }

    public void attachView(int sectionPosition, MoneyHomeListView listView) {
        pinnedSection = sectionPosition;
    }

    public void setListView(MoneyHomeListView listView) {
        pinnedSection = -1;
    }

    /** Closes a row whose actions are open; true when one was. */
    public boolean hasContent() {
        boolean open = !openRows.isEmpty();
        for (SwiperViewHelper row : new ArrayList<>(openRows)) {
            row.close();
        }
        openRows.clear();
        return open;
    }

    private void rebuild() {
        items.clear();
        if (summary != null) {
            items.add(summary);
            if (bannerModel != null && !bannerModel.isEmpty()) {
                items.add(bannerModel);
            }
            if (!errorAccounts.isEmpty()) {
                items.add(context.getString(R.string.as_home_error_accounts, errorAccounts.size()));
            } else if (prettyWord != null) {
                items.add(prettyWord.content + " —— " + prettyWord.author);
            }
            if (summary.assetGroups != null) {
                for (MyAssetGroup group : summary.assetGroups) {
                    items.add(new AssetSection(group, colorOf(group.groupId)));
                    if (group.myPositions != null) {
                        for (MyAsset asset : group.myPositions) {
                            items.add(new MyAssetUIData(asset));
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private static int colorOf(int groupId) {
        switch (groupId) {
            case MyAsset.ASSETS_TYPE_BANK_FINANCING:
                return R.color.as_home_group_bank;
            case MyAsset.ASSETS_TYPE_FIXED_INCOME:
                return R.color.as_home_group_fixed;
            case MyAsset.ASSETS_TYPE_EQUITY_REITS:
                return R.color.as_home_group_equity;
            default:
                return R.color.as_home_group_other;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = position < 0 || position >= items.size() ? null : items.get(position);
        if (item instanceof MyAssetSummary) {
            return TYPE_MARKET_VALUE;
        } else if (item instanceof BannerModel) {
            return TYPE_BANNER;
        } else if (item instanceof AssetSection) {
            return TYPE_SECTION;
        } else if (item instanceof MyAssetUIData) {
            return TYPE_ASSET;
        }
        return TYPE_TIP;
    }

    @Override
    public boolean isSectionType(int viewType) {
        return viewType == TYPE_SECTION;
    }

    @Override
    public boolean isMarketValueType(int viewType) {
        return viewType == TYPE_MARKET_VALUE;
    }

    @Override
    public boolean isSectionFooterType(int viewType) {
        return false;
    }

    @Override
    public int getSectionColorRes(int position) {
        Object item = getItem(position);
        return item instanceof AssetSection ? ((AssetSection) item).colorRes : R.color.as_home_group_other;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (getItemViewType(position)) {
            case TYPE_MARKET_VALUE:
                return summaryView((MyAssetSummary) item, convertView != null ? convertView
                    : inflater.inflate(R.layout.as_home_item_summary, parent, false));
            case TYPE_BANNER:
                return bannerView((BannerModel) item);
            case TYPE_SECTION:
                return sectionView((AssetSection) item, convertView != null ? convertView
                    : inflater.inflate(R.layout.as_home_item_section, parent, false));
            case TYPE_ASSET:
                return assetView((MyAssetUIData) item, convertView, parent);
            default:
                View tip = convertView != null ? convertView : inflater.inflate(R.layout.as_home_item_tip, parent, false);
                ((TextView) tip.findViewById(R.id.tvTip)).setText(String.valueOf(item));
                return tip;
        }
    }

    private View summaryView(MyAssetSummary s, View v) {
        long total = 0;
        long yesterday = 0;
        if (s.assetGroups != null) {
            for (MyAssetGroup g : s.assetGroups) {
                total += g.money;
                yesterday += g.incomeLastDayEveryGroup;
            }
        }
        long profit = s.totalProfit == null ? 0 : s.totalProfit;
        ((TextView) v.findViewById(R.id.tvTotalMarketValue)).setText(ProfitColorResolver.formatAmount(total));
        TextView profitView = (TextView) v.findViewById(R.id.tvTotalProfit);
        profitView.setText(context.getString(R.string.as_home_total_profit, ProfitColorResolver.formatProfit(profit)));
        ((TextView) v.findViewById(R.id.tvYesterdayGain)).setText(
            context.getString(R.string.as_home_yesterday_gain, ProfitColorResolver.formatProfit(yesterday)));
        ((TextView) v.findViewById(R.id.tvAssetsCount)).setText(
            context.getString(R.string.as_home_assets_count, s.totalNum == null ? 0 : s.totalNum));
        return v;
    }

    private View bannerView(BannerModel model) {
        ViewFlipper flipper = new ViewFlipper(context);
        flipper.setFlipInterval(4000);
        for (final Banner banner : model.banners) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.as_home_banner_height));
            image.setContentDescription(banner.url);
            if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(banner.imageUrl, image);
            }
            image.setOnClickListener(v -> UrlRouter.open(context, banner.url));
            flipper.addView(image);
        }
        return flipper;
    }

    private View sectionView(AssetSection section, View v) {
        MyAssetGroup group = section.group;
        v.setBackgroundResource(section.colorRes);
        ((TextView) v.findViewById(R.id.tvGroupName)).setText(group.group);
        ((TextView) v.findViewById(R.id.tvGroupMoney)).setText(ProfitColorResolver.formatAmount(group.money));
        ((TextView) v.findViewById(R.id.tvGroupGain)).setText(
            context.getString(R.string.as_home_yesterday_gain, ProfitColorResolver.formatProfit(group.incomeLastDayEveryGroup)));
        return v;
    }

    private View assetView(MyAssetUIData data, View convertView, ViewGroup parent) {
        final SwiperViewHelper row = SwiperViewHelper.create(context, convertView, parent,
            R.layout.as_home_item_asset, R.layout.as_home_item_asset_actions);
        final MyAsset asset = data.getMyAsset();
        MoneyBaseAdapterHelper main = row.getMainHelper();
        main.setText(R.id.tvAssetName, asset.name);
        main.setText(R.id.tvMarketValue, data.strMarketValue);
        main.setText(R.id.tvProfit, data.strProfit);
        ((TextView) main.findView(R.id.tvProfit)).setTextColor(data.earingsMoneyColor);
        main.setText(R.id.tvProfitRate, data.strProfitRate);
        ((TextView) main.findView(R.id.tvProfitRate)).setTextColor(data.colorByProfitRate);
        View actions = row.getView();
        bindAction(row, actions.findViewById(R.id.tvRedeem), asset, asset.redeemAble && asset.manual);
        bindAction(row, actions.findViewById(R.id.tvEdit), asset, isStock(asset.assetsType));
        bindAction(row, actions.findViewById(R.id.tvDel), asset, asset.deleteAble);
        bindAction(row, actions.findViewById(R.id.tvRefresh), asset, asset.refreshAble && !asset.manual);
        row.setOnStateListener(open -> {
            if (open) {
                openRows.add(row);
            } else {
                openRows.remove(row);
            }
        });
        return row.getView();
    }

    private void bindAction(final SwiperViewHelper row, View action, final MyAsset asset, boolean shown) {
        action.setVisibility(shown ? View.VISIBLE : View.GONE);
        action.setOnClickListener(v -> {
            row.close();
            if (listener != null) {
                listener.onAssetAction(asset, v);
            }
        });
    }

    private static boolean isStock(int type) {
        return type == MyAsset.ASSETS_TYPE_MANUAL_STOCK_CN || type == MyAsset.ASSETS_TYPE_MANUAL_STOCK_US
            || type == MyAsset.ASSETS_TYPE_MANUAL_STOCK_HK;
    }
}
