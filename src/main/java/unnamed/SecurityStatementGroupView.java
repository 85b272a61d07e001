/*
 * View holder for one security-statement group row. inflateView creates the row and caches its
 * icon, title, description and arrow views, and bind then updates them for a given position and
 * expanded state. inflateView must run before bind, because bind uses the cached views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class SecurityStatementGroupView {

	final SecurityStatementAdapter adapter;

	private View view;

	private ImageView iconView;

	private TextView titleView;

	private TextView descView;

	private ImageView arrowView;

	SecurityStatementGroupView(SecurityStatementAdapter adapter) {
		this.adapter = adapter;
	}

	public View inflateView(LayoutInflater inflater, ViewGroup parent) {
		view = inflater.inflate(R.layout.list_safe_group, null);
		iconView = (ImageView) view.findViewById(R.id.safe_group_icon);
		titleView = (TextView) view.findViewById(R.id.tvTitle);
		descView = (TextView) view.findViewById(R.id.safe_group_desc);
		arrowView = (ImageView) view.findViewById(R.id.safe_group_arrow);
		return view;
	}

	public void bind(int iconRes, int titleRes, int descRes, boolean isExpended) {
		// A resource id of 0 means none, and the view keeps its previous image or text.
		if (iconRes != 0) {
			iconView.setImageResource(iconRes);
		}

		if (titleRes != 0) {
			titleView.setText(titleRes);
		}

		if (descRes != 0) {
			descView.setText(descRes);
		}

		// When expanded, the divider under the header is hidden and the arrow points up; when
		// collapsed, the divider shows and the arrow points down.
		if (isExpended) {
			ViewUtils.setGone(view.findViewById(R.id.bottom_line));
			arrowView.setImageResource(R.drawable.safe_arrow_up);
		} else {
			ViewUtils.setVisible(view.findViewById(R.id.bottom_line));
			arrowView.setImageResource(R.drawable.safe_arrow_down);
		}
	}
}
