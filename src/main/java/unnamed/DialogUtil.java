package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {
    /** A list of the array's choices; a tap goes to the listener. */
    public static AlertDialog showListDialog(Activity activity, int arrayRes, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity).setItems(arrayRes, listener).show();
    }
}
