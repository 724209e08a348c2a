package com.torvirio.utube_filer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import youtube_api.YoutubeDataApiServer;

/**
 * Points the app at the sample database in stubs/ and at the YouTube Data API replacement on
 * 127.0.0.1, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {

    YoutubeDataApiServer server;

    @Before
    public void pointAppAtStubs() throws Exception {
        server = new YoutubeDataApiServer("stubs/youtube_videos.json", 0);
        System.setProperty("youtube.api", server.base());
        System.setProperty("firebase.database", "stubs/sample_database.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, background tasks running meanwhile, until the list has its adapter. */
    static RecyclerView loaded(RecyclerView list) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null) {
                return list;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The text of one view of every row, each row bound as the list would bind it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView list, int textViewId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
