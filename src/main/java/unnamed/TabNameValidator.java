package unnamed;

/**
 * Tells whether a name is the tag of one of the main screen's tabs.
 */
public final class TabNameValidator {

    private TabNameValidator() {
    }

    public static boolean isTabName(String name) {
        return "tabHome".equals(name) || "tabAccounts".equals(name) || "tabFlows".equals(name)
                || "tabFinances".equals(name) || "tabCommunity".equals(name);
    }
}
