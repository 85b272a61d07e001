package unnamed;

/**
 * Stand-in for the crash reporter's report data, under the name the app's AppLogUploader uses: the
 * text of one crash report.
 */
public class LogEntry {

    private final String content;

    public LogEntry(String content) {
        this.content = content;
    }

    public CharSequence getContent() {
        return content;
    }
}
