/*
 * Confirmation dialog whose confirm action opens the website in a viewer chosen by the system,
 * then runs the base confirm handling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenWebsiteDialog extends BaseDialog {

    public OpenWebsiteDialog(Context context) {
        super(context);

        setRightButtonText(R.string.BaseDialog_go_to_website);
        setMessage(R.string.OpenWebsiteDialog_message);
        setTitleText(R.string.OpenWebsiteDialog_title);
    }

    @Override
    public void onConfirmClick() {
        Uri uriUrl = Uri.parse("http://www.moneyapp.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        // Started through ACTION_VIEW, so any app that handles the address may open it.
        this.getContext().startActivity(intent);
        super.onConfirmClick();
    }

}
