/*
 * Factory for a row view that the implementing classes inflate and keep.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

interface ItemViewCreator {
    View createView(LayoutInflater inflater, ViewGroup viewGroup);
}
