package unnamed;

import android.view.View;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

/**
 * Told when an action button inside a row of the account management list is tapped.
 */
public interface ItemActionListener extends ActionSlideExpandableListView.OnActionClickListener {

    /**
     * @param itemView the row view
     * @param clickedView the button that was tapped
     * @param position the adapter position of the row
     */
    void onActionClick(View itemView, View clickedView, int position);

    @Override
    default void onClick(View itemView, View clickedView, int position) {
        onActionClick(itemView, clickedView, position);
    }
}
