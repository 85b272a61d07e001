package unnamed;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push SDK's message, under the name the app's MiPushMessageReceiver uses.
 */
public class MiPushMessage implements Serializable {

    private final String content;
    private final String topic;
    private final String alias;

    public MiPushMessage(String content, String topic, String alias) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
