/*
 * TextSource that returns the text it was constructed with, unchanged.
 */
package unnamed;

/**
 * 静态标签
 */
public class StaticTextSource implements TextSource {
    private String text;

    public StaticTextSource(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return this.text;
    }
}
