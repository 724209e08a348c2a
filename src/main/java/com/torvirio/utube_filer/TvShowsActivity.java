/*
 * Fills a two-column grid of TV-show entries, first from the Firebase "tvshows" node read once in
 * viewCount order, with entries titled "Private video" left out. A second path, the video_listup
 * task, goes through each "name|id" pair in playlistid_arr, fetches that playlist's items JSON
 * from the YouTube Data API on a worker thread, and appends one entry built from the first item.
 * Its onPostExecute then binds the list and adds a scroll listener that extends the shown list in
 * batches of up to 100. The task loop, paringJsonData and the adapter share the list fields and
 * the root_name, playlist_id and vodid fields, so the loop must set the name and id before each
 * parse. The header buttons and the bottom bar open the other screens.
 */
package com.torvirio.utube_filer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.torvirio.utube_filer.adapter.TvShowsRecyclerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvShowsActivity extends AppCompatActivity {

    private TvShowsRecyclerAdapter adapter;
    /**
     * Backing list for both paths: the Firebase callback and the background task each append to
     * it, and the adapter is built over it.
     */
    ArrayList<SearchData> all_video_from_youtube_api_json = new ArrayList<>();
    /**
     * Part of the list shown by the task's adapter; the delayed scroll callback grows it in
     * batches.
     */
    ArrayList<SearchData> first_video_from_youtube_api_json = new ArrayList<>();
    RecyclerView recyclerView;

    Intent intent;
    /**
     * Only overwritten when an item's kind is a video, so it otherwise keeps the last id set, or
     * the empty string before any.
     */
    private String vodid = "";
    private String nextPageToken = "";
    TextView title;
    /**
     * Incremented once per response that paringJsonData parses, so it ends at most at the number
     * of playlists.
     */
    private int PageToken_counter = 0;
    ProgressBar progressBar;
    ImageButton btn_setting;

    String id_selected = "PLMf7VY8La5RGym7CKoCfDFz_qb_WxU8Ry";
    /**
     * The base can be overridden by the "youtube.api" system property; the query asks for up to 50
     * items per page with the snippet part, which paringJsonData reads.
     */
    String video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId="+
            id_selected + "&key=YOUR_YOUTUBE_API_KEY" +
            "&part=contentDetails,id,snippet,status&maxResults=50";

    String year_selected = "";
    String artist_selected ="";
    String youtuber_selected ="";
    String from_where = "";
    /**
     * Written by the task loop for the current entry and read by paringJsonData when it builds the
     * entry, so the loop sets it before parsing.
     */
    String playlist_id = "";
    String root_name ="";
    AsyncTask<?, ?, ?> video_listup;
    // "표시 이름|재생목록 id" 형식
    private String[] playlistid_arr = {
            "Music Bank Best Clip/뮤직뱅크 베스트 클립|PLEC6C5307EE979510",
                    "Immortal Songs 2/불후의 명곡 2|PLMf7VY8La5RGTdOQJJR3ixG6qIKOO74Xe",
                    "Yu Huiyeol's Sketchbook/유희열의 스케치북|PLMf7VY8La5REX9tF6lBN_iPTnJCodpEey",
                    "Stars' Top Recipe at Fun-Staurant Highlights/편스토랑 하이라이트|PLMf7VY8La5RFdeKBZ75VGl5sw0jRh3C-5",
                    "Dogs are incredible Highlights/개는 훌륭하다 하이라이트|PLMf7VY8La5RExo8Z_Azt8jb9mhuc3EOJO",
                    "Sooro's Rovers/으라차차 만수로|PLMf7VY8La5RGSaGyvqcvbyGmWmysoExaI",
                    "IDOL on Quiz/퀴즈 위의 아이돌|PLMf7VY8La5RFHoqxK2665lJiapXrdS3U5",
                    "2 Days & 1 Night Season 4 Highlights/1박 2일 시즌 4|PLMf7VY8La5RHuqYC9t6GcbapEGvrs1pQ3",
                    "The Return of Superman - William’s house|PLMf7VY8La5RGuGICVMvQKy1qrFkKHM-5z",
                    "Entertainment Weekly Highlights/연예가중계 하이라이트|PLMf7VY8La5RFbloiVgmPg0TcFIlUrcJdz",
                    };


    /**
     * The Firebase read completes asynchronously, so the grid layout manager below is in place
     * before the callback sets an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_shows);

        // facebook 광고 초기화
        AudienceNetworkAds.initialize(this);

        // 페북 배너 광고 불러오기
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The banner view goes into banner_container, so the layout must provide that container.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        progressBar = findViewById(R.id.progressBar);
        ImageView btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TvShowsActivity.this,SearchActivity.class);
                startActivity(intent);
            }
        });
        btn_setting = findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TvShowsActivity.this,SettingActivity.class);
                startActivity(intent);
            }
        });

        // Item changes do not resize the RecyclerView itself, so it can skip measuring again on
        // each update.
        recyclerView = findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        // Firebase DB에서 목록 가져오기
        gettingJsonFromDB_tvshows();

        // 정해진 갯수의 콜럼을 갖는 grid 환경 지정
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2,RecyclerView.VERTICAL  ,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Bottom nav menu bar 시작

        BottomNavigationView navView =  findViewById(R.id.nav_view);
        // Set before the listener is attached, because selecting an item triggers the listener and
        // would relaunch a screen.
        navView.setSelectedItemId(R.id.navigation_tvshows);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch(menuItem.getItemId()){
                    case R.id.navigation_dramaost:
                        startActivity(new Intent(getApplicationContext(),
                                DramaOstActivity.class));
                        // Zero animations make switching tabs look instant.
                        overridePendingTransition(0, 0);
                        return true;

                    case R.id.navigation_youtuber:
                        startActivity(new Intent(getApplicationContext(),
                                YoutuberActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.navigation_artist:
                        startActivity(new Intent(getApplicationContext(),
                                ArtistActivity.class));
                        overridePendingTransition(0, 0);
                        return true;

                    case R.id.navigation_new:
                        startActivity(new Intent(getApplicationContext(),
                                TabActivity.class));
                        overridePendingTransition(0, 0);
                        return true;


                }
                // Any other id, including this screen's own tab, starts nothing, and false keeps
                // the bar from marking it selected.
                return false;
            }
        });

        // Bottom nav menu bar 끝
    }

    /**
     * Single read of "tvshows" sorted ascending by each child's viewCount; children are iterated
     * in that order.
     */
    private void gettingJsonFromDB_tvshows() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference().child("tvshows");

        Query sortPopuler = myRef.orderByChild("viewCount");

        // Read from the database
        sortPopuler.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                    SearchData searchData = snapshot.getValue(SearchData.class);
                    // Drops entries whose title is exactly "Private video", so the grid holds only
                    // the rest.
                    if(!searchData.title.equals("Private video")){
                        all_video_from_youtube_api_json.add(searchData);
                    }
                }
                // The adapter is built only after all children are read, so one bind shows the
                // whole list.
                adapter = new TvShowsRecyclerAdapter(TvShowsActivity.this, R.layout.item_recyclerview, all_video_from_youtube_api_json);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On failure only the code is printed, no adapter is set and the grid stays empty.
                System.out.println("The read failed: " + error.getCode());
            }
        });

    }

    /**
     * Blocking HTTP GET that returns the body as JSON, so it has to run off the main thread, as
     * the task does. Each byte read is cast straight to a char. Network errors are swallowed and
     * leave the body empty or partial; then parsing fails and an empty JSONObject is returned,
     * which makes the caller's getJSONArray("items") throw.
     */
    public JSONObject getUtube(String video_url) {
        //-HTTP get요청
        HttpGet get = new HttpGet(video_url);
        HttpClient client = new DefaultHttpClient();
        HttpResponse res = null;
        HttpEntity res_entity = null;
        //-JSON파싱해서 출력하려면 response로 받은 html이 있어야함.
        StringBuilder html_page = new StringBuilder();
        try {
            //-client 가 get요청을 하고 받은 응답은 res에
            res = client.execute(get);
            //-response 된 내용물을 entity에
            res_entity = res.getEntity();
            //-entity의 내용행을 net으로
            InputStream net = res_entity.getContent();
            int unicode = -1;

            while ((unicode = net.read()) != -1) {
                //-해당 유니코드 값의 문자형으로 int형 이라 char변환
                char cc = (char) unicode;
                //-문자를 html_page로 append 시킨.
                html_page.append(cc);
            }

        } catch (ClientProtocolException e1) {
        } catch (IOException e1) {
        }
        // Runs after success or a swallowed failure, so the client's connections are always
        // released.
        client.getConnectionManager().shutdown();

        //해당 html페이지를 JSON형으로 가져온다.
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(html_page.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    //-JSON에서 재생목록 첫 영상 정보를 꺼내 목록에 추가
    private void paringJsonData(JSONObject json) throws JSONException {
        // Throws JSONException when "items" is missing, for example on the empty object from a
        // failed fetch; the task loop catches it.
        JSONArray jsonArray = json.getJSONArray("items");
        if (json.has("nextPageToken")) {
            nextPageToken = json.getString("nextPageToken");
        }
        PageToken_counter += 1;

        // Only the first item of the page is used; an empty items array throws here and that
        // playlist adds nothing.
        JSONObject CheckVideoKind = jsonArray.getJSONObject(0);
        // Items without a resourceId add no entry.
        if (CheckVideoKind.getJSONObject("snippet").has("resourceId")) {
            if (CheckVideoKind.getJSONObject("snippet").getJSONObject("resourceId").getString("kind").equals("youtube#video")) {
                // json 에서 원하는 값만 빼오기위해
                vodid = CheckVideoKind.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");

            }
            String title = CheckVideoKind.getJSONObject("snippet").getString("title");
            try {
                new String(title.getBytes("8859_1"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Keeps the first ten characters of the ISO timestamp, the YYYY-MM-DD date part.
            String publishedAt = CheckVideoKind.getJSONObject("snippet").getString("publishedAt").substring(0, 10);
            String thumburl = "";
            // With no thumbnails the URL stays the empty string.
            if (CheckVideoKind.getJSONObject("snippet").getJSONObject("thumbnails").length() != 0) {
                thumburl = CheckVideoKind.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");
            }
            // Uses the playlist id and display name the task loop set for this entry together with
            // the parsed id and date.
            all_video_from_youtube_api_json.add(
                    new SearchData(playlist_id, root_name, vodid, publishedAt, 1)
            );

        }
    }


    /**
     * doInBackground runs the network loop on a worker thread; onPostExecute then runs on the main
     * thread, where views may be touched.
     */
    private class video_listup extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            //-JSON 파싱해서 변수에 값 저장
            for (int i = 0; i < playlistid_arr.length; i++) {
                try {
                    // split takes a regex and a bare "|" is alternation, so it is escaped; an
                    // entry without the separator throws an index error, which the JSONException
                    // catch does not handle.
                    String[] temp_tvshows = playlistid_arr[i].split("\\|");
                    root_name = temp_tvshows[0];
                    playlist_id = temp_tvshows[1];


                    // Rebuilt for each entry so every request targets the current playlist id.
                    video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId=" +
                            playlist_id + "&key=YOUR_YOUTUBE_API_KEY" +
                            "&part=contentDetails,id,snippet,status&maxResults=50";
                    // A JSONException from one playlist is caught here, so the loop goes on with
                    // the next entry.
                    paringJsonData(getUtube(video_url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (all_video_from_youtube_api_json.size()>=1){
                // The assignment shares the list rather than copying it, so both fields then name
                // one object.
                first_video_from_youtube_api_json = all_video_from_youtube_api_json;
            }

            adapter = new TvShowsRecyclerAdapter(TvShowsActivity.this, R.layout.item_recyclerview, first_video_from_youtube_api_json);

            // 스크롤 됨을 감지
            recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The difference is zero when the last child's bottom sits exactly at the
                    // visible bottom edge; for example height 1000, scrollY 0 and bottom 1000 give
                    // 0.
                    if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom()
                            - (recyclerView.getHeight() + recyclerView.getScrollY()) == 0) {

                        // The no-argument Handler posts to the current thread's looper, here the
                        // main thread, so the batch runs a second later on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(first_video_from_youtube_api_json.size() < all_video_from_youtube_api_json.size()){
                                    // 한 스크롤의 갯수
                                    int sc_num = 0;
                                    // Batch size is the smaller of 100 and the remainder: with 250
                                    // total and 100 shown it adds 100, then at 200 shown it adds
                                    // 50.
                                    if(all_video_from_youtube_api_json.size()-first_video_from_youtube_api_json.size() >= 100) {
                                        sc_num = 100;
                                    }
                                    else sc_num = all_video_from_youtube_api_json.size()-first_video_from_youtube_api_json.size();

                                    // end is fixed before the loop because each add grows the
                                    // shown list; bounding by its size on every pass would move
                                    // the limit.
                                    for(int kk = first_video_from_youtube_api_json.size(), end = kk + sc_num; kk < end ; kk++){
                                        first_video_from_youtube_api_json.add(all_video_from_youtube_api_json.get(kk));
                                        // The adapter is notified after each item, not once per
                                        // batch.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }, 1000);

                    }
                }
            });
            // The adapter is bound only after the scroll listener is registered, at the end of
            // onPostExecute.
            recyclerView.setAdapter(adapter);
        }
    }

}
