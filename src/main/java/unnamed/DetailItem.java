package unnamed;

import com.lanrovan.android.financelib.ui.ListItem;

/**
 * A row of the finance detail lists: its view type (one delegate each), its place in the list, its
 * texts and the link a tap opens.
 */
public class DetailItem implements ListItem {
    public static final int SUMMARY = 1, PROFIT = 2, EMPTY = 3, NOTICE = 4, ACTION = 5, POSITION = 6, FOOTER = 7,
            PRODUCT = 8, DIVIDER = 9, RESERVE = 10, LIST = 11, LOAD_MORE = 12;
    /** The shelf's rows; COUNT_DOWN (0) is a product counting down to its start. */
    public static final int COUNT_DOWN = 0, ANNOUNCE = 13, BANNER = 14, FUNC = 15, FP_TAB = 16, FP_CLASSIFY = 17, TAG = 18,
            FUNC_GRID = 19, SHELF_TITLE = 20, SHELF_ITEM = 21, SHELF_FOOTER = 22, SHELF_SPACE = 23;
    /** The asset list's rows; the two grid kinds take half the width. */
    public static final int FUND = 24, STOCK = 25, BANK_CARD = 26, LOAN = 27, INSURANCE = 28, PRODUCT_GRID = 29,
            ACTION_GRID = 30;

    public final int viewType;
    public final int order;
    public final CharSequence title;
    public final CharSequence value;
    public final CharSequence note;
    public final String url;

    public DetailItem(int viewType, int order, CharSequence title, CharSequence value, CharSequence note, String url) {
        this.viewType = viewType;
        this.order = order;
        this.title = title;
        this.value = value;
        this.note = note;
        this.url = url;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getSpanSize() {
        return viewType == PRODUCT_GRID || viewType == ACTION_GRID ? 1 : 2;
    }

    @Override
    public int compareTo(ListItem other) {
        int otherOrder = other instanceof DetailItem ? ((DetailItem) other).order
                : other instanceof BaseItemViewModel ? ((BaseItemViewModel) other).order : 0;
        return Integer.compare(order, otherOrder);
    }
}
