/*
 * Shows a two-column grid of videos ranked from the database node "popular". When the view is
 * created, gettingJsonFromDB reads that node once, ordered by viewCount. It turns each child into
 * a SearchData, drops private and deleted entries, and hands the list to a new
 * YoutubeRecyclerAdapter. The video_listup task is a second path: it fetches playlist pages over
 * HTTP with getUtube, parses them with paringJsonData into the same list field, and then installs
 * an adapter. The list fields, the paging fields and the adapter are state shared by these methods
 * and their callbacks.
 */
package com.torvirio.utube_filer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.torvirio.utube_filer.adapter.YoutubeRecyclerAdapter;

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

public class Tab2Fragment extends Fragment {

    private static final String TAG = "Tab2Fragment";
    View v;



    /**
     * Backs the adapter built in gettingJsonFromDB directly, so clearing or adding to it changes
     * what the grid shows after a notifyDataSetChanged; paringJsonData appends to it too.
     */
    private ArrayList<SearchData> all_video_from_youtube_api_json = new ArrayList<>();
    /**
     * Starts empty and is replaced by all_video_from_youtube_api_json in onPostExecute only when
     * that list has at least one item; otherwise the task shows this empty list.
     */
    private ArrayList<SearchData> first_video_from_youtube_api_json = new ArrayList<>();

    private YoutubeRecyclerAdapter adapter;
    private String vodid = "";
    /**
     * Set by paringJsonData to the response's nextPageToken, or to the literal "nomore" when the
     * response has none, which ends the paging loop.
     */
    private String nextPageToken = "";
    /**
     * Counts parsed pages; the paging loop in doInBackground stops when it reaches 2.
     */
    private int PageToken_counter = 0;
    RecyclerView recyclerView;
    NestedScrollView nestedScrollView;
    private AsyncTask<?,?,?> video_listup;

    /**
     * The base address comes from the youtube.api system property and falls back to the public v3
     * endpoint; maxResults=50 caps each page at 50 items.
     */
    private String video_url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/playlistItems?playlistId=PLZ1VaVb8PjvYjey3jDpVfQXqbDDkx2p08&key=YOUR_API_KEY&part=contentDetails,id,snippet,status&maxResults=50";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_tab2, container, false);
        // Starts the database read before recyclerView is assigned below; this works because the
        // listener's callback is delivered asynchronously on the main thread, after this method
        // has returned.
        gettingJsonFromDB();
        recyclerView = v.findViewById(R.id.list_tab2);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridview = new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridview);

        recyclerView.setLayoutManager(gridview);

        System.out.println("nextPageToken2: ");
        return v;
    }
    @Override
    public void onStart() {
        super.onStart();
        // adapter stays null until the first database read or task finishes; after that, this
        // redraws the grid from the shared list whenever the fragment becomes visible again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    private void gettingJsonFromDB(){
        //firebase연결
        FirebaseDatabase fd = FirebaseDatabase.getInstance();
        //firebase의 popular children잡기
        DatabaseReference myRef = fd.getReference().child("popular");
        //조회수별로 랭킹매기기
        Query all_myRef = myRef.orderByChild("viewCount");

        all_myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A recreated view loads again, so the rows of an earlier load are dropped first.
                all_video_from_youtube_api_json.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    SearchData get = snapshot.getValue(SearchData.class);
                    // Only entries titled exactly "Private video" or "Deleted video" are skipped;
                    // every other child is kept in query order.
                    if (!get.title.equals("Private video") && !get.title.equals("Deleted video"))
                        all_video_from_youtube_api_json.add(get);
                }
                // A fresh adapter is built on each read, and it wraps the same list object rather
                // than a copy.
                adapter = new YoutubeRecyclerAdapter(getContext(), R.layout.item_recyclerview, all_video_from_youtube_api_json);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                // A failed read sets nothing, so the grid keeps whatever adapter it already had,
                // or none.
                System.out.println("The read failed: "+ databaseError.getCode());
            }
        });
    };


    //--------------------------------URL에서 JSON 가져오기------------------------------------
    public JSONObject getUtube(String url) {
        // Reads the whole body one byte at a time and casts each byte to a char, so multi-byte
        // UTF-8 text arrives as several Latin-1 chars; paringJsonData reverses that. On a network
        // error the body is empty, new JSONObject("") throws, and an empty object is returned,
        // which makes the caller's getJSONArray("items") throw JSONException.
        HttpGet httpGet = new HttpGet(url);

        HttpClient httpClient = new DefaultHttpClient();

        HttpResponse response;// 응답을 여기다 집어넣자.

        StringBuilder stringBuilder = new StringBuilder();//하나씩넣자
        try {
            response = httpClient.execute(httpGet);

            HttpEntity httpEntity = response.getEntity();

            InputStream inputStream = httpEntity.getContent();

            while (true) {
                int rf = inputStream.read();
                if (rf!=-1) {
                    stringBuilder.append((char) rf);
                } else {
                    break;
                }
            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
        // Each call creates its own client, so each call also shuts it down.
        httpClient.getConnectionManager().shutdown();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(stringBuilder.toString());
        } catch (JSONException e) {
            //오류 생기면 이부분 실행
            e.printStackTrace();
        }
        return jsonObject;
    }



    //--------------------------------JSON 파싱하기------------------------------------
    private void paringJsonData(JSONObject object) throws JSONException{
        // Throws JSONException when items is absent, as with the empty object getUtube returns on
        // failure; the page counter is then not advanced.
        JSONArray jsonArray = object.getJSONArray("items");

        // 다음페이지 토큰 재생을 위한 조건문(유튜브 데이터 api 파싱하는 부분)
        if(object.has("nextPageToken"))
            nextPageToken = object.getString("nextPageToken");
        else
            nextPageToken = "nomore";

        // Counted once per parsed response, so with the loop limit of 2, at most two pages of up
        // to 50 items each are read.
        PageToken_counter+=1;

        for(int i=0;i<jsonArray.length();i++){
            // extract id, title, published_date, thumbnail_url here
            if(jsonArray.getJSONObject(i).getJSONObject("snippet").getJSONObject("resourceId").getString("kind").equals("youtube#video"))
                vodid = jsonArray.getJSONObject(i).getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");

            String title = jsonArray.getJSONObject(i).getJSONObject("snippet").getString("title");

            String title_deco = "";
            try {
                // Turns each char back into its byte and decodes those bytes as UTF-8: é sent as
                // bytes C3 A9 is read by getUtube as the two chars Ã and ©, and this line restores
                // é.
                title_deco = new String(title.getBytes("8859_1"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // publishedAt is an ISO 8601 timestamp; its first 10 characters keep the YYYY-MM-DD
            // date.
            String published_date = jsonArray.getJSONObject(i).getJSONObject("snippet").getString("publishedAt").substring(0, 10);

            String thumbnail_url = jsonArray.getJSONObject(i).getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");

            SearchData searchData;
            searchData = new SearchData(vodid, title_deco, thumbnail_url, published_date, 1);

            //전체 데이터 리스트로 만든 데이터
            all_video_from_youtube_api_json.add(searchData);

        }

    }



    // -------------------------------------------youtube api 가져오기 + 파싱하기--------------------------------------------------
    private class video_listup extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                paringJsonData(getUtube(video_url));
                // The first page is requested without a token and this loop adds the next one;
                // when both pages parse, only one pageToken is appended to video_url before the
                // counter reaches 2.
                while (nextPageToken != "nomore" && PageToken_counter!=2) {
                    video_url += "&pageToken=" + nextPageToken;
                    try {
                        paringJsonData(getUtube(video_url));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(all_video_from_youtube_api_json.size()>=1)
                first_video_from_youtube_api_json = all_video_from_youtube_api_json;
            adapter = new YoutubeRecyclerAdapter(getContext(), R.layout.item_recyclerview, first_video_from_youtube_api_json);

            recyclerView.setAdapter(adapter);


        }

    }
}
