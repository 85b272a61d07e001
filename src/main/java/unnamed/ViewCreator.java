/*
 * Lets an owner ask an object to build its view inside a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

interface ViewCreator {
    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
