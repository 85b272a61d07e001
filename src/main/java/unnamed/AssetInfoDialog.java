package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells what the total assets are made of.
 */
public class AssetInfoDialog {
    private final AlertDialog dialog;

    public AssetInfoDialog(Context context, AssetInfoViewModel vm) {
        dialog = new AlertDialog.Builder(context).setTitle(vm.title).setMessage(vm.text)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public void show() {
        dialog.show();
    }
}
