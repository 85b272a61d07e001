/*
 * Mutable holder exposing a single string through a public field.
 */
package unnamed;

public class StringHolder {
  public String value;
}
