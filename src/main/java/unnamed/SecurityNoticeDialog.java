/*
 * Full-screen security notice: formats the time and phone into the content, links the first
 * occurrence of the phone as a tel: link, and renders help text as HTML whose tap opens the
 * security statement screen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalvotra.moneymgr.utils.URLSpanNoUnderline;

public class SecurityNoticeDialog extends BaseFullDialog {

    /**
     * Package-private so OpenSecurityNoticeListener can start the screen from it.
     */
    Activity activity;
    private TextView helpView;
    private TextView contentView;

    public SecurityNoticeDialog(Activity activity, String securityTime, String securityPhone) {
        super(activity);

        this.activity = activity;
        SpannableString phoneText = new SpannableString(activity.getString(R.string.SecurityNoticeDialog_content, securityTime, securityPhone));

        Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_url);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span ends at start plus phone length, so securityPhone must appear in the formatted
        // content.
        int startIndex = phoneText.toString().indexOf(securityPhone);
        int endIndex = startIndex + securityPhone.length();
        phoneText.setSpan(new URLSpanNoUnderline("tel:" + securityPhone), phoneText.toString().indexOf(securityPhone), endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helpView = (TextView) this.findViewById(R.id.SecurityStatementDialog_help);
        helpView.setText(Html.fromHtml(activity.getString(R.string.SecurityNoticeDialog_help)));

        contentView = (TextView) this.findViewById(R.id.SecurityStatementDialog_content);
        contentView.setText(phoneText);
        // Lets taps on the link span reach it.
        contentView.setMovementMethod(new LinkMovementMethod());

        // The whole help view is the tap target, not a link inside its HTML.
        helpView.setOnClickListener(new OpenSecurityNoticeListener(this));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_security_notice_dialog;
    }

}
