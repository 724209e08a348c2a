/*
 * Runs the app's launcher screen once under Robolectric and prints its tab titles and the rows of
 * its Popular list. main hands this class to JUnit, which calls start. start starts a local
 * YouTube Data API server from the JSON file and sets the two system properties the app reads for
 * its API base and database file. It then resolves the launcher activity from the package manager,
 * builds it through setup, drains the main looper and reads the views back out. The server is
 * stopped in finally, whether or not the printing succeeded.
 */
package com.torvirio.utube_filer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvirio.utube_filer.adapter.YoutubeRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import youtube_api.YoutubeDataApiServer;

/**
 * Starts the app the way Android does, here under Robolectric, against the stand-ins in stubs/,
 * and prints what its first screen shows. The README's start command runs it; the tests do not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore runs start as a test, so the Robolectric runner can supply the Android
        // environment that building an activity needs.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed and 1 on any failure, including an
        // exception thrown from start.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        YoutubeDataApiServer server = new YoutubeDataApiServer("stubs/youtube_videos.json", 0);
        // These are set before the launch, so the screens built below use the local server and the
        // sample file.
        System.setProperty("youtube.api", server.base());
        System.setProperty("firebase.database", "stubs/sample_database.json");
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.torvirio.utube_filer");
            // The class is taken from the launch intent rather than named here, so this follows
            // whichever activity the manifest marks as the launcher.
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // This drains queued main-thread work, so the Popular list can receive its adapter
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Started " + launch.getComponent().getShortClassName() + " (YouTube Data API replacement at " + server.base() + ")");
            TabLayout tabs = activity.findViewById(R.id.tabs);
            StringBuilder titles = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The separator goes only between titles: three tabs print as "Tabs: A | B | C".
                titles.append(i == 0 ? " " : " | ").append(tabs.getTabAt(i).getText());
            }
            System.out.println(titles);
            System.out.println(tabs.getTabAt(tabs.getSelectedTabPosition()).getText() + ":");
            RecyclerView popular = activity.findViewById(R.id.list_tab2);
            YoutubeRecyclerAdapter adapter = (YoutubeRecyclerAdapter) popular.getAdapter();
            // The null check ends the loop at once when the Popular list has no adapter yet, so no
            // rows are printed.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // Each row is created with view type 0 and bound by hand, because the list is not
                // laid out on a real screen here.
                YoutubeRecyclerAdapter.VideoInfoHolder row = adapter.createViewHolder(popular, 0);
                adapter.bindViewHolder(row, i);
                System.out.println("  " + (i + 1) + ". " + ((TextView) row.itemView.findViewById(R.id.txt_title)).getText() + "  (" + ((TextView) row.itemView.findViewById(R.id.txt_date)).getText() + ")");
            }
        } finally {
            server.stop();
        }
    }
}
