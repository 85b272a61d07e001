// Stand-in for the nested types (drag edge, show mode, swipe listener) of the daimajia swipe
// library's SwipeLayout, which no registry serves: only the members this app uses.
package com.daimajia.swipe;

/**
 * Holds the types that the app reaches as {@code SwipeLayout.DragEdge} (and so on): SwipeLayout
 * implements this interface, so they are its member types.
 */
public interface SwipeTypes {

    /** The side of the layout that the bottom view is pulled out from. */
    enum DragEdge {
        Left,
        Right,
        Top,
        Bottom
    }

    /**
     * How the bottom view is shown: LayDown keeps it still under the surface, PullOut moves it in
     * together with the surface.
     */
    enum ShowMode {
        LayDown,
        PullOut
    }

    /** Told when the user lets go of a dragged surface or bottom view. */
    interface SwipeListener {

        void a(SwipeLayout layout, float xvel, float yvel);
    }
}
