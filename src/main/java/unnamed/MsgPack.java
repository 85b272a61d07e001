package unnamed;

import org.msgpack.MessagePack;

/**
 * Short-hand for MessagePackFactory: getInstance is the shared MessagePack, create a child of it.
 */
public final class MsgPack {

    private MsgPack() {
    }

    public static MessagePack getInstance() {
        return MessagePackFactory.getInstance();
    }

    public static MessagePack create() {
        return MessagePackFactory.create();
    }
}
