/*
 * Shows the finance shelf as a pull-to-refresh list. onViewCreated builds the presenter, registers
 * one adapter delegate per item kind and requests the first load. The ShelfContract.View methods
 * then feed items into the adapter. A pull, an account-status broadcast or a finished countdown
 * each call loadData(false). Countdown rows tick once a second through an Rx subscription held in
 * a CompositeSubscription that is torn down with the view. Each row reaches its TextView through a
 * hash-keyed map of weak references shared with the countdown delegate.
 */
package com.finance.shelf.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.shelf.presentation.adapter.BaseItemAdapterDelegate;
import com.finance.shelf.presentation.widget.PullToRefreshHeader;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AnnounceDelegate;
import unnamed.BannerDelegate;
import unnamed.CountDownDelegate;
import unnamed.CountDownItem;
import unnamed.EmptyDelegate;
import unnamed.FpClassifyDelegate;
import unnamed.FpTabDelegate;
import unnamed.FuncDelegate;
import unnamed.FuncGridDelegate;
import com.lanrovan.android.financelib.ui.ListItem;
import unnamed.Logger;
import unnamed.NoticeDelegate;
import unnamed.ShelfComponent;
import unnamed.ShelfContract;
import unnamed.ShelfFooterDelegate;
import unnamed.ShelfInteractor;
import unnamed.ShelfPresenter;
import unnamed.ShelfSpaceDelegate;
import unnamed.ShelfTitleDelegate;
import unnamed.ShelfViewModel;
import unnamed.TagDelegate;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ShelfFragment extends Fragment implements ShelfContract.View<ListItem> {

    private static final String TAG = ShelfFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the page parameter that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";

    private String param;
    public PtrClassicFrameLayoutExt pullRefreshLayout;
    public RecyclerView recyclerView;
    public MultiTypeAdapter<ListItem> adapter;
    private LinearLayoutManager layoutManager;

    private View rootView;

    private ShelfContract.Presenter presenter;

    /**
     * Keyed by CountDownItem.hashCode(); the map is handed to CountDownDelegate, and the tick
     * handler looks views up here. Weak references let recycled or detached views be collected.
     */
    private SparseArray<WeakReference<TextView>> countDownViews = new SparseArray<>();
    /**
     * The one active countdown; it is also stored in subscriptions, so it can be removed from
     * there when a new countdown replaces it.
     */
    private Subscription countDownSubscription;

    /**
     * Replaced, not just cleared, in onDestroyView: an RxJava 1 CompositeSubscription that has
     * been unsubscribed immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The parameter travels in the arguments bundle, which Android restores when it recreates the
     * fragment, instead of through a constructor.
     */
    public static ShelfFragment newInstance(String param) {
        ShelfFragment fragment = new ShelfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private AccountStatusReceiver accountStatusReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }

        // Registered for the fragment's whole lifetime, not just its view; this is paired with
        // unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(accountStatusReceiver = new AccountStatusReceiver(this), new IntentFilter("finance_shelf_account_status_changed"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountStatusReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // rootView is kept for the lookups in onViewCreated.
        rootView = inflater.inflate(R.layout.sdk_finance_shelf_fragment_shelf, container, false);
        return rootView;
    }

    /**
     * Runs when the fragment is shown again; hiding it does not reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.onShown();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullRefreshLayout = rootView.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // A new presenter for each view; onDestroyView calls its onDestroy, so a recreated view
        // starts with a fresh one.
        presenter = new ShelfPresenter(this, new ShelfInteractor(ShelfComponent.getRepository()));

        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(getContext());
        // The header is set as the view and also added as a UI handler, so it receives
        // pull-progress callbacks to draw itself.
        pullRefreshLayout.setHeaderView(pullToRefreshHeader);
        pullRefreshLayout.addPtrUIHandler(pullToRefreshHeader);

        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A manual pull passes false, unlike the true passed for the first load at the end
                // of onViewCreated.
                presenter.loadData(false);
            }
        });

        // The layoutManager field is kept because the countdown filter asks it for the visible
        // position range.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new MultiTypeAdapter<>());

        adapter.addDelegate(new AnnounceDelegate(getActivity()));
        adapter.addDelegate(new BannerDelegate(getActivity(), adapter));
        adapter.addDelegate(new FuncDelegate(getActivity()));
        adapter.addDelegate(new FpTabDelegate(getActivity()));
        adapter.addDelegate(new FpClassifyDelegate(getActivity()));
        adapter.addDelegate(new TagDelegate(getActivity()));
        // Shares countDownViews, so views bound by this delegate can be found by the countdown
        // ticks.
        adapter.addDelegate(new CountDownDelegate(getActivity(), countDownViews));
        adapter.addDelegate(new FuncGridDelegate(getActivity()));
        adapter.addDelegate(new NoticeDelegate(getActivity()));
        adapter.addDelegate(new ShelfTitleDelegate(getActivity()));
        adapter.addDelegate(new EmptyDelegate(getActivity()));
        adapter.addDelegate(new BaseItemAdapterDelegate(getActivity()));
        adapter.addDelegate(new ShelfFooterDelegate(getActivity()));
        adapter.addDelegate(new ShelfSpaceDelegate(getActivity()));

        // Requested only after the layout manager, adapter and every delegate are set up.
        presenter.loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running countdown along with any other subscription before the views it
        // updates go away.
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
        presenter.onDestroy();
    }

    @Override
    public void onRefreshComplete() {
        // Guards against a call before onViewCreated and only ends a refresh that is actually
        // showing.
        if (pullRefreshLayout != null && pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.refreshComplete();
        }
        // Runs on every completion, whether or not a pull was in progress.
        adapter.markReplaceNext();
    }

    @Override
    public void appendItems(List<ListItem> viewModels) {
        // Null or empty lists are ignored here, while showItems passes its list through unchecked.
        if (viewModels != null && viewModels.size() > 0) {
            adapter.addItems(viewModels);
        }
    }

    @Override
    public void showItems(List<ListItem> viewModels) {
        adapter.setItems(viewModels);
    }

    @Override
    public void appendItem(ListItem viewModel) {
        if (viewModel != null) {
            adapter.addItem(viewModel);
        }
    }

    @Override
    public void updateItem(ListItem viewModel) {
        adapter.replaceItem(viewModel);
    }

    @Override
    public void onCountDownUpdate(final ShelfViewModel shelfVM) {

        // This runs before the early return, so an earlier countdown goes to subscriptions.remove even
        // when shelfVM is null or no longer needs one.
        if (countDownSubscription != null) {
            // In RxJava 1, remove also unsubscribes the removed subscription, so at most one
            // countdown ticks at a time.
            subscriptions.remove(countDownSubscription);
        }

        if (shelfVM == null || !shelfVM.needsCountDown) {
            return;
        }

        // shelfVM.items is captured once; later list changes reach the countdown only through a
        // new onCountDownUpdate.
        scheduleCountDown(shelfVM.items);
    }

    /**
     * Once a second, this adds 1000 ms to currentTime on every item whose display type is 0; the
     * cast requires those items to be CountDownItems. Items are changed in place, so off-screen
     * items keep advancing. The first item to pass its startTime ends the stream and triggers a
     * reload. Example: currentTime 58000 and startTime 60000 become 59000, then 60000, then 61000;
     * only the third tick passes the check.
     */
    private void scheduleCountDown(final List<ListItem> displayItems) {
        countDownSubscription = Observable
                .interval(1L, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<CountDownItem>>() {
                    @Override
                    public Observable<CountDownItem> call(Long aLong) {
                        return Observable.from(displayItems)

                                .filter(new Func1<ListItem, Boolean>() {

                                    @Override
                                    public Boolean call(ListItem displayItem) {
                                        return displayItem.getDisplayType() == 0;
                                    }
                                })

                                .map(new Func1<ListItem, CountDownItem>() {
                                    @Override
                                    public CountDownItem call(ListItem displayItem) {
                                        CountDownItem item = (CountDownItem) displayItem;
                                        item.currentTime += 1000L;
                                        return item;
                                    }
                                });
                    }
                })

                .takeUntil(new Func1<CountDownItem, Boolean>() {
                    @Override
                    public Boolean call(CountDownItem item) {
                        // Strictly greater, so reaching startTime exactly does not stop the
                        // countdown. takeUntil still emits the passing item before completing, and
                        // one item passing ends ticking for all of them.
                        return item.currentTime > item.startTime;
                    }
                })

                .filter(new Func1<CountDownItem, Boolean>() {
                    @Override
                    public Boolean call(CountDownItem countDownDisplayItem) {
                        // Only items inside the visible adapter range go on to update text; hidden
                        // items are still advanced above.
                        int position = adapter.indexOfItem(countDownDisplayItem);
                        return layoutManager.findFirstVisibleItemPosition() <= position && position <= layoutManager.findLastVisibleItemPosition();
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        updateCountDown((CountDownItem) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs once the first item passes its start time, reloading so the list
                        // reflects the new state.
                        presenter.loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    void updateCountDown(CountDownItem item) {
                        Logger.d(TAG, "countdown onNext: now time: " + item.currentTime + " start time: " + item.startTime);
                        // The view may be missing because its row was never bound, or cleared
                        // because it was collected; in both cases the tick is skipped.
                        WeakReference<TextView> refs = countDownViews.get(item.hashCode());
                        if (refs != null && refs.get() != null) {
                            refs.get().setText(CountDownDelegate.formatRemaining(item.getRemainingMillis()));
                        }
                    }
                });

        // Added to the composite so onDestroyView can cancel it.
        subscriptions.add(countDownSubscription);
    }

    @Override
    public String getPageParam() {
        // Null when the fragment was created without arguments.
        return param;
    }

    /**
     * Static with a weak reference, so a registration that outlives the view does not keep the
     * fragment from being collected.
     */
    static class AccountStatusReceiver extends BroadcastReceiver {

        private WeakReference<ShelfFragment> fragmentRef;

        public AccountStatusReceiver(ShelfFragment shelfFragment) {
            fragmentRef = new WeakReference<>(shelfFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            // The action is checked again because any intent can arrive here. A collected fragment
            // is skipped and nothing is reloaded.
            if ("finance_shelf_account_status_changed".equals(intent.getAction())
                    && fragmentRef.get() != null) {
                fragmentRef.get().presenter.loadData(false);
            }
        }
    }
}
