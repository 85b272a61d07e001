package unnamed;

/**
 * Maps a position basis type to its category number, the same numbering PositionListFragment
 * reports for action 65. Position lists sort by it, highest first; unlisted types map to 0.
 */
public class ShareTypeMapper {

    private ShareTypeMapper() {
    }

    public static int mapShareType(int type) {
        switch (type) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 8:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            default:
                return 0;
        }
    }
}
