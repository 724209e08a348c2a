/*
 * Shows a two-column grid of the youtubers in youtuber_arr, through grid_initiate, reusing the
 * artist cell layout, with the youtuber item selected in the bottom navigation.
 */
package com.torvirio.utube_filer;

import android.os.Bundle;

import com.torvirio.utube_filer.adapter.YoutuberAdapter;

/**
 * The grid of youtubers; a tap opens the youtuber's videos.
 */
public class YoutuberActivity extends BottomNavActivity {

    // "표시 이름|키" 형식, 키는 RecyclerActivity.url_selector_by_youtuber 의 것
    private String[] youtuber_arr = {
            "cream|cream", "dotti|dotti", "viva|viva", "banz|banz", "fran|fran",
            "dorosi|dorosi", "bak|bak", "yang|yang", "heopop|heopop", "leesabae|leesabae",
            "big_marvel|big_marvel", "korean_eng|korean_eng", "raon_lee|raon_lee", "saesong|saesong", "gamst|gamst",
            "1million|1million", "ukbak|ukbak", "jfla_music|jfla_music", "alien_being|alien_being", "carry|carry",
            "suegi|suegi", "sungha_jung|sungha_jung", "zamddle|zamddle", "pony_syndrome|pony_syndrome", "jane_asmr|jane_asmr",
            "bk|bk", "awesome_haeun|awesome_haeun", "waveya2011|waveya2011", "dung|dung",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In every entry the name and the key are the same, so each shown title equals its key; 29
        // entries give 29 cells.
        grid_initiate(new YoutuberAdapter(this, R.layout.item_artistview, artist_list(youtuber_arr)), R.id.navigation_youtuber);
    }
}
