package unnamed;

/**
 * Posted on the app event bus when a share finished successfully; WebActivity then reports the
 * success to the page.
 */
public class NetworkStateEvent {
}
