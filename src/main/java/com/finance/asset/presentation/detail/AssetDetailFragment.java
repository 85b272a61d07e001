/*
 * Shows one product's detail as a pull-to-refresh list. newInstance stores productId and
 * positionType in the arguments, and onCreate reads them back. onViewCreated finds the views,
 * creates the presenter with this fragment as its view and sets up the refresh header and pull
 * handler. It also installs a MultiTypeAdapter with the row delegates. Data loads on every
 * onResume and on each pull. The presenter reports back through showItems, which adds view models
 * to the adapter, and onDataRefreshed, which ends a running refresh and calls markReplaceNext.
 * onDestroyView detaches the presenter.
 */
package com.finance.asset.presentation.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.asset.presentation.widget.PullToRefreshHeader;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.ActionDelegate;
import unnamed.AssetDetailContract;
import unnamed.AssetDetailPresenterImpl;
import unnamed.DividerDelegate;
import unnamed.EmptyDelegate;
import unnamed.FooterDelegate;
import unnamed.ListDelegate;
import unnamed.LoadMoreDelegate;
import unnamed.NoticeDelegate;
import unnamed.PositionDelegate;
import unnamed.ProductDelegate;
import unnamed.ProfitDelegate;
import unnamed.ReserveDelegate;
import unnamed.SummaryDelegate;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AssetDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AssetDetailFragment extends Fragment implements AssetDetailContract.View {
    /**
     * Argument keys shared by newInstance and onCreate; changing one without the other loses the
     * value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = AssetDetailFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public PtrClassicFrameLayoutExt refreshLayout;
    private int productId;
    private int positionType;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private PullToRefreshHeader refreshHeader;
    private AssetDetailContract.Presenter presenter;

    public AssetDetailFragment() {
        // Required empty public constructor
    }


    /**
     * Values are kept in the arguments rather than fields, so the framework restores them when it
     * recreates the fragment.
     */
    public static AssetDetailFragment newInstance(int productId, int positionType) {
        AssetDetailFragment fragment = new AssetDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, productId);
        args.putInt(ARG_PARAM2, positionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0.
        if (getArguments() != null) {
            productId = getArguments().getInt(ARG_PARAM1);
            positionType = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sdk_finance_asset_fragment_asset_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PtrClassicFrameLayoutExt) rootView.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // A new presenter is made each time the view is created, matching the detach in
        // onDestroyView.
        presenter = new AssetDetailPresenterImpl(this);
        refreshHeader = new PullToRefreshHeader(getContext());
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        // PtrDefaultHandler decides when a pull may start; this override only starts the load.
        refreshLayout.setPtrHandler(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        presenter.loadData();
                    }
                });
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new MultiTypeAdapter());
        // The adapter and positionType must be set before this runs, since ActionDelegate receives
        // the adapter, and PositionDelegate and ProductDelegate receive the type.
        registerDelegates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so the presenter exists; returning to the screen reloads the
        // data.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    private void registerDelegates() {
        adapter.addDelegate(new SummaryDelegate(getActivity()));
        adapter.addDelegate(new ProfitDelegate(getActivity()));
        adapter.addDelegate(new EmptyDelegate(getActivity()));
        adapter.addDelegate(new NoticeDelegate(getActivity()));
        adapter.addDelegate(new ActionDelegate(getActivity(), adapter));
        adapter.addDelegate(new PositionDelegate(getActivity(), positionType));
        adapter.addDelegate(new FooterDelegate(getActivity()));
        adapter.addDelegate(new ProductDelegate(getActivity(), positionType));
        adapter.addDelegate(new DividerDelegate(getActivity()));
        adapter.addDelegate(new ReserveDelegate(getActivity()));
        adapter.addDelegate(new ListDelegate(getActivity()));
        adapter.addDelegate(new LoadMoreDelegate(getActivity()));
    }

    @Override
    public void onDataRefreshed() {
        // The isRefreshing check means only a pull-started refresh is completed; a load started by
        // onResume has no animation to end.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        adapter.markReplaceNext();
    }

    @Override
    public int getPositionType() {
        return positionType;
    }

    @Override
    public int getProductId() {
        return productId;
    }

    @Override
    public void showItems(List viewModels) {
        // The list is passed as given; its element types must match the registered delegates.
        adapter.addItems(viewModels);
    }
}
