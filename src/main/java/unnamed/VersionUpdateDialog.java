/*
 * Update prompt that shows the offered version number, or a no-Wi-Fi message when no version
 * result is given. Confirming calls the listener's onUpdate before the base dialog handles the
 * click.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.lanrovan.csw.protocols.results.CheckVersionResult;

public class VersionUpdateDialog extends BaseDialog {
    private VersionUpdateListener listener;

    public VersionUpdateDialog(Context context, CheckVersionResult checkVersionResult, VersionUpdateListener listener) {
        super(context);
        inflateContent(R.layout.dig_update_version);
        TextView textView = (TextView) findViewById(R.id.update_version_text);
        if (checkVersionResult == null) {
            textView.setText(R.string.update_no_wifi_message);
        } else {
            // A null versionNumber is formatted as an empty string rather than as the text null.
            textView.setText(context.getString(R.string.update_version_message, ValidationUtils.nullToEmpty(checkVersionResult.versionNumber)));
        }
        this.listener = listener;
    }


    @Override
    public void onConfirmClick() {
        listener.onUpdate();
        super.onConfirmClick();
    }

}
