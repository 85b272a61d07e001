package unnamed;

/**
 * A bank of the bank list as stored by DBeanBankDao in TBL_BANK: id, name and English name.
 */
public class KeyValueItem {

    private Long id;
    private String name;
    /** The English name. */
    private String value;

    public KeyValueItem() {
    }

    public KeyValueItem(Long id) {
        this.id = id;
    }

    public KeyValueItem(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
