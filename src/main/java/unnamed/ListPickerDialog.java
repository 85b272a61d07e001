package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/** A dialog listing choices; a tap goes to the item listener and closes the dialog. */
public class ListPickerDialog extends Dialog {
    private final ListView list;
    private AdapterView.OnItemClickListener listener;

    public ListPickerDialog(Context context) {
        super(context);
        list = new ListView(context);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
    }

    public void setItems(List<String> items) {
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public ListView getListView() {
        return list;
    }
}
