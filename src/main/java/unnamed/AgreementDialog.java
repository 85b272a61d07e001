/*
 * Agreement viewer built on the black content dialog. The constructor picks the title and HTML
 * text by type, renders the HTML with a list tag handler, and makes links inside it tappable.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class AgreementDialog extends BaseContentDialog {
	private TextView titleView;
	private TextView agreementView;

	public AgreementDialog(Context context, int type) {
		super(context);
		titleView = (TextView) findViewById(R.id.content_title);
		agreementView = (TextView) findViewById(R.id.content_context);
		// Type 0 shows the authorization agreement; every other value falls through to the service
		// agreement.
		if (type == 0) {
			titleView.setText(getContext().getText(R.string.agreement_title_authorize));
			agreementView.setText(Html.fromHtml(getContext().getString(R.string.agreement_content_authorize),
					null, new HtmlListTagHandler(this)));
		} else {
			titleView.setText(getContext().getText(R.string.agreement_title_service));
			agreementView.setText(Html.fromHtml(getContext().getString(R.string.agreement_content_service),
					null, new HtmlListTagHandler(this)));
		}
		// Without a link movement method, link spans from the HTML would render but not respond to
		// taps.
		agreementView.setMovementMethod(new LinkMovementMethod());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dig_agreement;
	}

}
