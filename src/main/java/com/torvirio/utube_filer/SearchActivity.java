/*
 * Reads the typed words when Go is pressed and starts RecyclerActivity with from set to "search"
 * and video_url set to a YouTube Data API search request for up to 50 snippet results.
 */
package com.torvirio.utube_filer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a YouTube Data API search request for the typed words; RecyclerActivity shows its results.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * The field is read on each click, so the search uses whatever text is in the box at that
     * moment.
     */
    EditText edit_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        edit_search = findViewById(R.id.edit_search);
        Button btn_go = findViewById(R.id.btn_go);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The base comes from the youtube.api system property when it is set, as the
                    // tests and the start command do, and otherwise from the public API root. The
                    // words are URL-encoded, so "a b" becomes q=a+b.
                    String video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/search?part=snippet&q="
                            + URLEncoder.encode(edit_search.getText().toString(), "UTF-8") + "&key=YOUR_YOUTUBE_API_KEY&maxResults=50";
                    Intent intent = new Intent(SearchActivity.this, RecyclerActivity.class);
                    intent.putExtra("from", "search");
                    intent.putExtra("video_url", video_url);
                    startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
