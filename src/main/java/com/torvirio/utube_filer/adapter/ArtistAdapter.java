/*
 * Shows a scrolling list of ArtistData entries, each row showing the entry's title and a bundled
 * drawable found by name. onCreateViewHolder inflates item_artistview, and ArtistInfoHolder finds
 * the row's views and registers itself as the click listener. onBindViewHolder then fills those
 * views for each position. A tap starts RecyclerActivity, passing the tapped entry's imageUrl
 * under "artist_selected" and "artist_adapter" under "from".
 */
package com.torvirio.utube_filer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.torvirio.utube_filer.ArtistData;
import com.torvirio.utube_filer.R;
import com.torvirio.utube_filer.RecyclerActivity;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistInfoHolder> {

    /**
     * Overwritten on every bind, so it holds only the most recently bound entry; onClick reads the
     * list instead.
     */
    ArtistData artist;
    Context ctx;
    private ArrayList<ArtistData> items_artist;

    public ArtistAdapter(Context context, int row_layout, ArrayList<ArtistData> items) {
        // Kept so the row holder can build and start the intent when a row is tapped.
        this.ctx = context;
        // The caller's list reference is stored, not copied, so binding, item count and clicks all
        // read that same list.
        this.items_artist = items;
    }

    @Override
    public ArtistInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artistview, parent, false);
        return new ArtistInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtistInfoHolder informationHolder, int position) {
        Resources resources = informationHolder.itemView.getContext().getResources();

        artist = items_artist.get(position);
        informationHolder.txt_artist.setText(artist.getTitle());

        // Artist images are bundled as drawables named "art_<imageUrl>"
        int resId = resources.getIdentifier("art_" + artist.getImageUrl(), "drawable", "com.torvirio.utube_filer");
        // For example an imageUrl of "x" looks up the drawable art_x; getIdentifier returns 0 when
        // no drawable has that name.
        informationHolder.img_artist.setImageResource(resId);
    }

    @Override
    public int getItemCount() {
        return items_artist.size();
    }

    public class ArtistInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected LinearLayout linear_artist;
        protected TextView txt_artist;
        protected ImageView img_artist;
        YouTubeThumbnailView youTubeThumbnailView;
        protected ImageView playButton;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;


        public ArtistInfoHolder(View itemView) {
            super(itemView);

            linear_artist = itemView.findViewById(R.id.linear_artist);
            // Listening on the row's outer layout lets a tap anywhere in it reach onClick.
            linear_artist.setOnClickListener(this);

            txt_artist = itemView.findViewById(R.id.txt_artist);

            img_artist = itemView.findViewById(R.id.img_artist);
        }


        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ctx, RecyclerActivity.class);
            // getLayoutPosition indexes the same list used in binding, so the extra carries the
            // tapped row's imageUrl.
            intent.putExtra("artist_selected", items_artist.get(this.getLayoutPosition()).getImageUrl());
            intent.putExtra("from", "artist_adapter");
            ctx.startActivity(intent);
        }
    }

}
