package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of a ListItemAdapter: looks child views up by id once and remembers them.
 */
public class ViewHolder {
    private final View rootView;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }
}
