package unnamed;

import java.io.IOException;

import org.msgpack.MessagePack;
import org.msgpack.MessageTypeException;

/**
 * The app-wide MessagePack. getInstance, getMessagePack, get and getFactory all return the same
 * shared instance, so templates for the beans are built only once. create returns a child whose
 * registry falls back to the shared one.
 */
public final class MessagePackFactory {

    private static final String CODEGEN_PROPERTY = "msgpack.dynamic-codegen.enabled";

    static {
        // On a device msgpack already builds templates by reflection. Off the device (JVM tests)
        // the javassist code generator needs class definition rights that newer JVMs refuse, so
        // reflection is chosen there as well unless the property was set explicitly.
        if (System.getProperty(CODEGEN_PROPERTY) == null) {
            System.setProperty(CODEGEN_PROPERTY, "false");
        }
    }

    private static final MessagePack SHARED = new MessagePack();

    private MessagePackFactory() {
    }

    public static MessagePack getInstance() {
        return SHARED;
    }

    public static MessagePack getMessagePack() {
        return SHARED;
    }

    public static MessagePack get() {
        return SHARED;
    }

    public static MessagePack getFactory() {
        return SHARED;
    }

    /**
     * A new MessagePack that shares the templates already registered in the shared one.
     */
    public static MessagePack create() {
        return new MessagePack(SHARED);
    }

    /**
     * Decodes data as type with the shared instance. Null or empty data is a ResultNullException;
     * data that does not decode as type is a ResultFormatException.
     */
    public static <T> T read(byte[] data, Class<T> type) throws ResultNullException, ResultFormatException {
        if (data == null || data.length < 1) {
            throw new ResultNullException();
        }
        try {
            T result = SHARED.read(data, type);
            if (result == null) {
                throw new ResultNullException();
            }
            return result;
        } catch (IOException e) {
            throw new ResultFormatException(e);
        } catch (MessageTypeException e) {
            throw new ResultFormatException(e);
        }
    }
}
