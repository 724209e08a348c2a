/*
 * The launcher screen: a ViewPager holds three fragments, Popular, Top by year and Favorites. A
 * TabLayout takes its tabs from the pager's titles, and the bottom navigation starts with the new
 * item selected.
 */
package com.torvirio.utube_filer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The launcher: Popular, Top by year and Favorites tabs over the bottom navigation.
 */
public class TabActivity extends BottomNavActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        final int[] titles = {R.string.tab_popular, R.string.tab_top_by_year, R.string.tab_favorites};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps each fragment it makes but can rebuild a fragment's view
        // after it is swiped away and back, as the launcher test checks.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Tab2Fragment();
                    case 1:
                        return new Tab3Fragment();
                    // Every position past 1 gives the Favorites fragment; getCount limits
                    // positions to 0 through 2.
                    default:
                        return new Tab4Fragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles are string resources looked up on each call, so they follow the app's
                // resources and locale.
                return getString(titles[position]);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs are created from the pager's page titles, so their count and order follow
        // titles.
        tabLayout.setupWithViewPager(viewPager);

        // This is called after setContentView because it looks up nav_view in this layout.
        bottom_navigation_initiate(R.id.navigation_new);
    }
}
