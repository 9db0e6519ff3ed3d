/*
 * Shows a list of YouTube video ids as thumbnail rows, reusing the VideoViewHolder of
 * VideoListAdapterAdFree with the video_item layout. Binding a row loads its thumbnail with
 * Picasso and makes a tap open MainVideoViewActvity with that row's id under the "id" extra.
 */
package live.cricket.navratrisong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.punjabi.videostatus.videostatus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import live.cricket.navratrisong.VideoListAdapterAdFree.VideoViewHolder;

/**
 * Lists video ids as thumbnails; a tap plays the video in MainVideoViewActvity.
 */
public class VideoIdAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    public ArrayList<String> videoIds;
    public Context mContext;

    public VideoIdAdapter(ArrayList<String> videoIds, Context mContext) {
        this.videoIds = videoIds;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return videoIds.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final String videoId = videoIds.get(position);
        // The id goes straight into YouTube's image path, so the id "XEmC13M5zDk" gives the path
        // /vi/XEmC13M5zDk/0.jpg.
        Picasso.with(mContext).load("http://img.youtube.com/vi/" + videoId + "/0.jpg").into(holder.thumbnail);
        // The listener is set again on every bind, so a recycled holder drops the listener of the
        // row it showed before.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MainVideoViewActvity.class).putExtra("id", videoId));
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view);
    }
}
