/*
 * The two display states: MonthItem.getMode returns Checking while flow sync is running and Normal
 * otherwise.
 */
package unnamed;

public enum DisplayMode {
    Normal,
    Checking
}
