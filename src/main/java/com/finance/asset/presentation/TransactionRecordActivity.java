/*
 * A paged list of trade records. loadData requests page pageNumber on the io scheduler and
 * delivers the result on the main thread. handleResult passes each page to the adapter, which
 * flattens position trades into typed rows, and advances pageNumber only while the server reports
 * another page. The load-more container triggers further loads through mainHandler. Every request
 * is added to subscriptions, and onDestroy unsubscribes them all, so the subscriptions must exist
 * before the first loadData.
 */
package com.finance.asset.presentation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.asset.data.entity.PositionTradeBean;
import com.finance.asset.data.entity.TradeItemBean;
import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.presentation.widget.loadmore.LoadMoreListViewContainer;
import com.sdkfinanceasset.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.AssetApi;
import unnamed.BaseAdapterHelper;
import unnamed.LoadMoreContainer;
import unnamed.LoadMoreHandler;
import unnamed.ToastHelper;
import rx.android.schedulers.AndroidSchedulers;

public class TransactionRecordActivity extends Activity implements View.OnClickListener {

    /**
     * One flattened row. Type 0 is a section title, 1 is a trade followed by a divider, 2 is the
     * last trade of a group, and 3 is the empty placeholder; only the trade types carry item.
     */
    class TransactionRecordItem {
        TradeItemBean item;
        String title;
        int type;
    }

    class TransactionRecordAdapter extends BaseAdapter {
        private Context context;
        private List<TransactionRecordItem> items = new ArrayList<>();

        /**
         * initViews passes null here, so a new adapter starts with just the empty placeholder row.
         */
        public TransactionRecordAdapter(Context context, TradeListBean tradeListBean) {
            this.context = context;
            updateData(tradeListBean, true);
        }

        /**
         * When clearAll is true the page replaces the rows; when it is false the page is appended
         * after the existing rows.
         */
        public void updateData(TradeListBean tradeListBean, boolean clearAll) {
            if (clearAll) {
                items.clear();
            }

            // The placeholder is added only when the list is left empty. An empty later page
            // therefore keeps the existing rows and returns without a refresh, because nothing
            // changed.
            if (tradeListBean == null || tradeListBean.getPositionTrades() == null|| tradeListBean.getPositionTrades().size()==0){
                if (items.size() ==0) {
                    TransactionRecordItem emptyItem = new TransactionRecordItem();
                    emptyItem.type = 3;
                    items.add(emptyItem);
                    notifyDataSetChanged();
                }
                return;
            }

            for (PositionTradeBean positionTradeBean : tradeListBean.getPositionTrades()) {
                // A blank title adds no header, but that group's trades are still listed.
                if (!TextUtils.isEmpty(positionTradeBean.getTitle())) {
                    TransactionRecordItem item = new TransactionRecordItem();
                    item.title = positionTradeBean.getTitle();
                    item.type = 0;
                    items.add(item);
                }
                if (positionTradeBean.getTrades()!=null){
                    int size = positionTradeBean.getTrades().size();
                    for (int i=0;i<size;i++){
                        TransactionRecordItem tradePositionItem = new TransactionRecordItem();
                        tradePositionItem.item = positionTradeBean.getTrades().get(i);
                        // Only the last trade of a group gets type 2. For example, three trades
                        // give types 1, 1, 2, and a single trade gives 2.
                        tradePositionItem.type = i == positionTradeBean.getTrades().size() - 1 ? 2 : 1;
                        items.add(tradePositionItem);
                    }
                }
            }
            notifyDataSetChanged();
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

        /**
         * convertView is ignored. Each row is built by BaseAdapterHelper from the layout that
         * matches its type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseAdapterHelper viewHolder;
            TransactionRecordItem tradePositionItemBean = items.get(position);
            if (tradePositionItemBean.type == 0) {
                viewHolder = new BaseAdapterHelper(context, parent, R.layout.sdk_finance_asset_item_section_title, position)
                        .setText(R.id.tvTitleName, tradePositionItemBean.title);
            } else if (tradePositionItemBean.type == 3) {
                viewHolder = new BaseAdapterHelper(context, parent, R.layout.sdk_finance_asset_item_transaction_record_empty, position);
            } else {
                TradeItemBean tradeBean = tradePositionItemBean.item;
                String description = tradeBean.getStatusTips();
                // The color string from the bean goes through Color.parseColor, which throws on a
                // string it cannot parse, so each trade must carry a valid color.
                viewHolder = new BaseAdapterHelper(context, parent, R.layout.sdk_finance_asset_item_transaction_record, position)
                                .setText(R.id.tvProductName, tradeBean.getProductName())
                                .setText(R.id.amountValue, tradeBean.getAmountValue())
                                .setText(R.id.operationDesc, tradeBean.getOperationDesc())
                                .setText(R.id.operationStatus, tradeBean.getOperationStatus())
                                .setTextColor(R.id.operationStatus, Color.parseColor(tradeBean.getColor()))
                                .setText(R.id.tvDescription, description);
                TextView operationDesc = (TextView) viewHolder.getView(R.id.operationDesc);
                operationDesc.setCompoundDrawablesWithIntrinsicBounds(getIconResId(tradeBean), 0, 0, 0);
                // The half divider shows only under non-final trades, so it separates trades
                // within a group but not the groups themselves.
                viewHolder.getView(R.id.halfDivider).setVisibility(tradePositionItemBean.type == 1 ? View.VISIBLE : View.GONE);
                // The description line takes no space when the status tips text is empty.
                viewHolder.getView(R.id.tvDescription).setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
            }
            return viewHolder.getConvertView();
        }
    }

    private CompositeSubscription subscriptions;
    private TransactionRecordAdapter adapter;
    /**
     * The page to request next. Page 1 clears the adapter, and later pages append to it.
     */
    private int pageNumber = 1;
    /**
     * Holds the last page's hasNextPage flag, which decides whether pageNumber advances.
     */
    private AtomicBoolean hasNextPage = new AtomicBoolean(true);
    private LoadMoreListViewContainer loadMoreContainer;
    /**
     * Used to move load-more requests onto the main thread's queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        setContentView(R.layout.sdk_finance_asset_activity_transaction_record);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Maps the bean's icon code to a drawable: 0 is bonus, 1 is buy, 2 is redeem, and any other
     * value falls back to the default icon.
     */
    private int getIconResId(TradeItemBean tradeBean) {
        int resId;
        switch(tradeBean.getIcon()) {
            case 0:
                resId = R.drawable.sdk_finance_asset_icon_bonus;
                break;
            case 1:
                resId = R.drawable.sdk_finance_asset_icon_buy;
                break;
            case 2:
                resId = R.drawable.sdk_finance_asset_icon_redeem;
                break;
            default:
                resId = R.drawable.sdk_finance_asset_icon_default;
        }
        return resId;
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.vTitle);
        if (tvTitle != null) {
            String title = tvTitle.getText().toString();
            if (TextUtils.isEmpty(title)) {
                tvTitle.setText(getTitle());
            }
        }
        TextView tvLeft = (TextView) findViewById(R.id.vLeft);
        if (tvLeft != null) {
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMorelistviewContainer);
        loadMoreContainer.useDefaultFooter();

        adapter = new TransactionRecordAdapter(this, null);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer frame) {
                // loadData is posted rather than called directly, so it runs later on the main
                // thread instead of inside the container's callback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
    }


    private void loadData() {
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // adapter and container are touched.
        subscriptions.add(AssetApi.getService().getTradeList(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing()) {
                            // A failure is reported to the container with code -1 and an empty
                            // message, and is skipped once the activity is finishing.
                            loadMoreContainer.loadMoreError(-1, "");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((TradeListBean) o);
                    }

                    public void handleResult(TradeListBean bean) {
                        // A null page is ignored without updating the container.
                        if (isFinishing() || null == bean) {
                            return;
                        }
                        hasNextPage.set(bean.isHasNextPage());
                        // Only page 1 clears the existing rows, so a refresh of the first page
                        // replaces them and any later page appends.
                        adapter.updateData(bean, pageNumber == 1);
                        if (!hasNextPage.get()) {
                            // The no-more-data toast appears only after paging. A first page that
                            // is also the last stays silent.
                            if (pageNumber != 1) {
                                new ToastHelper(TransactionRecordActivity.this).show(R.string.sdk_finance_asset_no_more_data);
                            }
                            // The second argument follows hasNextPage: false here and true in the
                            // branch below.
                            loadMoreContainer.loadMoreFinish(false, false);
                        } else {
                            // For example, page 1 reporting another page sets pageNumber to 2, so
                            // the next load-more requests page 2.
                            pageNumber++;
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    }
                }));

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.vLeft) {
            finish();
        }
    }
}
