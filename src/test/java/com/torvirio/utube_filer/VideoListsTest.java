package com.torvirio.utube_filer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvirio.utube_filer.adapter.FavoriteSQLiteAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class VideoListsTest extends AppFixture {

    @Test
    public void favoritesShowEachStoredVideoOnceAndSkipUnknownIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new FavoriteSQLiteAdapter(context).openToRead().close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("favorite.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (String id : new String[]{"sample00004", "no-such-video", "sample00004", "sample00001"}) {
            ContentValues row = new ContentValues();
            row.put("favorite", id);
            db.insert("favorite", null, row);
        }
        db.close();

        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        final RecyclerView favorites = activity.findViewById(R.id.list_tab4);
        loaded(favorites);
        assertEquals(Arrays.asList("IU(아이유) _ 봄 편지 MV", "BTS (방탄소년단) '첫 번째 노래' Official MV"), rows(favorites, R.id.txt_title));
    }

    @Test
    public void videoRowTapWatchesTheVideo() throws Exception {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        final RecyclerView popular = activity.findViewById(R.id.list_tab2);
        loaded(popular);
        row(popular, 0).performClick();
        Intent watch = nextStarted();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=sample00006", watch.getDataString());
    }

    @Test
    public void noNetworkShowsTheDialogWhoseYesRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent intent = new Intent().putExtra("from", "drama_ost");
        Robolectric.buildActivity(RecyclerActivity.class, intent).setup();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerActivity activity = Robolectric.buildActivity(RecyclerActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("drama_ost", nextStarted().getStringExtra("from"));
    }

    @Test
    public void unreadableDatabaseLeavesTheListEmpty() {
        System.setProperty("firebase.database", "stubs/no-such-file.json");
        RecyclerActivity activity = Robolectric.buildActivity(RecyclerActivity.class, new Intent().putExtra("from", "drama_ost")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.recyclerView.getAdapter());
    }
}
