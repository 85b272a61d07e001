/*
 * Downloads the server's public key to a cache file for listeners that ask for it, and encrypts
 * text with the key read from that file. addListener starts at most one download at a time, and
 * PublicKeyFileHandler notifies and clears the listeners when it ends. reset drops the listeners
 * and cancels a download in flight.
 */
package unnamed;

import com.lanrovan.csw.protocols.request.NbkPublickKeyRequest;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

public class PublicKeyManager {

    List<PublicKeyListener> listeners = new ArrayList<PublicKeyListener>();
    /**
     * Non-null while a download runs; the handler sets it back to null.
     */
    CancellableRequest keyTask;
    private final AppContext env;
    private final UserProfileStore prefs;

    public PublicKeyManager(AppContext env) {
        this.env = CollectionUtils.requireNonNull(env);
        this.prefs = this.env.getSyncManager();
    }

    public void reset() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }

        if (this.keyTask != null) {
            this.keyTask.cancel(true);
            this.keyTask = null;
        }
    }

    /**
     * Returns null for empty text or when the key file does not parse. The raw key bytes are
     * passed along with the parsed key to encryptWithPrefix.
     */
    public String encryptWithPublicKey(String text) {
        String encrypted = null;
        if (!ValidationUtils.isEmpty(text)) {
            byte[] keyBytes = RsaCipher.readPublicKeyFile();
            PublicKey key = RsaCipher.parsePublicKey(keyBytes);
            if (key != null) {
                encrypted = RsaCipher.encryptWithPrefix(text, key, keyBytes);
            }
        }

        return encrypted;
    }

    public void addListener(PublicKeyListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
            // Listeners added during a download wait for its result instead of starting another
            // one.
            if (this.keyTask == null) {
                this.fetchPublicKey();
            }

        }
    }

    public void removeListener(PublicKeyListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    private void fetchPublicKey() {
        if (this.keyTask == null) {
            // Without a login, no request is sent: every listener is told the key is unavailable,
            // and the list is emptied.
            if (!this.env.getPushManager().getDispatcher().isLoggedIn()) {
                for (PublicKeyListener listener : this.listeners) {
                    listener.onKeyUnavailable();
                }

                this.listeners.clear();
                return;
            }

            NbkPublickKeyRequest request = new NbkPublickKeyRequest();
            request.type = "der";

            FileDownloadHandler handler = new PublicKeyFileHandler(this, CacheFileUtils.getPublicKeyFile());
            this.keyTask = this.env.getStatsTracker().executeNbkPublicKeyToFile(request, handler);

        }
    }
}
