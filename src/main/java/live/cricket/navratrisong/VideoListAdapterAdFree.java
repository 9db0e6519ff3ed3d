/*
 * RecyclerView adapter that shows one thumbnail card per ChannelData item and opens
 * DownMainVideoViewActvity when a card is tapped. The constructor keeps the caller's list and
 * shuffles it in place, and add appends further items to that same list before redrawing. Each tap
 * saves the list and the chosen id through PreferenceManager; DownMainVideoViewActvity takes its
 * id from PreferenceManager.Getsession_id rather than from the intent extra.
 */
package live.cricket.navratrisong;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.punjabi.videostatus.videostatus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import live.cricket.navratrisong.Model.ChannelData;
import live.cricket.navratrisong.Utils.PreferenceManager;

@Keep
public class VideoListAdapterAdFree extends RecyclerView.Adapter<VideoListAdapterAdFree.VideoViewHolder> {

    public Context mContext;
    public InterstitialAd interstitialAd;
    public ArrayList<ChannelData> videos;
    public VideoListAdapterAdFree(Context mContext, ArrayList<ChannelData> videos) {
        this.mContext = mContext;
        this.videos = videos;
        // The reference is stored, not copied, so the caller's own list ends up shuffled too;
        // later add calls extend it.
        Collections.shuffle(videos);
    }
   public void add(ArrayList<ChannelData> moreVideos) {
        videos.addAll(moreVideos);
        // Redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return videos.size();
    }
    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final ChannelData singleCH = videos.get(position);
        final String imgURl = "http://img.youtube.com/vi/"+singleCH.getVideoId()+"/0.jpg";
        Picasso.with(mContext).load(imgURl).into(holder.thumbnail);


        // Set on every bind, replacing any listener left on a recycled holder, so a tap always
        // uses this position's item.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap first stores the whole current list and the tapped id in preferences. It
                // then opens DownMainVideoViewActvity with the same id in the "id" extra.
                PreferenceManager.setMyList(videos);
                PreferenceManager.Setsession_id(singleCH.getVideoId());
                Intent intent = new Intent(mContext, DownMainVideoViewActvity.class);
                intent.putExtra("id", singleCH.getVideoId());
                mContext.startActivity(intent);
                // Called after the activity start has been requested.
                PreferenceManager.showStartAppAd(mContext);
            }
        });

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // attachToRoot is false, so the card gets the parent's layout params while RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item,parent,false);
        return new VideoViewHolder(view);
    }

    /**
     * Finds the thumbnail and card once per holder, so binding does not search the layout again.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView thumbnail;
        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbnail= itemView.findViewById(R.id.vidImage);
            card=itemView.findViewById(R.id.card);
        }
    }

}
