package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list row and its views by id. get reuses the helper kept in a recycled row's tag; create always
 * inflates a new row (not attached to the parent).
 */
public class MoneyBaseAdapterHelper {
    private final View view;
    private final SparseArray<View> views = new SparseArray<>();

    private MoneyBaseAdapterHelper(View view) {
        this.view = view;
    }

    public static MoneyBaseAdapterHelper create(Context context, View convertView, ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        MoneyBaseAdapterHelper helper = new MoneyBaseAdapterHelper(v);
        v.setTag(helper);
        return helper;
    }

    public static MoneyBaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof MoneyBaseAdapterHelper) {
            return (MoneyBaseAdapterHelper) convertView.getTag();
        }
        return create(context, convertView, parent, layoutId);
    }

    public View getView() {
        return view;
    }

    public View getView(int viewId) {
        return findView(viewId);
    }

    public View findView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = view.findViewById(viewId);
            views.put(viewId, v);
        }
        return v;
    }

    public MoneyBaseAdapterHelper setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public MoneyBaseAdapterHelper setVisible(int viewId, boolean visible) {
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
