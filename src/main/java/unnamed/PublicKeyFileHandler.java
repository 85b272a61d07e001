/*
 * Completion handler for the public key download started by PublicKeyManager. It clears the
 * owner's keyTask, so a later addListener can start a new download, then calls onKeyUnavailable on
 * each waiting listener and empties the list.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.Header;

class PublicKeyFileHandler extends FileDownloadHandler {
        final PublicKeyManager owner;

        public PublicKeyFileHandler(PublicKeyManager owner, File file) {
            super(file);
            this.owner = owner;
        }

        @Override
        public void onResult(boolean cancelled, boolean success, String note, Header[] headers, File file) {
            this.owner.keyTask = null;

            // Iterates over a copy, so a listener that removes itself does not disturb the loop.
            for (Iterator pendings = new ArrayList<PublicKeyListener>(this.owner.listeners).iterator(); pendings.hasNext();) {
                PublicKeyListener pending = (PublicKeyListener) pendings.next();
                pending.onKeyUnavailable();
            }

            this.owner.listeners.clear();
        }
    }
