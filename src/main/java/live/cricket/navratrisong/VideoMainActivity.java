/*
 * Shows YouTube search results for the "q" extra of its intent. onCreate attaches an empty
 * adapter, then sends one search request. When the JSON answer arrives, the callback collects each
 * item's id.videoId into ChannelData objects and passes them to the adapter in one batch.
 * searchUrl is a mutable static, so it must be set before the activity is created to take effect.
 */
package live.cricket.navratrisong;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.punjabi.videostatus.videostatus.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import live.cricket.navratrisong.Model.ChannelData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the videos that the YouTube search finds for the "q" extra.
 */
public class VideoMainActivity extends BaseActivity {

    /** Address of the YouTube Data API search; tests and the start point it at the loopback stand-in. */
    public static String searchUrl = "https://www.googleapis.com/youtube/v3/search";

    public RecyclerView recyclerView;
    public VideoListAdapterAdFree adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_main_activity);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached empty before the request, so the list exists from the start and
        // the later callback has an adapter to fill.
        adapter = new VideoListAdapterAdFree(this, new ArrayList<ChannelData>());
        recyclerView.setAdapter(adapter);

        String query = getIntent().getStringExtra("q");
        // Uri.encode percent-encodes the query, so "bhangra dance" becomes "bhangra%20dance". At
        // most 25 results are asked for.
        new AsyncHttpClient().get(searchUrl + "?part=snippet&type=video&maxResults=25&q=" + Uri.encode(query)
                + "&key=" + getString(R.string.youtube_api_key), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ArrayList<ChannelData> videos = new ArrayList<>();
                // A malformed item ends the loop, but the ids read before it are still passed on
                // below.
                try {
                    JSONArray items = response.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        videos.add(new ChannelData(items.getJSONObject(i).getJSONObject("id").getString("videoId")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called even when no item was parsed, as for a search without matches.
                adapter.add(videos);
            }
        });
    }
}
