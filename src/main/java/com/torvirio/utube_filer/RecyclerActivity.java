/*
 * Shows a two-column grid of videos picked by the launching intent's "from" extra. The list comes
 * either from a Firebase Realtime Database node ordered by viewCount, or, for search and any
 * unmatched source, from a YouTube Data API response fetched on a background task. onCreate reads
 * the extras, turns a selection key into a playlist id or node name through the lookup switches,
 * then starts exactly one loader. Each loader appends to the shared
 * all_video_from_youtube_api_json list and installs a new YoutubeRecyclerAdapter over it. The same
 * "from" value also sets the title, bottom bar visibility, ads and where onBackPressed leads.
 */
package com.torvirio.utube_filer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torvirio.utube_filer.adapter.YoutubeRecyclerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind every video list screen; the "from" extra decides both the data source and the
 * return target.
 */
public class RecyclerActivity extends AppCompatActivity {

    /**
     * Appended as the key query parameter to every YouTube request URL this class builds, for both
     * playlist items and video statistics.
     */
    private static final String ProductionAPIKEY = "YOUR_YOUTUBE_API_KEY";

    RecyclerView recyclerView;
    Intent intent;
    ProgressBar progressBar;
    /**
     * Assigned only on the fallback path in onCreate, where the HTTP task is started instead of a
     * database read.
     */
    AsyncTask<?, ?, ?> video_listup; //retrieving json files
    /**
     * Every loader appends here, whether it is a database callback or the HTTP parse; nothing in
     * this class clears it, so entries accumulate across loads.
     */
    ArrayList<SearchData> all_video_from_youtube_api_json = new ArrayList<>();
    /**
     * After onPostExecute this refers to the same list object as all_video_from_youtube_api_json,
     * not a separate copy.
     */
    ArrayList<SearchData> first_video_from_youtube_api_json = new ArrayList<>();
    private YoutubeRecyclerAdapter adapter;
    /**
     * Kept as a field rather than a local, so its value carries over from one parsed item to the
     * next.
     */
    private String vodid = "";
    /**
     * Set by paringJsonData to the response's nextPageToken, or to "nomore" when the response has
     * none; PageToken_counter counts parsed responses.
     */
    private String nextPageToken = "";
    private int PageToken_counter = 0;
    String video_url = "";
    ImageButton btn_setting;
    String id_selected = "";
    String year_selected = "";
    String artist_selected = "";
    String youtuber_selected = "";
    String tvshows_selected = "";
    /**
     * Copied from the "from" extra; the values handled are fragment_tab3, artist_adapter,
     * youtuber_adapter, drama_ost, search and tv_shows.
     */
    String from_where = "";
    TextView title;

    private InterstitialAd mInterstitialAd;

    private final String TAG = RecyclerActivity.class.getSimpleName();

    /**
     * Redraws the grid when the screen becomes visible again; adapter stays null until the first
     * load finishes, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the intent, builds the request URL and title, starts one loader, then sets up the
     * grid, bottom bar and ads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        boolean bConnect;
        // The dialog does not block: loading below still runs. Choosing yes finishes and
        // relaunches this activity with the same intent, so the same extras drive the retry;
        // choosing no only dismisses the dialog.
        bConnect = ZoomActivity.InternetConnection.checkConnection(this);
        if (!bConnect) {
            new AlertDialog.Builder(this)
                    .setTitle("No Internet Connection")
                    .setMessage("Please check your internet connection")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                            startActivity(getIntent());
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).setIcon(R.drawable.logo2).show();
        }

        progressBar = findViewById(R.id.progressBar);

        ImageView btn_search = findViewById(R.id.btn_search);

        // search function
        btn_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RecyclerActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // setting button
        btn_setting = findViewById(R.id.btn_setting);

        btn_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RecyclerActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        final BottomNavigationView navigation = findViewById(R.id.nav_view);
        final AppBarLayout Top_BAR = findViewById(R.id.Top_BAR);

        title = findViewById(R.id.title);

        recyclerView = findViewById(R.id.list);
        // Item changes will not resize the RecyclerView itself, so it can skip a full layout pass
        // on updates.
        recyclerView.setHasFixedSize(true);

        intent = getIntent();

        // Every branch here and later calls equals on from_where, so the launching intent is
        // expected to carry a "from" extra.
        if (intent != null) {
            from_where = intent.getStringExtra("from");

            if (from_where.equals("fragment_tab3")) {
                year_selected = intent.getStringExtra("year_selected");
                // The lookup returns an empty string for an unknown year, which leaves playlistId
                // empty in the URL.
                id_selected = url_selector_by_year(year_selected);
                // The base URL can be replaced through the "youtube.api" system property and
                // otherwise defaults to the public v3 endpoint. maxResults=50 asks for up to 50
                // items in one response, and part selects the snippet fields that paringJsonData
                // reads.
                video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId=" + id_selected + "&key=" + ProductionAPIKEY + "&part=contentDetails,id,snippet,status&maxResults=50";
                // The bottom bar stays visible only for drama_ost and for an unmatched "from"
                // value; every other source hides it.
                navigation.setVisibility(View.GONE);
                // The leading spaces pad the title text inside the top bar.
                title.setText("           Top K-Pop in " + year_selected);
            } else if (from_where.equals("artist_adapter")) {
                artist_selected = intent.getStringExtra("artist_selected");
                id_selected = url_selector_by_artist(artist_selected);
                video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId=" + id_selected + "&key=" + ProductionAPIKEY + "&part=contentDetails,id,snippet,status&maxResults=50";
                navigation.setVisibility(View.GONE);
                title.setText("                  K-Pop Stars");

            } else if (from_where.equals("youtuber_adapter")) {
                youtuber_selected = intent.getStringExtra("youtuber_selected");
                id_selected = url_selector_by_youtuber(youtuber_selected);
                video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId=" + id_selected + "&key=" + ProductionAPIKEY + "&part=contentDetails,id,snippet,status&maxResults=50";
                navigation.setVisibility(View.GONE);
                title.setText("                  K-Yotuber Stars");
            } else if (from_where.equals("drama_ost")) {
                // The drama OST screen takes its URL from the extras, but its list is loaded from
                // the database further down.
                video_url = intent.getStringExtra("video_url");
            } else if (from_where.equals("search")) {
                // A search screen passes a ready-made URL; search is the one named source that is
                // loaded through the HTTP task.
                video_url = intent.getStringExtra("video_url");
                navigation.setVisibility(View.GONE);
                title.setText("                  K-Pop Stars");
            } else if (from_where.equals("tv_shows")) {
                // For TV shows the extra already holds the playlist id. It is kept in
                // tvshows_selected so that tvshow_name_selector can map it to a database node
                // name.
                tvshows_selected = intent.getStringExtra("id_selected");
                id_selected = intent.getStringExtra("id_selected");
                video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId=" + id_selected + "&key=" + ProductionAPIKEY + "&part=contentDetails,id,snippet,status&maxResults=50";
                navigation.setVisibility(View.GONE);
                title.setText("                  TV SHOWS");
            }
        }

        // Picks exactly one loader. Database sources fill the list in a callback; all other
        // values, including search, fall through to the background HTTP task.
        if (from_where.equals("fragment_tab3")) {
            gettingJsonFromDB_Year(year_selected);
        } else if (from_where.equals("artist_adapter")) {
            gettingJsonFromDB_Artist(artist_selected);
        } else if (from_where.equals("tv_shows")) {
            // The playlist id is turned into a node name first; an id missing from the lookup
            // yields an empty name.
            gettingJsonFromDB_tvShows(tvshow_name_selector(tvshows_selected));
        } else if (from_where.equals("youtuber_adapter")) {
            gettingJsonFromDB_Youtuber(youtuber_selected);
        } else if (from_where.equals("drama_ost")) {
            gettingJsonFromDB_OST();
        } else {
            // execute returns the task itself, and that task is stored so the running request
            // stays referenced.
            video_listup = new video_listup().execute();
        }

        int Numberofcolumns = 2;   // number of columns in recyclerview

        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager columns = new GridLayoutManager(getApplicationContext(), Numberofcolumns, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(columns);

        recyclerView.setLayoutManager(columns);

        // Called after the layout is inflated, since it needs the nav_view found above.
        bottom_navigation_initiate(navigation);

        // ads are not shown on the drama OST screen
        if (!from_where.equals("drama_ost")) {
            // Only screens other than drama OST get the banner and interstitial.
            addFacebookAd();
        }

    }

    /**
     * Adds a banner to banner_container and loads it, then loads an interstitial whose listener
     * shows it as soon as it arrives. Both loads are asynchronous, so this returns before either
     * ad appears.
     */
    private void addFacebookAd() {
        AudienceNetworkAds.initialize(this);
        AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        AudienceNetworkAds.initialize(this);
        // Kept in a field because the listener below calls show on it once loading completes.
        mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // show the interstitial as soon as it is loaded
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // The listener is attached through the load config; all callbacks above come only after
        // this call starts the load.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Marks the drama OST tab as selected and routes other tabs to their screens. The selection
     * calls run before the listener is attached, so they do not trigger any navigation.
     */
    private void bottom_navigation_initiate(final BottomNavigationView navigation) {
        navigation.setSelectedItemId(R.id.navigation_new);
        // The second call decides which item ends up highlighted.
        navigation.setSelectedItemId(R.id.navigation_dramaost);
        navigation
                .setOnNavigationItemSelectedListener(
                        new BottomNavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                // Each other tab opens its screen with no transition animation,
                                // and this activity stays on the back stack. Returning true
                                // highlights the tapped item; returning false, as for the youtuber
                                // tab, leaves the highlight unchanged.
                                switch (item.getItemId()) {
                                    case R.id.navigation_new:
                                        startActivity(new Intent(getApplicationContext(), TabActivity.class));
                                        overridePendingTransition(0, 0);
                                        return true;
                                    case R.id.navigation_artist:
                                        startActivity(new Intent(getApplicationContext(), ArtistActivity.class));
                                        overridePendingTransition(0, 0);
                                        return true;
                                    case R.id.navigation_youtuber:
                                        startActivity(new Intent(getApplicationContext(), YoutuberActivity.class));
                                        overridePendingTransition(0, 0);
                                        return false;
                                    case R.id.navigation_tvshows:
                                        startActivity(new Intent(getApplicationContext(), TvShowsActivity.class));
                                        overridePendingTransition(0, 0);
                                        return true;
                                    // This is the tab marked as current, so nothing is launched.
                                    case R.id.navigation_dramaost:
                                        return true;
                                }
                                return false;
                            }
                        });
    }

    /**
     * Reads the node named by the artist key once, with children ordered by viewCount ascending,
     * and keeps that order in the list. Titles exactly equal to "Private video" or "Deleted video"
     * are skipped. Firebase delivers the callback on the main thread, so the adapter can be set
     * directly.
     */
    private void gettingJsonFromDB_Artist(final String artist_selected) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        mDatabase.child(artist_selected).orderByChild("viewCount")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                            // Firebase maps the child's fields onto a SearchData instance; the
                            // title check below expects each child to have a title.
                            final SearchData searchData = childDataSnapshot.getValue(SearchData.class);
                            if (!searchData.title.equals("Private video")) {
                                if (!searchData.title.equals("Deleted video")) {
                                    all_video_from_youtube_api_json.add(searchData);
                                }
                            }
                        }
                        // A new adapter is built on every completed read, over the shared list.
                        adapter = new YoutubeRecyclerAdapter(RecyclerActivity.this, R.layout.item_recyclerview, all_video_from_youtube_api_json);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed read is only printed; the list stays empty and the grid shows
                        // nothing.
                        System.out.println("The read failed: " + databaseError.getCode());
                    }
                });
    }

    /**
     * Reads node "top" plus the year, for example "2019" reads "top2019". Only "Private video"
     * entries are dropped here, so deleted entries remain.
     */
    private void gettingJsonFromDB_Year(final String year_selected) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        mDatabase.child("top" + year_selected).orderByChild("viewCount")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                            final SearchData searchData = childDataSnapshot.getValue(SearchData.class);
                            if (!searchData.title.equals("Private video")) {
                                all_video_from_youtube_api_json.add(searchData);
                            }
                        }
                        adapter = new YoutubeRecyclerAdapter(RecyclerActivity.this, R.layout.item_recyclerview, all_video_from_youtube_api_json);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        System.out.println("The read failed: " + databaseError.getCode());
                    }
                });
    }

    /**
     * The argument is a node name from tvshow_name_selector, not the playlist id. Filtering and
     * ordering match the artist loader.
     */
    private void gettingJsonFromDB_tvShows(String tvshows_selected) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        mDatabase.child(tvshows_selected).orderByChild("viewCount")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                            final SearchData searchData = childDataSnapshot.getValue(SearchData.class);
                            if (!searchData.title.equals("Private video")) {
                                if (!searchData.title.equals("Deleted video")) {
                                    all_video_from_youtube_api_json.add(searchData);
                                }
                            }
                        }
                        adapter = new YoutubeRecyclerAdapter(RecyclerActivity.this, R.layout.item_recyclerview, all_video_from_youtube_api_json);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        System.out.println("The read failed: " + databaseError.getCode());
                    }
                });
    }

    /**
     * The youtuber key picks the database node directly, the same key that
     * url_selector_by_youtuber maps to a playlist id.
     */
    private void gettingJsonFromDB_Youtuber(String youtuber_selected) {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        mDatabase.child(youtuber_selected).orderByChild("viewCount")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                            final SearchData searchData = childDataSnapshot.getValue(SearchData.class);
                            if (!searchData.title.equals("Private video")) {
                                if (!searchData.title.equals("Deleted video")) {
                                    all_video_from_youtube_api_json.add(searchData);
                                }
                            }
                        }
                        adapter = new YoutubeRecyclerAdapter(RecyclerActivity.this, R.layout.item_recyclerview, all_video_from_youtube_api_json);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        System.out.println("The read failed: " + databaseError.getCode());
                    }
                });
    }

    /**
     * Reads the fixed "drama_ost" node and prints each title as it goes. Only "Private video"
     * entries are dropped.
     */
    private void gettingJsonFromDB_OST() {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        mDatabase.child("drama_ost").orderByChild("viewCount")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                            final SearchData searchData = childDataSnapshot.getValue(SearchData.class);
                            System.out.println("searchData.title: " + searchData.title);
                            if (!searchData.title.equals("Private video")) {
                                all_video_from_youtube_api_json.add(searchData);
                            }
                        }
                        adapter = new YoutubeRecyclerAdapter(RecyclerActivity.this, R.layout.item_recyclerview, all_video_from_youtube_api_json);

                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        System.out.println("The read failed: " + databaseError.getCode());
                    }
                });
    }

    /**
     * Blocking GET that must run off the main thread, as it does inside video_listup. Each byte is
     * cast to one char, so a multi-byte UTF-8 character arrives as several chars; paringJsonData
     * undoes this on titles. Network errors are swallowed and leave the body empty. Parsing an
     * empty body throws JSONException, so an empty JSONObject is returned, and the later
     * getJSONArray("items") then fails inside doInBackground's catch.
     */
    public JSONObject getUtube(String video_url) { // getting videos from youtube
        HttpGet get = new HttpGet(video_url);
        HttpClient client = new DefaultHttpClient();
        StringBuilder builder = new StringBuilder();
        try {
            HttpResponse response = client.execute(get);
            InputStream content = response.getEntity().getContent();
            int ch;
            while ((ch = content.read()) != -1) {
                builder.append((char) ch);
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        // Releases the client's connections after the read, whether it succeeded or not.
        client.getConnectionManager().shutdown();
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same blocking read and empty-object fallback as getUtube, for the statistics of one video.
     * For id "abc" the request is /videos?part=statistics&id=abc plus the key.
     */
    public JSONObject getUtube_video_detail(String video_id) { // getting video statistics from youtube
        HttpGet get = new HttpGet(System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/videos?part=statistics&id=" + video_id + "&key=" + ProductionAPIKEY);
        HttpClient client = new DefaultHttpClient();
        StringBuilder builder = new StringBuilder();
        try {
            HttpResponse response = client.execute(get);
            InputStream content = response.getEntity().getContent();
            int ch;
            while ((ch = content.read()) != -1) {
                builder.append((char) ch);
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        client.getConnectionManager().shutdown();
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }

    /**
     * doInBackground fetches and parses on a worker thread. onPostExecute then runs on the UI
     * thread, where the adapter and progress bar may be touched.
     */
    private class video_listup extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // The parse appends to the shared list from the worker thread; the adapter over
                // that list is only created afterwards, in onPostExecute.
                JSONObject json = getUtube(video_url);
                paringJsonData(json);

                if (from_where.equals("drama_ost")) {

                } else if (from_where.equals("drama_ost")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty result leaves the spinner visible; any item hides it.
            if (all_video_from_youtube_api_json.size() < 1) {
                showProgressView();
            } else {
                hideProgressView();
            }
            // Reference assignment, so both fields point at the same list from here on.
            first_video_from_youtube_api_json = all_video_from_youtube_api_json;

            adapter = new YoutubeRecyclerAdapter(RecyclerActivity.this, R.layout.item_recyclerview, first_video_from_youtube_api_json);

            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Requires an "items" array and throws JSONException without one. Playlist items and search
     * results are told apart by whether snippet has resourceId; each kept item becomes a
     * SearchData appended to the shared list.
     */
    private void paringJsonData(JSONObject json) throws JSONException {
        JSONArray jArray = json.getJSONArray("items");
        if (json.has("nextPageToken")) {
            nextPageToken = json.getString("nextPageToken");
        } else {
            nextPageToken = "nomore";
        }
        PageToken_counter++;

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject object = jArray.getJSONObject(i);

            // playlist items carry the video id in snippet.resourceId, search results in id
            if (object.getJSONObject("snippet").has("resourceId")) {
                // Only entries of kind youtube#video update vodid.
                if (object.getJSONObject("snippet").getJSONObject("resourceId").getString("kind").equals("youtube#video")) {
                    vodid = object.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
                }
                String title = object.getJSONObject("snippet").getString("title");
                try {
                    // Reverses the byte-to-char reading in getUtube. "é" arrives as the two chars
                    // from bytes C3 A9; getBytes with ISO-8859-1 gives back C3 A9, and decoding
                    // those as UTF-8 yields "é".
                    title = new String(title.getBytes("8859_1"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Both charsets are ones every Java runtime must support; if decoding ever
                    // failed, the item would get an empty title.
                    title = "";
                }
                String date = object.getJSONObject("snippet").getString("publishedAt");
                String thumnailpath = "";
                // publishedAt is an ISO 8601 timestamp, so the first ten chars keep the date:
                // "2019-05-01T12:00:00Z" becomes "2019-05-01". A value shorter than ten chars
                // would throw.
                date = date.substring(0, 10);
                // An empty thumbnails object leaves the path empty; a non-empty one is expected to
                // contain a "default" entry.
                if (object.getJSONObject("snippet").getJSONObject("thumbnails").length() != 0) {
                    thumnailpath = object.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");
                }
                // Playlist placeholders for removed or private videos are dropped, matching the
                // database loaders.
                if (!title.equals("Private video")) {
                    if (!title.equals("Deleted video")) {
                        all_video_from_youtube_api_json.add(new SearchData(vodid, title, thumnailpath, date, 1));
                    }
                }
            } else {
                // Search results keep the video id under id rather than snippet.
                if (object.getJSONObject("id").getString("kind").equals("youtube#video")) {
                    vodid = object.getJSONObject("id").getString("videoId");
                }
                String title = object.getJSONObject("snippet").getString("title");
                try {
                    title = new String(title.getBytes("8859_1"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    title = "";
                }
                String date = object.getJSONObject("snippet").getString("publishedAt");
                String thumnailpath = "";
                date = date.substring(0, 10);
                if (object.getJSONObject("snippet").getJSONObject("thumbnails").length() != 0) {
                    thumnailpath = object.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");
                }
                // Search results are added without the private or deleted title check.
                all_video_from_youtube_api_json.add(new SearchData(vodid, title, thumnailpath, date, 1));
            }
        }

    }

    /**
     * Maps "2012" through "2020" or "all" to a playlist id; any other value returns an empty
     * string. A switch on a null string throws NullPointerException.
     */
    private String url_selector_by_year(String selected_year) {
        String url = "";

        switch (selected_year) {
            case "2020":
                url = "PL0dHPmqhiLT7CUOi7WDkVkgZrd9pnN6cq";
                break;
            case "2019":
                url = "PLZ1VaVb8PjvZR1AZxIwUu4iRUyZG2MkGS";
                break;
            case "2018":
                url = "PLZ1VaVb8PjvampY2vytbvt4oVctQDuwwy";
                break;
            case "2017":
                url = "PLZ1VaVb8PjvZHXkgc48eCCPpwm6__aHmS";
                break;
            case "2016":
                url = "PLZ1VaVb8PjvYGBXBQXZpGwOdGXXYq-RPF";
                break;
            case "2015":
                url = "PLZ1VaVb8PjvbnxiIwkMq_EYS833LPEbkO";
                break;
            case "2014":
                url = "PLZ1VaVb8PjvYgTwDJ-KREOVogugtevUbE";
                break;
            case "2013":
                url = "PLZ1VaVb8PjvZCO7R3WdQro1Zj2Bf4c_nx";
                break;
            case "2012":
                url = "PLZ1VaVb8PjvbA_Z8wC8q1Kdc5nB53ylSy";
                break;
            case "all":
                url = "PLZ1VaVb8PjvaiIAF-kKCKXbnqOvq_gM2G";
                break;
        }
        return url;
    }

    /**
     * Maps a lowercase artist key to a playlist id; a key missing from the cases returns an empty
     * string. The keys must match the strings the caller passes exactly, including spelling.
     */
    private String url_selector_by_artist(String selected_artist) {
        String url = "";

        switch (selected_artist) {
            case "bts":
                url = "PLZ1VaVb8PjvZb3PrzNngQj09tP-aZ_v9x"; // BTS
                break;
            case "blackpink":
                url = "PLZ1VaVb8Pjvb8DHX6ZIOl1D5TiOPNAhFu"; // BLACKPINK
                break;
            case "straykids":
                url = "PLZ1VaVb8PjvYGPKaTPypetadKFCdeZRyk"; // Stray Kids
                break;
            case "bigbang":
                url = "PLZ1VaVb8PjvYIYu2PVCOQSFyz3xPvcy_1"; // BIGBANG
                break;
            case "twice":
                url = "PLZ1VaVb8PjvaZyBeW7Z2B8u5JWgTRdEYo"; // TWICE
                break;
            case "winner":
                url = "PLZ1VaVb8PjvanpVZOWrCdKdo9WQQw5qq_"; // WINNER
                break;
            case "ikon":
                url = "PLZ1VaVb8Pjvb1wXd-YtMhfUE7AIzDvznX"; // iKON
                break;
            case "got7":
                url = "PLZ1VaVb8PjvbKD9LF55-B5KZD7UeyfQsV"; // GOT7
                break;
            case "shinee":
                url = "PLZ1VaVb8PjvZDWuWbndD7G4dwi_8D_-_L"; // SHINee
                break;
            case "seventeen":
                url = "PLZ1VaVb8Pjva9t0yH81JfncXL65i6wjCc"; // SEVENTEEN
                break;
            case "superjunior":
                url = "PLZ1VaVb8PjvaJBF6ze5G4GSjs_cBZ1oVI"; // SUPER JUNIOR
                break;
            case "astro":
                url = "PLZ1VaVb8PjvbMYd427nNPxAUl9bwxVy63"; //ASTRO
                break;
            case "exo":
                url = "PLZ1VaVb8PjvYU4VsdrPOJdo6YT94O_IDW"; // EXO
                break;
            case "grilsgeneration":
                url = "PLZ1VaVb8Pjvb-6UC9OSqSt8PVj9we6sBS"; // GIRLS' GENERATION
                break;
            case "nct":
                url = "PLZ1VaVb8PjvY12-fKVLFaobCfrZfSlFev"; // NCT
                break;
            case "txt":
                url = "PLZ1VaVb8PjvYYl0gx572FD-qfvwKAEUMd"; // TXT
                break;
            case "monstax":
                url = "PLZ1VaVb8PjvYOQ9weeh0C0w5f-O2IJY0N"; // MONSTA X
                break;
            case "mamamoo":
                url = "PLZ1VaVb8PjvY5FAsTdQJ1ErTxAEQeDN_-"; // MAMAMOO
                break;
            case "itzy":
                url = "PLZ1VaVb8PjvbbC6SZsG8LVXWn7n9S95WP"; // ITZY
                break;
            case "superm":
                url = "PLZ1VaVb8PjvYcL-pFXNTnZTpXGkbfE2Pt"; // SUPERM
                break;
            case "redvelvet":
                url = "PLZ1VaVb8PjvayBek_Ub-J9djfMJIOUVr2"; // Red Velvet
                break;
            case "apink":
                url = "PLZ1VaVb8PjvaaQXL41DVU7CBpB_T0SS9j"; // A Pink
                break;
            case "secret":
                url = "PLGNPdwYCtoYuVdIW7pvsgB8Ys1Lahwosi";
                break;
            case "ateez":
                url = "PLZ1VaVb8PjvarmOnfv6tgvNKyEEjOeWNx"; // ATEEZ
                break;
            case "vixx":
                url = "PLs3JgYRG3DgS6TbB0CL65u6cIYRCxKl_h"; // VIXX
                break;
            case "aoa":
                url = "PLMiRjDqM35ujQPP1L3k3_kT4KA31dZv3h"; // AOA
                break;
            case "pentagon":
                url = "PLZZYSFu2x9fOzn_WZzz7AGQsH5VQtnix2"; // PENTAGON
                break;
            case "heize":
                url = "PLcOf-jV0-p1jZFH8hvLJ6OAnk43BzNXWY"; // Heize
                break;
            case "rain":
                url = "PLZ1VaVb8PjvbNXSW6GUihyCID8U-spHMv"; // RAIN
                break;
            case "momoland":
                url = "PLpdCT7avoGR-TZxZ09gMnoNceA0c2lqRP"; // Momoland
                break;
            case "iu":
                url = "PLr6VFyRmLlqLe9AIkWJ5S4EFFlw5mZM2L"; // I U
                break;
            case "crush":
                url = "PL_mWWopFUGSYHop1f8sXrOTqkhAwxYtfb"; // crush
                break;
            case "lovelyz":
                url = "PL7lYAjHDuCuEOhC5P5f2CSOj60MPn0RdG"; // LOVELYZ
                break;
            case "jessi":
                url = "PLgjD5MZtmzbCxj6N63rZlrIuWRjTt2pmG"; // Jessi
                break;
            case "locco":
                url = "PLeb2Hd9bOARTFL8rLS2auJ0FUEJP6vPSi"; // Locco
                break;
            case "dean":
                url = "PL8gG8oD41VexMfuPfJs99HxwlCcwUNiX7"; // Dean
                break;
            case "zico":
                url = "PL4brMRtrvP4EpIwvqSzI_KALySExVqSyb"; // ZICO
                break;
            case "btob":
                url = "PL_0MnmygljRTWV6nUQdJ8ljalxRqW1Jrm"; // B TO B
                break;
            case "suji":
                url = "PLyRtKuzpQu-8KRpLPwlGvnRaDnHsvukeU"; // Suji
                break;
            case "99dan":
                url = "PLaq57sKEfJobf9ux52nyZ813pNnA-VJiW";
                break;
            case "ohmygirl":
                url = "PLaq57sKEfJob1TFjAJZy6-gar2fsI83FN"; // OH MY GIRL
                break;
            case "kang":
                url = "PLLsua0MU5Y8JtXDX0FYcQSMPenfYppVXP";
                break;
            case "hyolyn":
                url = "PLyWdjmfzErcFVZa77hywoEPhSp-OuK1rY"; // HYOLYN
                break;
            case "ackdong":
                url = "PLYrcDnOLvVzFRkCZEossx-YU5gMWwN7XP"; // ACK DONG
                break;
            case "hyuna":
                url = "PLaq57sKEfJobYVSJYYrfUK4v2jDKQfbeA"; // HYUNA
                break;
        }
        return url;
    }

    /**
     * Maps a youtuber key to a playlist id; an unknown key returns an empty string.
     */
    private String url_selector_by_youtuber(String youtuber_selected) {
        String url = "";

        switch (youtuber_selected) {
            case "cream":
                url = "PLsmVU0GNpMKghpeb-OZHzN4wSz7_H5zUR";
                break;
            case "dotti":
                url = "PLLVkdREggF1FXag33tbXifOlnOkNeLRfN";
                break;
            case "viva":
                url = "PLxzbKcoueTCjHx8BQmWmxCriSDUvhnlnY";
                break;
            case "banz":
                url = "PLsh4evjDuiy54bc10gmKKfsgHH6IKX0Ja";
                break;
            case "fran":
                url = "PL5htFZ9KOf2hdcKW5M82ZIoKfzEnaJmJO";
                break;
            case "dorosi":
                url = "PLj2lJRfgwSUnt0TSwiqPv_lsAaISwaPzq";
                break;
            case "bak":
                url = "PLoABXt5mipg4vxLw0NsRQLDDVBpOkshzF";
                break;
            case "yang":
                url = "PLvsj8Ra0zK-e3WBMat5hSoi_DhVcTJEpK";
                break;
            case "heopop":
                url = "PLMuAKDEOSPKcQqU0Uhp0Pl4CKjscUzxwS";
                break;
            case "leesabae":
                url = "PLMQGTAwtel2zLT3VA4IENL8ic3sSc1FAA";
                break;
            case "big_marvel":
                url = "PLQhVFd9huUwCVEob-od4qBaRmzayEilCU";
                break;
            case "korean_eng":
                url = "PL6tJGXUHkMaBss3OA9OyMukLVX4a3nzgK";
                break;
            case "raon_lee":
                url = "PLsOs4PXXz9yGo9W5ymlZeHT8Rrg2kktfz";
                break;
            case "saesong":
                url = "PLHMrsYGcgPnmDu8BZO5MzWPZ6XuDm4TjU";
                break;
            case "gamst":
                url = "PLs_SxrtpToDBahshbGtF1h_BXqJK4KO63";
                break;
            case "1million":
                url = "PLsVSF-hJhvBKV9XDaqJAEx-otHG1_XT9q";
                break;
            case "ukbak":
                url = "PLQsEyzi4s233puREQip_C6Sc11uBbyuCj";
                break;
            case "jfla_music":
                url = "PL4C2OaC1jQqR3ICDBf4j1dH1Fk4uIo-Lx";
                break;
            case "alien_being":
                url = "PLcGafWjVWB4OPaewcq8iLxB1zVMcBZEJY";
                break;
            case "carry":
                url = "PL5B--5rJjesfHV1iOt3QhucsohMUaR2Rs";
                break;
            case "suegi":
                url = "PLb8x3P1CiavhVbeY0A3Xa-qhLWA1VyuH8";
                break;
            case "sungha_jung":
                url = "PL30740D167736D909";
                break;
            case "zamddle":
                url = "PLbeHrp_B4_oOTMtp-mnX59mAIppEFvedH";
                break;
            case "pony_syndrome":
                url = "PLj6FeOwWCFCqImX8j84M9uOAGhZ2PI-GS";
                break;
            case "jane_asmr":
                url = "PLZg_XPy40ZT6eDGKHgVimEgSFLFZG4Rbf";
                break;
            case "bk":
                url = "PLKxJG4TAoifkJNQWnOEQyTv3Q3EsYJqvA";
                break;
            case "awesome_haeun":
                url = "PLbHJvGdtRmpKxYS0DoRtOl7PD4ieTWLeA";
                break;
            case "waveya2011":
                url = "PLRi0EK1bEzluSEB5AG7kliW1ls1fJf0gc";
                break;
            case "dung":
                url = "PLjTkDsHEpofUEps1j_64iosurIdmh_moY";
                break;
        }
        return url;
    }

    /**
     * Works the other way from the other lookups: it takes a playlist id and returns the database
     * node name read by gettingJsonFromDB_tvShows. An unknown id returns an empty string.
     */
    private String tvshow_name_selector(String tvshows_selected) {
        String url = "";

        switch (tvshows_selected) {
            case "PLEC6C5307EE979510":
                url = "musicbank";
                break;
            case "PLMf7VY8La5RGuGICVMvQKy1qrFkKHM-5z":
                url = "superman";
                break;
            case "PLMf7VY8La5RFdeKBZ75VGl5sw0jRh3C-5":
                url = "staurant";
                break;
            case "PLMf7VY8La5REX9tF6lBN_iPTnJCodpEey":
                url = "sketchbook";
                break;
            case "PLMf7VY8La5RFbloiVgmPg0TcFIlUrcJdz":
                url = "entertainment";
                break;
            case "PLMf7VY8La5RExo8Z_Azt8jb9mhuc3EOJO":
                url = "dogs";
                break;
            case "PLMf7VY8La5RFHoqxK2665lJiapXrdS3U5":
                url = "idol";
                break;
            case "PLMf7VY8La5RHuqYC9t6GcbapEGvrs1pQ3":
                url = "2days";
                break;
            case "PLMf7VY8La5RGSaGyvqcvbyGmWmysoExaI":
                url = "sooro";
                break;
            case "PLMf7VY8La5RGTdOQJJR3ixG6qIKOO74Xe":
                url = "immortal";
                break;
        }
        return url;
    }

    /**
     * Opens the screen that matches from_where and then finishes this one, so this activity is not
     * left on the stack. fragment_tab3, search and any unmatched value go to TabActivity.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), TabActivity.class);
        if (from_where.equals("fragment_tab3")) {
            intent = new Intent(getApplicationContext(), TabActivity.class);
        } else if (from_where.equals("artist_adapter")) {
            intent = new Intent(getApplicationContext(), ArtistActivity.class);
        } else if (from_where.equals("search")) {
            intent = new Intent(getApplicationContext(), TabActivity.class);
        } else if (from_where.equals("youtuber_adapter")) {
            intent = new Intent(getApplicationContext(), YoutuberActivity.class);
        } else if (from_where.equals("drama_ost")) {
            // Drama OST sends the user to the launcher home screen; NEW_TASK is needed to start
            // that intent outside the app's task.
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (from_where.equals("tv_shows")) {
            intent = new Intent(getApplicationContext(), TvShowsActivity.class);
        }
        startActivity(intent);
        finish();
    }

    void showProgressView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void hideProgressView() {
        // INVISIBLE keeps the bar's layout space, so the views around it do not shift.
        progressBar.setVisibility(View.INVISIBLE);
    }

}
