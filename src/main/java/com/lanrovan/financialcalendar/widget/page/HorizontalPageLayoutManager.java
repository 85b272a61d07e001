/*
 * Lays out adapter items as a grid of rows by columns per page, with pages placed side by side
 * horizontally. onLayoutChildren computes every item's rectangle in unscrolled layout coordinates
 * and stores it in childRects, then fills the screen. scrollHorizontallyBy keeps scrollOffset
 * between 0 and maxScrollOffset. fillVisibleItems then places the items whose stored rect meets
 * the visible window, shifted left by scrollOffset. onLayoutChildren must therefore run before
 * scrolling, because it sets the cell size, the used space and childRects.
 */
package com.lanrovan.financialcalendar.widget.page;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Space handed to measureChildWithMargins as already used: (columns - 1) and (rows - 1) cell
     * sizes, so each child is measured into about one cell; both are set in onLayoutChildren.
     */
    int usedWidth;
    int usedHeight;

    /**
     * 最小的左右滑动偏移量
     * 即RecycleView 最左边的位置
     */
    int minScrollOffset = 0;

    /**
     * 最大的左右滑动偏移量
     * 即RecycleView 最后的位置
     */
    int maxScrollOffset = 0;

    /**
     * 将要移动的值
     */
    int pendingScroll = 0;

    /**
     * 滑动总偏移量
     */
    int scrollOffset = 0;


    /**
     * 存储所有Item的 位置
     */
    private SparseArray<Rect> childRects = new SparseArray<>();

    /**
     * 行数
     */
    int rows = 0;

    /**
     * 列数
     */
    int columns = 0;

    /**
     * 分页数
     */
    int pageCount = 0;

    /**
     * 每个Item的宽度
     */
    int itemWidth = 0;
    /**
     * 每个Item的高度
     */
    int itemHeight = 0;
    /**
     * 每页的Item数量
     */
    int itemsPerPage = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    /**
     * rows and columns must both be positive, because onLayoutChildren divides the content size by
     * them and the item count by their product.
     */
    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        itemsPerPage = rows * columns;
    }

    @Override
    public boolean canScrollHorizontally() {
        //返回true才能横向滚动
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Attached views go to scrap, and fillVisibleItems adds back the ones that meet the new
        // window, taking them from scrap where it can.
        detachAndScrapAttachedViews(recycler);
        int willScroll = dx;
        int after = scrollOffset + dx;
        // Clamps the move so the offset stays within [0, maxScrollOffset], e.g. scrollOffset 1000,
        // dx 200, max 1080 gives willScroll 80, and only those 80 pixels are reported as consumed.
        if (after > maxScrollOffset) {
            willScroll = maxScrollOffset - scrollOffset;
        } else if (after < 0) {
            willScroll = 0 - scrollOffset;
        }
        scrollOffset += willScroll;
        offsetChildrenHorizontal(-willScroll);
        fillVisibleItems(recycler, state);
        //表示消费了dx
        return willScroll;
    }


    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            //没有Item只是把View全部移除即可
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // Cell size is the content size divided by the column or row count, rounded down, e.g.
        // content width 1080 with 4 columns gives itemWidth 270.
        int marginH = getContentWidth() / columns;
        int marginV = getContentHeight() / rows;
        itemWidth = marginH;
        itemHeight = marginV;
        usedWidth = (columns - 1) * itemWidth;
        usedHeight = (rows - 1) * itemHeight;
        // Page count rounds up, e.g. 10 items at 8 per page gives 1 full page plus 2 left over, so
        // 2 pages and maxScrollOffset = 1 * width.
        int tempPageCount = getItemCount() / itemsPerPage;
        int remainCount = getItemCount() % itemsPerPage;
        tempPageCount = tempPageCount + (remainCount == 0 ? 0 : 1);
        pageCount = tempPageCount;
        //计算出尾部位置
        maxScrollOffset = (tempPageCount - 1) * getWidth();
        //移除所有View，我们重新布局
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        for (int page = 0; page < pageCount; page++) {
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    // Items fill a page row by row, e.g. with 4 columns and 8 per page, page 1 row
                    // 0 column 1 is position 9.
                    int position = page * itemsPerPage + row * columns + column;
                    // Reaching itemCount means the last item is placed; setting row and page to
                    // their limits ends both outer loops after the break.
                    if (position == itemCount) {
                        //结束行和页的循环，本页的View仍会被回收
                        row = rows;
                        page = pageCount;
                        break;
                    }
                    //重新构造矩形的位置和大小
                    View view = recycler.getViewForPosition(position);
                    addView(view);
                    measureChildWithMargins(view, usedWidth, usedHeight);
                    int width = getDecoratedMeasuredWidth(view);
                    int height = getDecoratedMeasuredHeight(view);
                    // Existing rects are reused per position, so a relayout overwrites them rather
                    // than allocating new ones.
                    Rect rect = childRects.get(position);
                    if (rect == null) {
                        rect = new Rect();
                    }
                    // Pages are offset by whole content widths, e.g. position 9 with content width
                    // 1080 and itemWidth 270 starts at 1 * 1080 + 1 * 270 = 1350.
                    int left = page * getContentWidth() + column * itemWidth;
                    int top = row * itemHeight;
                    rect.set(left, top, left + width, top + height);
                    childRects.put(position, rect);
                }
            }
            //回收为测量而添加的所有View
            removeAndRecycleAllViews(recycler);
        }
        fillVisibleItems(recycler, state);

    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Resets the scroll position so a later layout starts at the first page.
        super.onDetachedFromWindow(view, recycler);
        // 滑动总偏移量
        scrollOffset = 0;
        pendingScroll = scrollOffset;
    }

    //填充View
    private void fillVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        //废弃所有超出屏幕的Item
        //当前可显示的区域
        Rect showRect = new Rect(
                getPaddingLeft() + scrollOffset, getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight() + scrollOffset,
                getHeight() - getPaddingTop() - getPaddingBottom()
        );
        Rect childRect = new Rect();
        // Drops attached children whose decorated bounds don't meet the visible window.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childRect.left = getDecoratedLeft(child);
            childRect.top = getDecoratedTop(child);
            childRect.right = getDecoratedRight(child);
            childRect.bottom = getDecoratedBottom(child);
            //如果Item 没有在显示区域，就说明需要回收
            if (!Rect.intersects(showRect, childRect)) {
                //回收掉离开屏幕的子View
                removeAndRecycleView(child, recycler);
            }
        }

        //重新显示需要出现在屏幕的子View
        for (int i = 0; i < getItemCount(); i++) {
            // Each stored rect is tested in layout coordinates against the window, and a hit is
            // laid out shifted by scrollOffset, e.g. left 1350 with scrollOffset 1080 lands at
            // 270.
            if (Rect.intersects(showRect, childRects.get(i))) {
                View scrap = recycler.getViewForPosition(i);//这里会从scrap里面重新获取
                addView(scrap);
                measureChildWithMargins(scrap, usedWidth, usedHeight);
                Rect rect = childRects.get(i);
                //将这个item布局出来
                layoutDecorated(scrap,
                        rect.left - scrollOffset,
                        rect.top,
                        rect.right - scrollOffset,
                        rect.bottom);
            }


        }
    }
}
