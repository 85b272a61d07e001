/*
 * Name and value pair for a URL query; an empty name makes hasName() false, and a null value reads
 * back as an empty string.
 */
package unnamed;

/**
 * 查询参数
 */
public class QueryParam {

    private String name;

    private String value;

    public QueryParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public boolean hasName() {
        return ValidationUtils.isNotEmpty(name);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return (value == null ? "" : value);
    }

}
