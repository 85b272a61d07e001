package unnamed;

/**
 * A currency as stored by DBeanCurrencyDao in TBL_CURRENCY.
 */
public class NoteItem {

    private Long id;
    private String name;
    private String shortName;
    /** The currency symbol. */
    private String flag;

    public NoteItem() {
    }

    public NoteItem(Long id) {
        this.id = id;
    }

    public NoteItem(Long id, String name, String shortName, String flag) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.flag = flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
