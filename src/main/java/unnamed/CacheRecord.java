/*
 * Groups a string key, a string value and a ProductInfo payload in public fields.
 */
package unnamed;

public class CacheRecord {
  public String key;
  public String value;
  public ProductInfo payload;
}
