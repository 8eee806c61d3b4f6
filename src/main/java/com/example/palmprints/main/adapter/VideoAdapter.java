/*
 * Plays a carousel of videos where each banner item is an Integer appended to a URI built from
 * decoded text and the package name. onBindView only assigns the URI. Playback listeners are
 * installed each time a page's view attaches to the window: a prepared video starts muted,
 * completion reports the page's position to the optional VideoCompleteListener, and errors stop
 * playback and are consumed. Detaching stops playback and removes the completion listener, and the
 * next attach installs it again.
 */
package com.example.palmprints.main.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.palm.palmreader.fortuneteller.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import strings.StringDecoder;

public class VideoAdapter extends BannerAdapter<Integer, VideoAdapter.BannerViewHolder> {
    private List<Integer> banners;
    private Context context;
    /**
     * Shared across all holders and overwritten on every bind.
     */
    private Uri videoUri;
    /**
     * Holds whichever player was prepared most recently; each prepare overwrites it.
     */
    private MediaPlayer player;
    /**
     * May be null; completion events are then ignored.
     */
    private final VideoCompleteListener listener;

    public VideoAdapter(List<Integer> datas, Context context, VideoCompleteListener listener) {
        super(datas);
        banners = datas;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        // The item value is the last segment of the URI, after the package name and a decoded
        // separator.
        videoUri = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + data);
        holder.videoView.setVideoURI(videoUri);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    public interface VideoCompleteListener{
        void onItemCompleted(int position);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder{
        private VideoView videoView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.head_video);
            ImageView noMute = itemView.findViewById(R.id.no_mute);
            ImageView mute = itemView.findViewById(R.id.mute);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BannerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
                mediaPlayer.start();
                // Volume is zeroed right after start, so playback is always silent.
                mediaPlayer.setVolume(0,0);
            }
        });
        holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (listener != null) {
                    mediaPlayer.setVolume(0,0);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // no longer bound, and that value is passed on unchanged.
                    listener.onItemCompleted(holder.getAdapterPosition());
                }
            }
        });
        holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (holder.videoView.isPlaying()){
                    try {
                        holder.videoView.stopPlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true marks the error handled, so VideoView shows no error dialog and
                // does not call the completion listener.
                return true;
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BannerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.videoView.stopPlayback();
        // Clearing this stops a stopped video from reporting completion; onViewAttachedToWindow
        // sets it again.
        holder.videoView.setOnCompletionListener(null);

    }
}
