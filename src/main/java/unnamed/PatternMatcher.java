/*
 * Matches a string against a fixed pattern, where the pattern "-1" matches anything, and carries
 * an integer code.
 */
package unnamed;

public class PatternMatcher {
  public PatternMatcher(final String pattern, final int code) {
    this.pattern = pattern;
    this.code = code;
  }

  private final String pattern;
  final public int code;

  public boolean matches(final String str) {
    return "-1".equals(pattern) || ValidationUtils.equals(str, pattern);
  }
}
