package unnamed;

/** The fund position routes of the manual assets service. */
final class FundPositionPaths {
    static final String ADD = "/manualassets/fund/add";
    static final String ADD_MULTI = "/manualassets/fund/addmulti";
    static final String UNIT_VALUE = "/manualassets/fund/unitvalue";
    static final String EDIT = "/manualassets/fund/position/edit";
    static final String DELETE = "/manualassets/fund/position/delete";

    private FundPositionPaths() {
    }
}
