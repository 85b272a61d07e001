/*
 * Dialog that lists the given strings and, when one is tapped, passes its index and the anchor
 * view to an OnChoiceListener and then closes. Its rows come from a ChoiceAdapter filled once in
 * the constructor, and the dialog registers itself as the list's click handler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class ChoiceDialog
        extends Dialog
        implements AdapterView.OnItemClickListener {

    private TextView titleView;
    private ListView choiceList;

    private ChoiceAdapter choiceAdapter;

    private OnChoiceListener listener;
    private View anchorView;

    public ChoiceDialog(Context context, OnChoiceListener listener, View anchorView, String ...items) {
        super(context, R.style.CleanDialog_HoloDark);

        int layoutId = R.layout.view_choice_dialog;
        setContentView(layoutId);

        this.listener   = listener;
        this.anchorView = anchorView;
        if (items == null) {
            this.dismiss();
        }

        this.choiceList     = (ListView) findViewById(R.id.AmendView_choice_list);
        this.choiceAdapter  = new ChoiceAdapter(this, getContext());
        int count = items.length;
        // Items are added in argument order, so a row's position equals its index in items, which
        // is the value later handed to the listener.
        for (int i = 0; i < count; i ++) {
            this.choiceAdapter.add(items[i]);
        }
        this.choiceList.setAdapter(choiceAdapter);
        this.choiceList.setOnItemClickListener(this);
        this.titleView = (TextView) this.findViewById(R.id.ChoiceAdapter_title);
    }

    /**
     * Writes the title into the layout's own title view rather than the window title; only this
     * resource-id overload is redirected.
     */
    @Override
    public void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view,
                            int position,
                            long id) {
        // A null listener is allowed; the dialog still closes on any tap.
        if (this.listener != null) {
            this.listener.onChoiceSelected(position, anchorView);
        }
        dismiss();
    }

}
