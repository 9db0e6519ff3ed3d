/* Replacement for the download library that the app calls (not served). */
package live.cricket.navratrisong;

public interface DownloadPauseListener {
    void onPause();
}
