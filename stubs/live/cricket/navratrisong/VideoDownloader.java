/* Replacement for the download library that the app calls (not served). */
package live.cricket.navratrisong;

/** Builds a request that saves the file at url as dirPath/fileName. */
public class VideoDownloader {
    private final String url;
    private final String dirPath;
    private final String fileName;

    private VideoDownloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static VideoDownloader download(String url, String dirPath, String fileName) {
        return new VideoDownloader(url, dirPath, fileName);
    }

    public VideoDownloadRequest build() {
        return new VideoDownloadRequest(url, new java.io.File(dirPath, fileName));
    }
}
