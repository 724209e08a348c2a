package com.torvirio.utube_filer;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

/**
 * The screens that keep the bottom navigation: their own item is selected first, the others start
 * their screens, as in TvShowsActivity.
 */
public class BottomNavActivity extends AppCompatActivity {

    /**
     * Selected before the listener is attached, so this initial selection starts no activity.
     */
    protected void bottom_navigation_initiate(final int own_item) {
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setSelectedItemId(own_item);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Class<?> screen = null;
                switch (menuItem.getItemId()) {
                    case R.id.navigation_new:
                        screen = TabActivity.class;
                        break;
                    case R.id.navigation_artist:
                        screen = ArtistActivity.class;
                        break;
                    case R.id.navigation_youtuber:
                        screen = YoutuberActivity.class;
                        break;
                    case R.id.navigation_tvshows:
                        screen = TvShowsActivity.class;
                        break;
                    case R.id.navigation_dramaost:
                        screen = DramaOstActivity.class;
                        break;
                }
                // This screen's own tab is not consumed.
                if (screen == null || menuItem.getItemId() == own_item) {
                    return false;
                }
                startActivity(new Intent(getApplicationContext(), screen));
                overridePendingTransition(0, 0);
                return true;
            }
        });
    }

    /**
     * A two-column grid of the adapter over the whole screen, above the bottom navigation.
     */
    protected void grid_initiate(RecyclerView.Adapter<?> adapter, int own_item) {
        setContentView(R.layout.activity_grid);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        bottom_navigation_initiate(own_item);
    }

    /**
     * One ArtistData per "name|key" entry.
     */
    static ArrayList<ArtistData> artist_list(String[] arr) {
        ArrayList<ArtistData> items = new ArrayList<>();
        for (String entry : arr) {
            String[] temp = entry.split("\\|");
            items.add(new ArtistData(temp[0], temp[1]));
        }
        return items;
    }
}
