package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A list row's views: the row (reused when a recycled one comes in) and its children by id. */
public class MoneyBaseAdapterHelper {
    private final View view;
    private final SparseArray<View> views = new SparseArray<>();

    private MoneyBaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setTag(this);
    }

    /** The helper of a recycled row, or of a new row of layoutId. */
    public static MoneyBaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof MoneyBaseAdapterHelper) {
            return (MoneyBaseAdapterHelper) convertView.getTag();
        }
        return new MoneyBaseAdapterHelper(context, parent, layoutId);
    }

    /** Always a new row of layoutId. */
    public static MoneyBaseAdapterHelper create(Context context, View convertView, ViewGroup parent, int layoutId) {
        return new MoneyBaseAdapterHelper(context, parent, layoutId);
    }

    public View getView() {
        return view;
    }

    public View getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = view.findViewById(id);
            views.put(id, v);
        }
        return v;
    }

    public View findView(int id) {
        return getView(id);
    }

    public MoneyBaseAdapterHelper setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public MoneyBaseAdapterHelper setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
