/*
 * Drives each screen under Robolectric against the local API server and sample database set up by
 * AppFixture. The tests check tab and grid contents, row order, which screen each tap or
 * navigation item starts, and where back leads. open builds a RecyclerActivity from an intent and
 * waits for its list, and tap clicks a bound row and then opens the intent it started. nextStarted
 * takes started intents one at a time, in the order they were started, so each test reads them
 * right after the action that started them.
 */
package com.torvirio.utube_filer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScreensTest extends AppFixture {

    static RecyclerActivity open(Intent intent) throws Exception {
        // visible() attaches the window so views get measured, which assertListHasRoom needs;
        // loaded then waits until the activity has set its list's adapter.
        final RecyclerActivity activity = Robolectric.buildActivity(RecyclerActivity.class, intent).setup().visible().get();
        loaded(activity.recyclerView);
        return activity;
    }

    /** Opens the row's screen the way a tap does, and returns it once its list has loaded. */
    static RecyclerActivity tap(RecyclerView list, int position) throws Exception {
        // The row is built and bound off-screen. Its click runs the adapter's open, whose
        // startActivity Robolectric records instead of launching.
        row(list, position).performClick();
        Intent intent = nextStarted();
        assertEquals(RecyclerActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent, with its extras, is used to build the next activity.
        return open(intent);
    }

    /** On a visible screen, the empty ad banner takes no room and the list below it has some. */
    static void assertListHasRoom(Activity activity, RecyclerView list) {
        assertEquals(0, activity.findViewById(R.id.banner_container).getHeight());
        assertTrue(list.getHeight() > 0);
    }

    static String title(RecyclerActivity activity) {
        // The title is trimmed so that surrounding whitespace in the title view does not affect
        // the comparison.
        return activity.title.getText().toString().trim();
    }

    @Test
    public void launcherShowsTabsAndPopularRowsByViewCount() throws Exception {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Popular", tabs.getTabAt(0).getText().toString());
        assertEquals("Top by year", tabs.getTabAt(1).getText().toString());
        assertEquals("Favorites", tabs.getTabAt(2).getText().toString());
        assertEquals(R.id.navigation_new, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());

        final RecyclerView popular = activity.findViewById(R.id.list_tab2);
        loaded(popular);
        // The Popular rows are expected in exactly this order, sorted by view count in the sample
        // data.
        List<String> titles = Arrays.asList("Stray Kids \"Sample Menu\" M/V", "BTS (방탄소년단) '첫 번째 노래' Official MV", "BLACKPINK - '분홍 노래' M/V");
        assertEquals(titles, rows(popular, R.id.txt_title));

        // Swiping to Favorites and back builds the Popular view again; it shows each row once.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Passing false turns off the smooth scroll, so each page change applies at once.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        RecyclerView again = activity.findViewById(R.id.list_tab2);
        // A different RecyclerView instance shows that the view was rebuilt rather than reused.
        assertTrue(again != popular);
        assertEquals(titles, rows(loaded(again), R.id.txt_title));
    }

    @Test
    public void bottomNavigationStartsEachOtherScreen() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.navigation_artist, R.id.navigation_youtuber, R.id.navigation_tvshows, R.id.navigation_dramaost};
        Class<?>[] screens = {ArtistActivity.class, YoutuberActivity.class, TvShowsActivity.class, DramaOstActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Selecting an item fires the navigation listener, which records one started intent;
            // it is read right away, so each read sees this item's screen.
            nav.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The screen's own item starts nothing.
        nav.setSelectedItemId(R.id.navigation_new);
        // null shows that selecting the screen's own item started nothing, because the listener
        // returns early for it.
        assertNull(nextStarted());
    }

    @Test
    public void yearOpensThatYearsTopVideos() throws Exception {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        ListView years = tabs.findViewById(R.id.list_tab3);
        // Ten labels: the years 2020 down to 2012, plus "all".
        assertEquals(10, years.getCount());
        // Position 1 is "2019". A null view works here because the click listener reads only the
        // position.
        years.performItemClick(null, 1, 1);

        RecyclerActivity activity = open(nextStarted());
        assertEquals("Top K-Pop in 2019", title(activity));
        // This loader drops private videos only: the deleted one (viewCount 0) stays, first.
        assertEquals(Arrays.asList("Deleted video", "IU(아이유) _ 봄 편지 MV", "TWICE \"Sample Song\" M/V"),
                rows(activity.recyclerView, R.id.txt_title));
        // The year screen hides the bottom navigation.
        assertEquals(View.GONE, activity.findViewById(R.id.nav_view).getVisibility());
    }

    @Test
    public void artistGridTapOpensArtistVideos() throws Exception {
        ArtistActivity activity = Robolectric.buildActivity(ArtistActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list);
        // 45 is the number of entries in artist_arr.
        assertEquals(45, grid.getAdapter().getItemCount());
        assertEquals("BTS", rows(grid, R.id.txt_artist).get(0));
        assertEquals(R.id.navigation_artist, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());

        // The tap on position 0, BTS, opens that artist's video list.
        RecyclerActivity videos = tap(grid, 0);
        assertEquals("K-Pop Stars", title(videos));
        assertListHasRoom(videos, videos.recyclerView);
        assertEquals(Arrays.asList("BTS (방탄소년단) '두 번째 노래' Dance Practice", "BTS (방탄소년단) '첫 번째 노래' Official MV"),
                rows(videos.recyclerView, R.id.txt_title));
    }

    @Test
    public void youtuberGridTapOpensYoutuberVideos() throws Exception {
        YoutuberActivity activity = Robolectric.buildActivity(YoutuberActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list);
        // 29 matches youtuber_arr, whose position 0, cream, is tapped below.
        assertEquals(29, grid.getAdapter().getItemCount());
        assertEquals(R.id.navigation_youtuber, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());

        RecyclerActivity videos = tap(grid, 0);
        assertEquals("K-Yotuber Stars", title(videos));
        assertEquals(Arrays.asList("[크림 히어로즈] 새 가족", "[크림 히어로즈] 고양이 일기"), rows(videos.recyclerView, R.id.txt_title));
    }

    @Test
    public void tvShowsListTapOpensThatShowsVideos() throws Exception {
        // visible() gives the views real heights for assertListHasRoom.
        final TvShowsActivity activity = Robolectric.buildActivity(TvShowsActivity.class).setup().visible().get();
        loaded(activity.recyclerView);
        assertListHasRoom(activity, activity.recyclerView);
        assertEquals(Arrays.asList("Immortal Songs 2/불후의 명곡 2", "Music Bank Best Clip/뮤직뱅크 베스트 클립"),
                rows(activity.recyclerView, R.id.txt_title));

        // Position 1 is the Music Bank row; its playlist id leads to a list with a single row.
        RecyclerActivity videos = tap(activity.recyclerView, 1);
        assertEquals("TV SHOWS", title(videos));
        assertEquals(Collections.singletonList("[뮤직뱅크] 이번 주 1위 무대"), rows(videos.recyclerView, R.id.txt_title));
    }

    @Test
    public void dramaOstShowsItsRowsWithTheNavigationAndNoAd() throws Exception {
        Activity drama = Robolectric.buildActivity(DramaOstActivity.class).setup().get();
        // DramaOstActivity finishes itself in onCreate right after it starts RecyclerActivity.
        assertTrue(drama.isFinishing());

        RecyclerActivity activity = open(nextStarted());
        assertEquals(Arrays.asList("Deleted video", "[MV] 드라마 OST - 너의 계절"), rows(activity.recyclerView, R.id.txt_title));
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(R.id.navigation_dramaost, nav.getSelectedItemId());
        // No children means no ad view was added to the banner container.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void searchShowsMatchingVideos() throws Exception {
        RecyclerActivity drama = open(new Intent().putExtra("from", "drama_ost"));
        // The search button on the OST screen starts SearchActivity; that recorded intent is used
        // to build it.
        drama.findViewById(R.id.btn_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("방탄소년단");
        // Go builds the search URL from the youtube.api property, which points at the local
        // server.
        search.findViewById(R.id.btn_go).performClick();

        RecyclerActivity results = open(nextStarted());
        assertEquals(Arrays.asList("BTS (방탄소년단) '첫 번째 노래' Official MV", "BTS (방탄소년단) '두 번째 노래' Dance Practice"),
                rows(results.recyclerView, R.id.txt_title));
        // Once rows have loaded, the progress bar is hidden; the next test shows it stays visible
        // when nothing matches.
        assertEquals(View.INVISIBLE, results.progressBar.getVisibility());
    }

    @Test
    public void searchWithNoMatchKeepsTheProgressBar() throws Exception {
        // The search URL is given directly, so SearchActivity is skipped.
        RecyclerActivity results = open(new Intent().putExtra("from", "search")
                .putExtra("video_url", server.base() + "/search?part=snippet&q=nothing-like-this&key=k&maxResults=50"));
        assertEquals(0, results.recyclerView.getAdapter().getItemCount());
        // With no match the list still gets an adapter, with zero rows, and the progress bar stays
        // visible.
        assertEquals(View.VISIBLE, results.progressBar.getVisibility());
    }

    @Test
    public void settingButtonOpensSettings() {
        TvShowsActivity activity = Robolectric.buildActivity(TvShowsActivity.class).setup().get();
        activity.findViewById(R.id.btn_setting).performClick();
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ViewGroup content = setting.findViewById(android.R.id.content);
        // The first child of the settings content is its title text.
        assertEquals("Settings", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void backGoesWhereTheSourceSays() throws Exception {
        // Each row gives the from value, the extra's name, the extra's value and the class that
        // back is expected to start; search returns to TabActivity.
        String[][] sources = {
                {"fragment_tab3", "year_selected", "2019", TabActivity.class.getName()},
                {"artist_adapter", "artist_selected", "bts", ArtistActivity.class.getName()},
                {"youtuber_adapter", "youtuber_selected", "cream", YoutuberActivity.class.getName()},
                {"tv_shows", "id_selected", "PLEC6C5307EE979510", TvShowsActivity.class.getName()},
                {"search", "video_url", server.base() + "/search?part=snippet&q=bts&maxResults=50", TabActivity.class.getName()},
        };
        for (String[] source : sources) {
            RecyclerActivity activity = open(new Intent().putExtra("from", source[0]).putExtra(source[1], source[2]));
            activity.onBackPressed();
            // The from value is the failure message, so a failing assertion names the source that
            // went wrong.
            assertEquals(source[0], source[3], nextStarted().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        // Back from the OST screen starts the device home screen instead of one of the app's
        // screens.
        RecyclerActivity drama = open(new Intent().putExtra("from", "drama_ost"));
        drama.onBackPressed();
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
