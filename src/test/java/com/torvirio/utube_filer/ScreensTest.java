package com.torvirio.utube_filer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ScreensTest extends AppFixture {

    @Test
    public void launcherShowsTabsAndPopularRowsByViewCount() throws Exception {
        final TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Popular", tabs.getTabAt(0).getText().toString());
        assertEquals("Top by year", tabs.getTabAt(1).getText().toString());
        assertEquals("Favorites", tabs.getTabAt(2).getText().toString());
        assertEquals(R.id.navigation_new, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());

        final RecyclerView popular = activity.findViewById(R.id.list_tab2);
        waitFor(() -> popular.getAdapter() != null);
        assertEquals(Arrays.asList("Stray Kids \"Sample Menu\" M/V", "BTS (방탄소년단) '첫 번째 노래' Official MV", "BLACKPINK - '분홍 노래' M/V"),
                rows(popular, R.id.txt_title));
    }
}
