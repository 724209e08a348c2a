package com.torvirio.utube_filer.adapter;

import android.content.Context;
import android.content.Intent;

import com.torvirio.utube_filer.RecyclerActivity;
import com.torvirio.utube_filer.SearchData;

import java.util.ArrayList;

/**
 * The video row, showing a show's title; tapping it opens that show's videos. The row's id is
 * the show's playlist id, which RecyclerActivity maps to its database node.
 */
public class TvShowsRecyclerAdapter extends YoutubeRecyclerAdapter {

    public TvShowsRecyclerAdapter(Context context, int row_layout, ArrayList<SearchData> items) {
        super(context, row_layout, items);
    }

    @Override
    protected void open(SearchData show) {
        Intent intent = new Intent(ctx, RecyclerActivity.class);
        intent.putExtra("id_selected", show.id);
        intent.putExtra("from", "tv_shows");
        ctx.startActivity(intent);
    }
}
