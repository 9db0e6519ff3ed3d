package live.cricket.navratrisong.Model;

/**
 * One video in a list of search results.
 */
public class ChannelData {

    private final String videoId;

    public ChannelData(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
