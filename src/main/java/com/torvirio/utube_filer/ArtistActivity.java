/*
 * Shows a two-column grid of the artists in artist_arr, through BottomNavActivity.grid_initiate,
 * with the artist item selected in the bottom navigation.
 */
package com.torvirio.utube_filer;

import android.os.Bundle;

import com.torvirio.utube_filer.adapter.ArtistAdapter;

/**
 * The grid of artists; a tap opens the artist's videos.
 */
public class ArtistActivity extends BottomNavActivity {

    // "표시 이름|키" 형식, 키는 RecyclerActivity.url_selector_by_artist 의 것
    private String[] artist_arr = {
            "BTS|bts", "BLACKPINK|blackpink", "Stray Kids|straykids", "BIGBANG|bigbang", "TWICE|twice",
            "WINNER|winner", "iKON|ikon", "GOT7|got7", "SHINee|shinee", "SEVENTEEN|seventeen",
            "SUPER JUNIOR|superjunior", "ASTRO|astro", "EXO|exo", "GIRLS' GENERATION|grilsgeneration", "NCT|nct",
            "TXT|txt", "MONSTA X|monstax", "MAMAMOO|mamamoo", "ITZY|itzy", "SUPERM|superm",
            "Red Velvet|redvelvet", "A Pink|apink", "secret|secret", "ATEEZ|ateez", "VIXX|vixx",
            "AOA|aoa", "PENTAGON|pentagon", "Heize|heize", "RAIN|rain", "Momoland|momoland",
            "I U|iu", "crush|crush", "LOVELYZ|lovelyz", "Jessi|jessi", "Locco|locco",
            "Dean|dean", "ZICO|zico", "B TO B|btob", "Suji|suji", "99dan|99dan",
            "OH MY GIRL|ohmygirl", "kang|kang", "HYOLYN|hyolyn", "ACK DONG|ackdong", "HYUNA|hyuna",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // artist_list splits each entry at "|": "BTS|bts" becomes title BTS with key bts, and 45
        // entries give 45 cells.
        grid_initiate(new ArtistAdapter(this, R.layout.item_artistview, artist_list(artist_arr)), R.id.navigation_artist);
    }
}
