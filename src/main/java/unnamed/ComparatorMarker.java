package unnamed;

/**
 * Marker parameter type of some comparator constructors; callers pass null.
 */
public final class ComparatorMarker {

    private ComparatorMarker() {
    }
}
