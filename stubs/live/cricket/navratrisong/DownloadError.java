/* Replacement for the download library that the app calls (not served). */
package live.cricket.navratrisong;

public class DownloadError {
    public final Throwable cause;

    public DownloadError(Throwable cause) {
        this.cause = cause;
    }
}
