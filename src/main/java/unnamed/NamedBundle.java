/*
 * Pairs a name fixed at construction with an optional Bundle of extras that can be replaced later.
 */
package unnamed;

import android.os.Bundle;

public class NamedBundle {
  private Bundle extras;
  private String name;

  public NamedBundle(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  public Bundle getExtras() {
    return extras;
  }
}
