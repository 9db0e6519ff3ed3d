/* Replacement for the download library that the app calls (not served). */
package live.cricket.navratrisong;

public interface DownloadCompleteListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
