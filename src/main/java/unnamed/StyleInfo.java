/*
 * Plain holder for a grid cell's row and column, its row and column spans, and a text label.
 */
package unnamed;

public class StyleInfo {
    public int rowIndex;
    public int columnIndex;
    public int spanRows;
    public int spanColumns;
    public String label;
}
