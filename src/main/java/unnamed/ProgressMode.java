/*
 * Picks between the bar with a percentage and the spinning circle in ProgressDialog.
 */
package unnamed;

public enum ProgressMode {
    PROGRESS_BAR_MODE, PROGRESS_CIRCLE_MODE,
}
