/*
 * Renders one list row from a BaseItemViewModel. createViewHolder inflates the base item layout
 * into a VH, whose constructor looks up each text view and the title area once. bindViewHolder
 * then copies the model's title, three texts and three tags into those views, rebuilds the extra
 * tag labels after the title and sets the row click. A click goes to openItem, which tries Router
 * first and falls back to Navigator with the same route URL. The activity from the constructor is
 * used for inflating, reading dimensions, creating tag views and navigating.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.asset.utils.router.Router;
import com.sdkfinanceasset.R;

import java.util.List;

import unnamed.AdapterDelegate;
import unnamed.BaseItemViewModel;
import unnamed.Navigator;

/**
 * createViewHolder here always builds a plain VH, so a subclass that binds M as a VH subclass must
 * also create that type.
 */
public class BaseItemAdapterDelegate<T extends BaseItemViewModel, M extends BaseItemAdapterDelegate.VH> implements
        AdapterDelegate<T, M> {
    private static final String TAG = BaseItemAdapterDelegate.class.getSimpleName();
    protected Activity activity;
    protected LayoutInflater inflater;

    public BaseItemAdapterDelegate(Activity pActivity) {
        activity = pActivity;
        inflater = pActivity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        // Every instance reports type 1; a subclass that renders a different row kind overrides
        // this so that items of its type reach it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing parent with false takes layout params from the RecyclerView without attaching,
        // since the RecyclerView attaches the row itself.
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_base, parent, false));
    }

    @Override
    public void bindViewHolder(M holder, final T baseItemVM, List<Object> payloads) {
        // bindText sets visibility both ways, so a recycled row that hid an empty field shows it
        // again when the new model has text.
        bindText(holder.titleName, baseItemVM.getTitleName());
        bindText(holder.text1, baseItemVM.getText1());
        bindText(holder.text2, baseItemVM.getText2());
        bindText(holder.text3, baseItemVM.getText3());
        bindText(holder.tag1, baseItemVM.getTag1());
        bindText(holder.tag2, baseItemVM.getTag2());
        bindText(holder.tag3, baseItemVM.getTag3());
        bindTags(baseItemVM.getTags(), holder.titleArea);

        // The listener is replaced on every bind, so a recycled holder always opens the model it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(baseItemVM);
            }
        });
    }

    protected void openItem(T baseItemVM) {
        // routeTo returning false means the router did not take the URL; Navigator is then given
        // the same URL.
        if (!Router.routeTo(activity, baseItemVM.getRouteUrl())) {
            Navigator.navigate(activity, baseItemVM.getRouteUrl());
        }
    }


    /**
     * Does nothing when the layout has no title area. Tags with null or blank text are skipped, so
     * an empty list leaves only the first child.
     */
    protected void bindTags(List<BaseItemViewModel.Tag> tags, LinearLayout titleArea) {
        if (titleArea != null) {
            // Keep the first child and drop the tag views added by a previous bind
            int cc = titleArea.getChildCount();
            // Removing from the end keeps the remaining indices valid; with 4 children it removes
            // 3, 2 and 1 and keeps 0.
            for (int i = cc - 1; i > 0; i--) {
                View v = titleArea.getChildAt(i);
                if (v != null) titleArea.removeView(v);
            }
            if (tags != null && tags.size() > 0) {
                for (BaseItemViewModel.Tag tagVM : tags) {
                    if (tagVM.text == null || tagVM.text.trim().length() == 0) continue;
                    TextView tvTitle = new TextView(activity);
                    tvTitle.setText(tagVM.text);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);

                    applyTagStyle(tvTitle, tagVM);

                    tvTitle.setGravity(Gravity.CENTER);
                    tvTitle.setSingleLine();
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));
                    // A colour of 0 counts as unset and gives white, so fully transparent text
                    // cannot be requested.
                    tvTitle.setTextColor(tagVM.textColor == 0 ? Color.WHITE : tagVM.textColor);
                    tvTitle.setPadding(
                            activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4),
                            0,
                            activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4),
                            0
                    );
                    tvTitle.setLayoutParams(llp);
                    titleArea.addView(tvTitle);
                }
            }
        }

    }

    /**
     * Only when both colours are 0 is the default label drawable used; for example bgColor 0 with
     * a red frame gives an outlined tag with no fill.
     */
    protected void applyTagStyle(TextView tvTitle, BaseItemViewModel.Tag tagVM) {
        if (tagVM.bgColor == 0 && tagVM.fmColor == 0) {
            tvTitle.setBackgroundResource(R.drawable.sdk_finance_asset_product_list_label);
        } else {
            tvTitle.setBackgroundDrawable(createTagBackground(tagVM.bgColor, tagVM.fmColor));
        }
    }

    protected Drawable createTagBackground(int bgColor, int fmColor) {
        // One dp in pixels, truncated, serves as both corner radius and stroke width; at density
        // 2.75 it is 2 px.
        final int outter = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources()
                .getDisplayMetrics());
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(outter);
        if (fmColor != 0) gd.setStroke(outter, fmColor);
        if (bgColor != 0) gd.setColor(bgColor);
        return gd;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or "" value hides the view with GONE.
     */
    protected void bindText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * These helpers ignore null, since VH leaves a field null when the layout lacks its id.
     */
    protected void setViewVisibility(View view, int vis) {
        if (view != null) view.setVisibility(vis);
    }

    protected void setTextGravity(TextView view, int gravity) {
        if (view != null) view.setGravity(gravity);
    }


    /**
     * Any field stays null if the inflated layout lacks that id; the bind helpers check for this.
     */
    public static class VH extends RecyclerView.ViewHolder {
        protected TextView text1;
        public TextView text2;

        public TextView tag1;
        protected TextView tag2;
        public TextView tag3;
        public TextView text3;
        protected TextView titleName;

        protected LinearLayout titleArea;

        public VH(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.tvText1);
            text2 = (TextView) itemView.findViewById(R.id.tvText2);
            text3 = (TextView) itemView.findViewById(R.id.tvText3);

            tag1 = (TextView) itemView.findViewById(R.id.tvTag1);
            tag2 = (TextView) itemView.findViewById(R.id.tvTag2);
            tag3 = (TextView) itemView.findViewById(R.id.tvTag3);

            titleName = (TextView) itemView.findViewById(R.id.tvTitleName);
            titleArea = (LinearLayout) itemView.findViewById(R.id.llTitle);
        }
    }
}
