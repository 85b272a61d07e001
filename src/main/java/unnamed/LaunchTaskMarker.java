package unnamed;

/**
 * Marker type of the helper constructors that LaunchActivity calls; callers always pass null.
 * It has no instances.
 */
public final class LaunchTaskMarker {
	private LaunchTaskMarker() {
	}
}
