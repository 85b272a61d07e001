/*
 * Wraps an AssetsAdapter and animates rows being inserted into or removed from it. items mirrors
 * the source list, and insertItems and removeItems place one GroupInfo placeholder in it for a
 * whole group: insertions go straight into the source, while removals leave the mirror at once but
 * stay in the source, queued in pendingRemoval. getView draws a placeholder as a DummyView that
 * paints the group's source rows itself and animates its height to full or to zero. When that
 * animation ends, reload rebuilds the mirror from the source, dropping queued items and the
 * placeholder. The remaining methods forward to the source, the data setters reloading afterwards.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanrovan.sdk.assets.app.view.component.helper.SwiperViewHelper;
import com.jalvotra.moneymgr.vo.SevenDayNotUploadAccount;
import com.lanrovan.sdk.assets.data.entity.MyAssetSummary;
import com.lanrovan.sdk.assets.data.entity.PrettyWord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BannerModel;
import unnamed.AssetsAdapter;

public class ListViewAnimateDecorator extends MoneyHomeListView.SectionAdapter {

    /**
     * The source's items with GroupInfo placeholders inserted; getCount, getItem and the view type
     * lookup all read this list, not the source.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Length in milliseconds of every expand and collapse animation.
     */
    private long animDuration = 300;

    /**
     * Held until the collapse animation ends or the next reload, and only then removed from the
     * source list.
     */
    private Collection<?> pendingRemoval = new ArrayList<>();
    private int location;

    /**
     * Forwards source notifications without rebuilding items, so changes made straight to the
     * source reach the mirror only on the next reload.
     */
    private final DataSetObserver sourceObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyDataSetInvalidated();
        }
    };

    private AssetsAdapter sourceAdapter;

    /**
     * Registers the observer and fills the mirror before the adapter is first used.
     */
    public ListViewAnimateDecorator(AssetsAdapter baseAdapter) {
        this.sourceAdapter = baseAdapter;
        baseAdapter.registerDataSetObserver(sourceObserver);
        reload();
    }

    /**
     * insert items into a collection exists items
     *
     * @param index    index param
     * @param newItems collection items
     */
    public void insertItems(int index, Collection<?> newItems) {
        // The source grows by every new item, but the mirror gets one placeholder at index;
        // inserting 3 items at 2 adds 3 to the source and 1 to items until the expand animation
        // ends and reloads.
        location = index;
        sourceAdapter.getItems().addAll(location, newItems);
        addExpandedGroup(location, newItems.size());
    }

    /**
     * remove item from a collection exists items
     *
     * @param location    location param
     * @param itemsRemove collection items
     */
    public void removeItems(int location, Collection<?> itemsRemove) {
        this.location = location;
        // A new list holding earlier queued items plus these, so two removals made before any
        // animation ends are both applied later.
        List<Object> pending = new ArrayList<>(pendingRemoval);
        pending.addAll(itemsRemove);
        this.pendingRemoval = pending;
        // The placeholder is then inserted at location in the already shortened mirror.
        items.removeAll(itemsRemove);

        addCollapsedGroup(location, itemsRemove.size());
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
    public int getItemViewType(int position) {
        int itemViewType;
        // Negative positions are passed to the source unchanged.
        if (position < 0) {
            itemViewType = sourceAdapter.getItemViewType(position);
        } else if (getItem(position) instanceof GroupInfo) {
            // Placeholders use the type one past the source's last type, which is why
            // getViewTypeCount adds one.
            itemViewType = sourceAdapter.getViewTypeCount();
        } else {
            int realPosition = toRealPosition(position);
            itemViewType = sourceAdapter.getItemViewType(realPosition);
        }
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return sourceAdapter.getViewTypeCount() + 1;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Object object = getItem(position);


        if (object instanceof GroupInfo) {
            final GroupInfo info = (GroupInfo) getItem(position);
            // A recycled view is reused only if it is a DummyView; a new one starts at height 0.
            if (!(convertView instanceof DummyView)) {
                convertView = new DummyView(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            }

            // Both add methods set startIndex to 0, so this branch runs for every placeholder at a
            // non-negative position.
            if (position >= info.startIndex) {
                ListView listView = (ListView) parent;
                final DummyView dummyView = (DummyView) convertView;
                dummyView.clearChildViews();
                dummyView.setDivider(listView.getDivider(), parent.getMeasuredWidth(), listView.getDividerHeight());

                //暂时都设置宽度为满屏宽度
                int measureSpecW = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int measureSpecH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int totalHeight = 0;
                final int clipHeight = parent.getHeight();
                int len = info.count;
                // Row position + i is read from the source, which assumes the placeholder's index
                // matches the source index of the group's first row.
                for (int i = info.startIndex; i < len; i++) {
                    // Fresh views are requested, with no convertView, because these rows are only
                    // painted by the DummyView and never attached.
                    View childView = sourceAdapter.getView(position + i, null, parent);
                    AbsListView.LayoutParams p = (AbsListView.LayoutParams) childView.getLayoutParams();
                    if (p == null) {
                        p = (AbsListView.LayoutParams) createLayoutParams();
                        childView.setLayoutParams(p);
                    }
                    int lpHeight = p.height;
                    int childHeightSpec;
                    // A positive layout height is measured exactly; other heights such as
                    // WRAP_CONTENT leave the child free to choose.
                    if (lpHeight > 0) {
                        childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
                    } else {
                        childHeightSpec = measureSpecH;
                    }
                    //暂时都设置宽度为满屏宽度
                    childView.measure(measureSpecW, childHeightSpec);
                    totalHeight += childView.getMeasuredHeight();
                    // Measuring stops once the rows fill the list's height.
                    if (totalHeight >= clipHeight) {
                        dummyView.addChildView(childView);
                        //这里是计算所有的item的高度,因为这个时候屏幕上已经显示够所有的item了，所以用平均高度乘以项目数量就可以了
                        int averageHeight = totalHeight / (i + 1);
                        totalHeight +=  (len - i - 1) * averageHeight;
                        break;
                    } else {
                        dummyView.addChildView(childView);
                    }
                }

                Object o = dummyView.getTag();
                // The tag records the view's animation: 0 or none for idle, 1 expanding, 2
                // collapsing, so a repeated getView does not restart a running animation.
                int state = o == null ? 0 : (Integer) o;
                if (info.expanding && state != 1) {
                    //expanding
                    HeightAnimation ani = new HeightAnimation(dummyView, 0, totalHeight, info);
                    // Expands from 0 to the estimated total height.
                    ani.setDuration(animDuration);
                    ani.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Reloading replaces the placeholder with the source's real rows.
                            refresh();
                            dummyView.setTag(0);

                            dummyView.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    dummyView.startAnimation(ani);
                    dummyView.setTag(1);
                } else if (!info.expanding && state != 2) {
                    //collapsing
                    if (info.currentHeight == -1) {
                        // A collapse starts from the last animated height when an expansion
                        // recorded one, otherwise from the full measured height.
                        info.currentHeight = totalHeight;
                    }
                    HeightAnimation ani = new HeightAnimation(dummyView, info.currentHeight, 0, info);
                    ani.setDuration(animDuration);
                    ani.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Only now do the removed items leave the source; refresh then
                            // rebuilds the mirror without the placeholder.
                            sourceAdapter.getItems().removeAll(pendingRemoval);
                            refresh();
                            dummyView.setTag(0);

                            dummyView.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    dummyView.startAnimation(ani);
                    dummyView.setTag(2);
                }
            } else {
                // Placeholders shown before their start index take no height.
                convertView.getLayoutParams().height = 0;
            }
            return convertView;
        } else {
            // Regular rows are shifted past a group placeholder into source positions.
            int realPosition = toRealPosition(position);
            return sourceAdapter.getView(realPosition, convertView, parent);
        }
    }

    /**
     * Only the first placeholder lying before position counts: it stands for count rows but takes
     * one slot, so count - 1 is added. With a 3-row placeholder at 2, position 4 maps to 6;
     * positions at or before it stay the same.
     */
    private int toRealPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GroupInfo && position > i) {
                return position + ((GroupInfo) items.get(i)).count - 1;
            }
        }
        return position;
    }

    /**
     * 添加展开的group
     *
     * @param groupPosition 要添加的位置
     */
    private void addExpandedGroup(int groupPosition, int count) {
        GroupInfo info = new GroupInfo();
        info.visible = true;
        info.startIndex = 0;
        info.count = count;
        info.expanding = true;
        items.add(groupPosition, info);
        notifyDataSetChanged();
    }

    /**
     * <p>添加一个折叠的group</p>
     *
     * @param startPosition 起始要添加的position
     */
    private void addCollapsedGroup(int startPosition, int count) {
        GroupInfo info = new GroupInfo();
        info.visible = true;
        info.startIndex = 0;
        info.count = count;
        info.expanding = false;
        items.add(startPosition, info);
        notifyDataSetChanged();
    }

    private void refresh() {
        reload();
    }

    /**
     * layout params for child views that have none; override to customize them
     *
     * @return LayoutParams
     */
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, 0);
    }

    /**
     * Sets the view's layout height on every frame and copies it into the group's currentHeight,
     * so a collapse can start where an expansion stopped.
     */
    static class HeightAnimation extends Animation {
        private int startHeight;
        private int heightDelta;
        private View view;
        private GroupInfo info;

        private HeightAnimation(View v, int startHeight, int endHeight, GroupInfo info) {
            this.startHeight = startHeight;
            this.heightDelta = endHeight - startHeight;
            this.view = v;
            this.info = info;
            // The start height is applied immediately, before the first frame.
            this.view.getLayoutParams().height = startHeight;
            this.view.requestLayout();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Both branches set the same fields; from time 1 on, the end height is written without
            // scaling.
            if (interpolatedTime < 1.0f) {
                int val = startHeight + (int) (heightDelta * interpolatedTime);
                view.getLayoutParams().height = val;
                info.currentHeight = val;
                view.requestLayout();
            } else {
                int val = startHeight + heightDelta;
                view.getLayoutParams().height = val;
                info.currentHeight = val;
                view.requestLayout();
            }
        }
    }

    /**
     * 记录group的信息
     */
    static class GroupInfo {
        int startIndex;
        int count;
        boolean visible = false;
        boolean expanding = false;
        /**
         * -1 means no height has been recorded yet.
         */
        int currentHeight = -1;

        private GroupInfo() {}
    }

    /**
     * Paints the measured source rows itself, one below another with the list's divider between
     * them; the rows live in a plain list and are never added as child views.
     */
    static class DummyView extends View {
        private Drawable divider;
        private int dividerWidth;
        private int dividerHeight;

        public DummyView(Context context) {
            super(context);
        }

        /**
         * A null divider is ignored, keeping any divider set earlier.
         */
        public void setDivider(Drawable divider, int dividerWidth, int dividerHeight) {
            if (divider != null) {
                this.divider = divider;
                this.dividerWidth = dividerWidth;
                this.dividerHeight = dividerHeight;
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }

        }

        private List<View> childViews = new ArrayList<>();
        public void addChildView(View childView){
            // Rows are given this view's current width and their own measured height.
            childView.layout(0,0,getWidth(),childView.getMeasuredHeight());
            childViews.add(childView);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int len = childViews.size();
            for (int i = 0; i < len; i++) {
                View v = childViews.get(i);
                v.layout(left,top,left + v.getMeasuredWidth(),top + v.getMeasuredHeight());
            }
        }

        public void clearChildViews(){
            childViews.clear();
        }
        @Override
        public void dispatchDraw(Canvas canvas) {
            canvas.save();
            if (divider != null) {
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }
            int len = childViews.size();
            for (int i = 0; i < len; i++) {
                View v = childViews.get(i);
                canvas.save();
                // Each row is clipped to its measured height, then the canvas moves down past it
                // and past the divider.
                canvas.clipRect(0, 0, getWidth(), v.getMeasuredHeight());
                v.draw(canvas);
                canvas.restore();
                canvas.translate(0, v.getMeasuredHeight());
                if (divider != null) {
                    divider.draw(canvas);
                    canvas.translate(0, dividerHeight);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Section queries go to the source with the caller's view type unchanged.
     */
    @Override
    public boolean isSectionType(int viewType) {
        return sourceAdapter.isSectionType(viewType);
    }

    @Override
    public boolean isMarketValueType(int viewType) {
        return sourceAdapter.isMarketValueType(viewType);
    }

    @Override
    public boolean isSectionFooterType(int viewType) {
        return sourceAdapter.isSectionFooterType(viewType);
    }

    @Override
    public int getSectionColorRes(int position) {
        return sourceAdapter.getSectionColorRes(position);
    }

    /**
     * Setters that change the source's data reload the mirror, which also discards any placeholder
     * still animating.
     */
    public void setBannerModel(BannerModel bannerModel) {
        sourceAdapter.setBannerModel(bannerModel);
        reload();
    }

    public void setItemClickListener(SwiperViewHelper.OnAssetActionListener mOnClickListener) {
        sourceAdapter.setItemClickListener(mOnClickListener);
    }

    public void setPrettyWord(PrettyWord prettyWord) {
        sourceAdapter.setPrettyWord(prettyWord);
        reload();
    }

    public void setErrorAccounts(List<SevenDayNotUploadAccount> errorNbkAccounts) {
        sourceAdapter.setErrorAccounts(errorNbkAccounts);
        reload();
    }

    public synchronized void setSummary(MyAssetSummary result) {
        sourceAdapter.setSummary(result);
        reload();
    }

    public boolean hasContent() {
        return sourceAdapter.hasContent();
    }

    public void attachView(final int sectionFirstPositionToAttach, final MoneyHomeListView listView) {
        sourceAdapter.attachView(sectionFirstPositionToAttach, listView);
    }


    public void setListView(MoneyHomeListView listView){
        sourceAdapter.setListView(listView);
    }

    public void detach() {
        sourceAdapter.detach();
    }

    /**
     * 重新加载数据
     */
    private void reload() {
        // Any GroupInfo placeholders are discarded, because only source items are copied back.
        // Items still held for removal are dropped from the source first.
        sourceAdapter.getItems().removeAll(pendingRemoval);
        pendingRemoval = new ArrayList<>();
        items.clear();
        items.addAll(sourceAdapter.getItems());
        notifyDataSetChanged();
    }
}
