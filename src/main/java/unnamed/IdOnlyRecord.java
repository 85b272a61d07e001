package unnamed;

/**
 * One row of the hidden-accounts table: only the id of an account whose flows are not shown.
 */
public class IdOnlyRecord {

    private Long id;

    public IdOnlyRecord() {
    }

    public IdOnlyRecord(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
