package unnamed;

import android.content.Intent;
import android.os.Bundle;

import org.msgpack.MessagePack;
import org.msgpack.template.Templates;

import java.io.IOException;
import java.util.List;

/**
 * Protocol objects in bundles, intents and cache files, as MessagePack bytes (the way the screens
 * hand accounts and filters to each other, e.g. "EKHeaderData", "ekFilterInfo").
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    public static MessagePack messagePack() {
        return MessagePackFactory.getInstance();
    }

    private static byte[] pack(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return messagePack().write(value);
        } catch (IOException e) {
            Logger.error("IntentExtras", "can't pack " + value.getClass().getSimpleName(), e);
            return null;
        }
    }

    /** Null when absent or not a T. */
    public static <T> T get(Bundle bundle, Class<T> type, String key) {
        byte[] data = bundle == null ? null : bundle.getByteArray(key);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return messagePack().read(data, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static <T> T getObject(Bundle bundle, Class<T> type, String key) {
        return get(bundle, type, key);
    }

    public static <T> T read(Bundle bundle, Class<T> type, String key) {
        return get(bundle, type, key);
    }

    public static void put(Bundle bundle, Object value, String key) {
        bundle.putByteArray(key, pack(value));
    }

    public static void write(Bundle bundle, Object value, String key) {
        put(bundle, value, key);
    }

    public static void putExtra(Intent intent, Object value, String key) {
        intent.putExtra(key, pack(value));
    }

    /** Writes the list to the named cache file; true when written. */
    public static <T> boolean saveList(List<T> list, String cacheName) {
        byte[] data = pack(list);
        return data != null && CacheFileUtils.writeBytes(data, CacheFileUtils.getFile(cacheName));
    }

    /** The list of the named cache file, or null when there is none or it does not decode. */
    public static <T> List<T> loadList(Class<T> type, String cacheName) {
        byte[] data = CacheFileUtils.readBytes(CacheFileUtils.getFile(cacheName));
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return messagePack().read(data, Templates.tList(messagePack().lookup(type)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
