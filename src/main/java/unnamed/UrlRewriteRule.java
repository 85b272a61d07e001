package unnamed;

import java.util.regex.Pattern;

/** One rule of a Neutron link rewrite: every match of the pattern in a link is replaced ($1.. for groups). */
public class UrlRewriteRule {
    private final Pattern pattern;
    private final String replacement;

    public UrlRewriteRule(String regex, String replacement) {
        this.pattern = Pattern.compile(regex);
        this.replacement = replacement;
    }

    public String apply(String url) {
        return pattern.matcher(url).replaceAll(replacement);
    }
}
