// Stand-in for the app's own backend: MessagePack reading and writing of the app's beans.
package moneyserver;

import org.msgpack.MessagePack;
import org.msgpack.type.Value;

import java.io.IOException;

/** Reads requests into the app's request classes and writes the app's result classes. */
final class Codec {
    static {
        // msgpack 0.6's javassist code generation does not run on Java 17; reflection templates do.
        if (System.getProperty("msgpack.dynamic-codegen.enabled") == null) {
            System.setProperty("msgpack.dynamic-codegen.enabled", "false");
        }
    }

    private final MessagePack msgpack = new MessagePack();

    /** For beans without msgpack annotations: templates from their fields, in declaration order. */
    synchronized void register(Class<?>... types) {
        for (Class<?> type : types) {
            msgpack.register(type);
        }
    }

    synchronized <T> T read(byte[] body, Class<T> type) throws IOException {
        return msgpack.read(body, type);
    }

    synchronized Value readValue(byte[] body) throws IOException {
        return msgpack.read(body);
    }

    synchronized byte[] write(Object result) throws IOException {
        return msgpack.write(result);
    }
}
