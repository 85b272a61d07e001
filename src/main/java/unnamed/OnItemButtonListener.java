package unnamed;

import android.view.View;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

/**
 * Told when an action button inside a row of an {@link ActionSlideExpandableListView} is tapped.
 */
public interface OnItemButtonListener extends ActionSlideExpandableListView.OnActionClickListener {

    /**
     * @param parent the row view
     * @param clickedItem the button that was tapped
     * @param position the adapter position of the row
     */
    void onItemButtonClick(View parent, View clickedItem, int position);

    @Override
    default void onClick(View itemView, View clickedView, int position) {
        onItemButtonClick(itemView, clickedView, position);
    }
}
