/*
 * Loading dialog showing a message over a translucent background, not cancelable unless requested;
 * the three setters replace the message text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MessageLoadingDialog extends Dialog {

    private TextView messageView;

    public MessageLoadingDialog(Context context) {
        // Defaults to not cancelable.
        this(context, false);
    }

    public MessageLoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.LodingDialog);

        setContentView(R.layout.view_loading_dialog);

        View bgView = findViewById(R.id.LoadingDialog_background);
        // Alpha runs from 0 to 255, so 200 leaves the background about 78% opaque.
        bgView.getBackground().setAlpha(200);

        messageView = (TextView) findViewById(R.id.LoadingDialog_message);
        this.setCancelable(cancelable);
    }

    public void setMessage(int resId) {
        messageView.setText(getContext().getString(resId));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setFormattedMessage(String arg) {
        // Inserts arg into a format string resource.
        messageView.setText(getContext()
                .getString(R.string.LoadingDialog_formatted_message, arg));
    }
}
