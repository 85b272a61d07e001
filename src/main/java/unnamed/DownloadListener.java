package unnamed;

/**
 * Called when the user agrees to download the new version.
 */
public interface DownloadListener {
    void onDownload();
}
