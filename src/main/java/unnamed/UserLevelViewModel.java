package unnamed;

/**
 * The member level as the asset screen receives it (UserLevelVM).
 */
public class UserLevelViewModel extends UserLevelVM {
    public UserLevelViewModel(String levelFlag, String levelName) {
        super(levelFlag, levelName);
    }
}
