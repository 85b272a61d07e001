/*
 * Builds the single content panel shown under each security-statement group and picks one of four
 * layouts by group position. Only the first layout is filled in code. Its text embeds the service
 * phone number, which is wrapped in the activity's no-underline URL span pointing at a tel: link.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SecurityStatementActivity$URLSpanNoUnderline;

class SecurityStatementChildView {

	final SecurityStatementAdapter adapter;

	private View view;

	private Context context;

	private TextView textView;

	SecurityStatementChildView(SecurityStatementAdapter adapter) {
		this.adapter = adapter;
	}

	public View createView(LayoutInflater inflater, ViewGroup parent, int groupPosition) {
		context = parent.getContext();
		switch (groupPosition) {
		case 0:
			view = inflater.inflate(R.layout.list_safe_child_money, null);
			textView = (TextView) view.findViewById(R.id.safe_child_text);

			String phoneNumber = context.getString(R.string.service_phone);
			// The phone number is formatted into the content string, so it can be found again in
			// the text below.
			String content = context.getString(R.string.safe_money_content, phoneNumber);

			SpannableString showText = new SpannableString(content);
			SecurityStatementActivity$URLSpanNoUnderline linkSpan = new SecurityStatementActivity$URLSpanNoUnderline(adapter.activity, "tel:" + phoneNumber);
			// The span covers the first occurrence of the number in the content. For example, with
			// the content "Call 123 now" and the number "123", it starts at index 5 and ends at 5
			// + 3 = 8.
			int s = showText.toString().indexOf(phoneNumber);
			int e = showText.toString().indexOf(phoneNumber);
			showText.setSpan(linkSpan, s, e + phoneNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			textView.setText(showText);
			// LinkMovementMethod is what makes the span react to taps inside the TextView.
			textView.setMovementMethod(new LinkMovementMethod());
			break;
		case 1:
			view = inflater.inflate(R.layout.list_safe_child_cfca, null);
			break;
		case 2:
			view = inflater.inflate(R.layout.list_safe_child_info, null);
			break;
		case 3:
			view = inflater.inflate(R.layout.list_safe_child_lanrovan, null);
			break;
		}
		return view;
	}
}
