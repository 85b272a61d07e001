package unnamed;

/** A body format: its content type, and objects to and from its bytes. */
public interface Serialization {
    String type();

    byte[] serialize(Object p);

    <R> R deSerialize(byte[] data, Class<R> clazz);
}
