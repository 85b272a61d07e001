package unnamed;

/**
 * Mutable pair of two values whose equality and hash handle null parts.
 */
public class Pair<F, S> {
  public F first;
  public S second;

  @Override
  public boolean equals(Object o) {
    if (o instanceof Pair) {
      Pair<?, ?> p = (Pair<?, ?>) o;
      return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }
    return false;
  }

  private static boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  @Override
  public int hashCode() {
    // XOR of the part hashes with null counted as 0; equal pairs always hash alike, and swapped
    // parts give the same hash.
    return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
  }
}
