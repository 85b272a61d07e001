package unnamed;

/**
 * The user's member level: its short flag and its name.
 */
public class UserLevelVM {
    public final String levelFlag;
    public final String levelName;

    public UserLevelVM(String levelFlag, String levelName) {
        this.levelFlag = levelFlag;
        this.levelName = levelName;
    }
}
