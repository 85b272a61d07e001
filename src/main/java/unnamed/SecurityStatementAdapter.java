/*
 * Drives a fixed expandable list of four security-statement sections, and each section has exactly
 * one child panel. Group rows are created and recycled through SecurityStatementGroupView, which
 * is stored as the row's tag and rebound with icon, title and description resources picked by
 * position. Child panels are built fresh each time by SecurityStatementChildView. The adapter
 * holds no data objects: getGroup and getChild return null and every id is zero, so each row
 * depends only on its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jalvotra.moneymgr.app.act.SecurityStatementActivity;

public class SecurityStatementAdapter extends BaseExpandableListAdapter {

	final SecurityStatementActivity activity;

	private SecurityStatementAdapter(SecurityStatementActivity activity) {
		this.activity = activity;
	}

	// Used by the activity; the second argument is ignored.
	public SecurityStatementAdapter(SecurityStatementActivity activity, SecurityStatementAccessTag tag) {
		this(activity);
	}

	@Override
	public int getGroupCount() {
		// This count must match the positions 0 to 3 handled by the resource switches below and by
		// SecurityStatementChildView.
		return 4;
	}

	@Override
	public int getChildrenCount(int arg0) {
		return 1;
	}

	@Override
	public Object getGroup(int arg0) {
		return null;
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		return null;
	}

	@Override
	public long getGroupId(int arg0) {
		return 0;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * A position outside 0 to 3 yields 0, which SecurityStatementGroupView treats as no resource
	 * and skips.
	 */
	private int getGroupIconRes(int groupPosition) {
		switch (groupPosition) {
		case 0:
			return R.drawable.safe_icon_money;
		case 1:
			return R.drawable.safe_icon_cfca;
		case 2:
			return R.drawable.safe_icon_info;
		case 3:
			return R.drawable.safe_icon_partner;
		}
		return 0;
	}

	private int getGroupTextRes(int groupPosition) {
		switch (groupPosition) {
		case 0:
			return R.string.safe_title_money;
		case 1:
			return R.string.safe_title_cfca;
		case 2:
			return R.string.safe_title_info;
		case 3:
			return R.string.safe_title_partner;
		}
		return 0;
	}

	private int getGroupDescRes(int groupPosition) {
		switch (groupPosition) {
		case 0:
			return R.string.safe_desc_money;
		case 1:
			return R.string.safe_desc_cfca;
		case 2:
			return R.string.safe_desc_info;
		case 3:
			return R.string.safe_desc_partner;
		}
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Only a newly inflated row gets a new holder; a recycled row reuses the holder already
		// stored in its tag.
		if (convertView == null) {
			SecurityStatementGroupView tagView = new SecurityStatementGroupView(this);
			convertView = tagView.inflateView(activity.getLayoutInflater(), parent);
			convertView.setTag(tagView);
		}
		SecurityStatementGroupView groupView = (SecurityStatementGroupView) convertView.getTag();
		// Every call rebinds the row, including its arrow and divider, because a recycled row may
		// have shown another group or state.
		groupView.bind(getGroupIconRes(groupPosition), getGroupTextRes(groupPosition),
				getGroupDescRes(groupPosition), isExpanded);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean arg2, View arg3, ViewGroup parent) {
		// The convert view is not used, so every call inflates a new child layout.
		SecurityStatementChildView childView = new SecurityStatementChildView(this);
		return childView.createView(activity.getLayoutInflater(), parent, groupPosition);
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Child panels show content only and cannot be selected.
		return false;
	}

}
