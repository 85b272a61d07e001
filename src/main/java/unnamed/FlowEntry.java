/*
 * Common read-only view of a flow entry, exposing an id, an integer code, a display name and a
 * description.
 */
package unnamed;

public interface FlowEntry {
    public int getId();
    public int getCode();
    public String getName();
    public String getDescription();
}
