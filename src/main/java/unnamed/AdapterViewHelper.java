package unnamed;

import android.view.View;
import android.widget.TextView;

/** A CommonAdapter row: its position and its views by id. */
public class AdapterViewHelper {
    private final View view;
    private int position;

    AdapterViewHelper(View view) {
        this.view = view;
        view.setTag(this);
    }

    void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public AdapterViewHelper setText(int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
        return this;
    }

    public AdapterViewHelper setVisible(int id, boolean visible) {
        view.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
