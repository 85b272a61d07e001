/*
 * Full-screen notice that formats a message with a time and phone number and makes the number a
 * tappable tel: link without underline.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalvotra.moneymgr.utils.URLSpanNoUnderline;

public class PhoneNoticeDialog extends BaseFullDialog {

    private TextView messageView;

    public PhoneNoticeDialog(Activity activity, String securityTime, String securityPhone) {
        super(activity);

        SpannableString phoneText = new SpannableString(activity.getString(R.string.PhoneNoticeDialog_message, securityTime, securityPhone));

        Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_url);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // securityPhone must occur in the formatted text; the first occurrence is linked. For
        // example, a phone found at index 10 with length 11 spans 10 to 21.
        int startIndex = phoneText.toString().indexOf(securityPhone);
        int endIndex = startIndex + securityPhone.length();
        // Text inserted at the start of the number joins the link; text added after it does not.
        phoneText.setSpan(new URLSpanNoUnderline("tel:" + securityPhone), phoneText.toString().indexOf(securityPhone), endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        messageView = (TextView) this.findViewById(R.id.SecurityStatementDialog_content);
        messageView.setText(phoneText);
        // Needed for taps on the link span to be delivered.
        messageView.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_phone_notice_dialog;
    }
}
