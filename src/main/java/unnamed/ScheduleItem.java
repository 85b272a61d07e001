package unnamed;

/**
 * One row of the local user action log (TBL_USER_ACTION_LOG, see DBeanUserActionLogDao): the
 * action key, optional extra text, the time in seconds and the user id, kept until they are
 * uploaded.
 */
public class ScheduleItem {

    private Long id;
    /** The action key (column "type"). */
    private int repeatType;
    /** Extra text of the action (column "info"); may be null. */
    private String title;
    /** When the action happened, in seconds (column "time"). */
    private long dueTime;
    /** The user id (column "uid"); may be null. */
    private Long parentId;

    public ScheduleItem() {
    }

    public ScheduleItem(Long id, int repeatType, String title, long dueTime, Long parentId) {
        this.id = id;
        this.repeatType = repeatType;
        this.title = title;
        this.dueTime = dueTime;
        this.parentId = parentId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
