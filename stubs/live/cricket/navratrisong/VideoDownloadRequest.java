/* Replacement for the download library that the app calls (not served). */
package live.cricket.navratrisong;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * One transfer, handed on to loopj. Its callbacks come on the thread that calls start(), the main
 * thread here.
 */
public class VideoDownloadRequest {
    private final String url;
    private final File file;
    private DownloadStartListener startListener;
    private DownloadProgressListener progressListener;

    VideoDownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setOnStartListener(DownloadStartListener listener) {
        startListener = listener;
    }

    public void setOnPauseListener(DownloadPauseListener listener) {
        // The transfer can't be paused, so this listener would never be called.
    }

    public void setOnCancelListener(DownloadCancelListener listener) {
        // The transfer can't be cancelled, so this listener would never be called.
    }

    public void setOnProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
    }

    public void start(final DownloadCompleteListener completeListener) {
        new AsyncHttpClient().get(url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onStart() {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (progressListener != null) {
                    progressListener.onProgress(new DownloadProgress(bytesWritten, totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                completeListener.onDownloadComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                // The body of a refused request is no video: drop it.
                deleteTargetFile();
                completeListener.onError(new DownloadError(throwable));
            }
        });
    }
}
