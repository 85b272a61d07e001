package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.SideBar;
import com.lanrovan.sdk.assets.data.entity.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A chooser list: the first hotSize items under the hot title, then the others under their first
 * letter, then (unless choosing) a footer row that adds an item of one's own. Row types: 0 an item,
 * 1 a title, 2 the footer. Sections are indexed as the SideBar's letters.
 */
public abstract class SectionedListAdapter<T extends SortModel> extends BaseAdapter {
    private final Context context;
    private final boolean choosing;
    /** Per row: the item's index in the list, or -1 for a title, -2 for the footer. */
    private final List<Integer> rows = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private List<T> items = new ArrayList<>();
    private int hotSize;

    public SectionedListAdapter(Context context, ArrayList<T> sortList, int hotSize) {
        this(context, sortList, hotSize, false);
    }

    public SectionedListAdapter(Context context, ArrayList<T> sortList, int hotSize, boolean isChoose) {
        this.context = context;
        this.choosing = isChoose;
        setData(sortList, hotSize);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /** The hot section's title. */
    public String getHotSectionTitle(Context context) {
        return getHeaderText(context);
    }

    public String getHeaderText(Context context) {
        return "";
    }

    /** The footer's text; none means no footer. */
    public String getFooterTitle() {
        return getFooterText();
    }

    public String getFooterText() {
        return null;
    }

    public void setData(List<T> list, int hotSize) {
        items = new ArrayList<>(list);
        this.hotSize = Math.min(hotSize, items.size());
        rows.clear();
        titles.clear();
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            String title = i < this.hotSize ? getHotSectionTitle(context) : letterOf(items.get(i));
            if (i == 0 || i == this.hotSize || !title.equals(last)) {
                rows.add(-1);
                titles.add(title);
                last = title;
            }
            rows.add(i);
            titles.add(title);
        }
        if (!choosing && getFooterTitle() != null) {
            rows.add(-2);
            titles.add(getFooterTitle());
        }
    }

    public void updateData(List<T> list, int hotSize) {
        setData(list, hotSize);
        notifyDataSetChanged();
    }

    private static String letterOf(SortModel m) {
        String l = m.getFirstLetter().toUpperCase();
        return l.length() == 1 && l.charAt(0) >= 'A' && l.charAt(0) <= 'Z' ? l : "#";
    }

    public boolean hasHotSection() {
        return hotSize > 0;
    }

    public boolean hasSections() {
        return !items.isEmpty();
    }

    /** The first row of the section of SideBar letter index (or of the next one there is). */
    public int getPositionForSection(int section) {
        String wanted = section <= 0 ? null : SideBar.LETTERS[Math.min(section, SideBar.LETTERS.length - 1)];
        for (int p = 0; p < rows.size(); p++) {
            if (rows.get(p) == -1) {
                boolean hot = p == 0 && hotSize > 0;
                if (wanted == null || (!hot && titles.get(p).compareTo(wanted) >= 0)) {
                    return p;
                }
            }
        }
        return Math.max(0, rows.size() - 1);
    }

    /** The row's index in the list given to setData (-1 for a title or the footer). */
    public int getItemIndex(int position) {
        return Math.max(-1, rows.get(position));
    }

    public T getItemAt(int position) {
        return items.get(rows.get(position));
    }

    /** Whether the row is the last item of its section. */
    public boolean isSectionEnd(int position) {
        return position + 1 >= rows.size() || rows.get(position + 1) < 0;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        int index = rows.get(position);
        return index < 0 ? null : items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int index = rows.get(position);
        return index >= 0 ? 0 : index == -1 ? 1 : 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return getItemView(position, convertView, parent);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    getItemViewType(position) == 1 ? R.layout.as_section_title : R.layout.as_section_footer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.section_title_tv)).setText(titles.get(position));
        return convertView;
    }
}
