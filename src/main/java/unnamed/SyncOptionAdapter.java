package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The options of the save dialog, one line each. */
public class SyncOptionAdapter extends ArrayAdapter<String> {
    public SyncOptionAdapter(Context context, List<String> options) {
        super(context, android.R.layout.simple_list_item_1, options);
    }
}
