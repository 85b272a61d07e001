/*
 * Encodes and decodes objects with MessagePack and reports its type as application/x-msgpack.
 * Neither direction throws IOException: a failed encode returns an empty array and a failed decode
 * returns null, so callers must check for these values.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import java.io.IOException;

import unnamed.MessagePackFactory;
import unnamed.Serialization;

public class MsgPackSerialization implements Serialization {
    @Override
    public String type() {
        return "application/x-msgpack";
    }

    public byte[] serialize(Object p) {
        byte[] bs;
        try {
            bs = MessagePackFactory.getInstance().write(p);
        } catch (IOException e) {
            // A failed encode gives a zero-length body.
            bs = new byte[0];
        }
        return bs;
    }

    @Override
    public <R> R deSerialize(byte[] data, Class<R> clazz) {
        R result;
        try {
            result = MessagePackFactory.getInstance().read(data, clazz);
        } catch (IOException e) {
            result = null;
        }
        return result;
    }
}
