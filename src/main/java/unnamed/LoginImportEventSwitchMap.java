/*
 * Holds a table, filled once when the class loads, that turns a LoginImportEvent into a small case
 * number for a switch.
 */
package unnamed;

// Maps LoginImportEvent ordinals to the case indices used by switch statements.
class LoginImportEventSwitchMap {
    /**
     * Indexed by ordinal and sized to the enum at run time. Any slot left unassigned stays 0,
     * which matches no case.
     */
    static final int[] $SwitchMap$unnamed$LoginImportEvent = new int[LoginImportEvent.values().length];

    static {
        // Each assignment has its own try, so an event constant missing at run time raises
        // NoSuchFieldError only for its own entry and the rest are still filled. Example:
        // RequestLogin maps to 1 and QueryImportProgress to 11, whatever their ordinals are.
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.RequestLogin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.RequestLoginInteractions.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.QueryLoginProgress.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultLoginInteractions.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultFailureLogin.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultSuccessfulLogin.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultFailureImport.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultSuccessfulImport.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultSuspendedQueryLogin.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.ResultSuspendedQueryImport.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginImportEvent[LoginImportEvent.QueryImportProgress.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
