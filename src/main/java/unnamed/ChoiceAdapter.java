/*
 * Adapter that shows each string in ChoiceDialog's list as one row, filling the item_choice
 * layout's text view with the string at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ChoiceAdapter extends ArrayAdapter<String> {

    final ChoiceDialog dialog;
    private LayoutInflater inflater;

    public ChoiceAdapter(ChoiceDialog dialog, Context context) {
        super(context, 0);
        this.dialog = dialog;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reuses the recycled row when one is passed in and inflates only otherwise; with a null root
     * the item layout's own layout params are not applied.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_choice, null);
        }

        TextView item = (TextView) view.findViewById(R.id.ChoiceItem_question);
        item.setText(getItem(position));

        return view;
    }
}
