/*
 * Mutable holder exposing a list of FlowEntry items through a public field.
 */
package unnamed;

import java.util.List;

public class ItemListHolder {
  public List<FlowEntry> items;
}
