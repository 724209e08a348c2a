/*
 * Turns a shared list of SearchData into rows of a given layout, filling the title and date views.
 * Each holder is its row's click listener and passes the tapped item to open. Subclasses such as
 * TvShowsRecyclerAdapter override open to start a different screen instead of playing the video.
 */
package com.torvirio.utube_filer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirio.utube_filer.R;
import com.torvirio.utube_filer.SearchData;

import java.util.ArrayList;

/**
 * One row per video: its title and date. Tapping a row opens the video on YouTube.
 */
public class YoutubeRecyclerAdapter extends RecyclerView.Adapter<YoutubeRecyclerAdapter.VideoInfoHolder> {

    /**
     * The field is package-visible so that subclasses in this package can start activities from
     * it.
     */
    Context ctx;
    private int row_layout;
    private ArrayList<SearchData> items_video;

    /**
     * The list is kept by reference, so the callers' later additions show after a notify call.
     */
    public YoutubeRecyclerAdapter(Context context, int row_layout, ArrayList<SearchData> items) {
        this.ctx = context;
        this.row_layout = row_layout;
        this.items_video = items;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so it takes the parent's
        // layout params while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder informationHolder, int position) {
        SearchData video = items_video.get(position);
        informationHolder.txt_title.setText(video.title);
        // The date shows publishedAt exactly as stored, with no formatting.
        informationHolder.txt_date.setText(video.publishedAt);
    }

    @Override
    public int getItemCount() {
        return items_video.size();
    }

    /**
     * What a tap on a row does: here, watch the video.
     */
    protected void open(SearchData video) {
        // An ACTION_VIEW intent on the watch URL, with the video id as its v parameter, is handled
        // by whichever installed app claims that link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.id));
        ctx.startActivity(intent);
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView txt_title;
        protected TextView txt_date;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            // The holder is its own listener, so a tap on the row runs onClick below.
            itemView.setOnClickListener(this);

            txt_title = itemView.findViewById(R.id.txt_title);

            txt_date = itemView.findViewById(R.id.txt_date);
        }

        @Override
        public void onClick(View view) {
            // The item is looked up by the row's position at tap time, so a recycled row opens the
            // item it currently shows.
            open(items_video.get(this.getLayoutPosition()));
        }
    }
}
