package unnamed;

import com.lanrovan.android.financelib.ui.ListItem;

import java.util.List;

/**
 * A row of the asset list as BaseItemAdapterDelegate shows it: a title with tags, three texts,
 * three tag texts, and the link a tap opens.
 */
public abstract class BaseItemViewModel implements ListItem {

    /** A label after the title; zero colors give the default style. */
    public static class Tag {
        public String text;
        public int textColor;
        public int bgColor;
        public int fmColor;
    }

    protected CharSequence titleName, text1, text2, text3, tag1, tag2, tag3;
    protected List<Tag> tags;
    protected String routeUrl;
    protected int order;

    public CharSequence getTitleName() {
        return titleName;
    }

    public CharSequence getText1() {
        return text1;
    }

    public CharSequence getText2() {
        return text2;
    }

    public CharSequence getText3() {
        return text3;
    }

    public CharSequence getTag1() {
        return tag1;
    }

    public CharSequence getTag2() {
        return tag2;
    }

    public CharSequence getTag3() {
        return tag3;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }

    @Override
    public int compareTo(ListItem other) {
        int otherOrder = other instanceof BaseItemViewModel ? ((BaseItemViewModel) other).order
                : other instanceof DetailItem ? ((DetailItem) other).order : 0;
        return Integer.compare(order, otherOrder);
    }
}
