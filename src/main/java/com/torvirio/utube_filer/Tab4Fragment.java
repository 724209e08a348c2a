/*
 * Shows the user's favourite videos as a two-column grid. Each time the fragment starts, onStart
 * empties the shared list, reads the distinct ids stored in the favourites table through
 * getFavoriteList, and runs the video_listup task. In the background, the task requests the
 * details of each id with getUtube_video_detail and appends one SearchData per id through
 * paringJsonData. onPostExecute then builds the adapter over that list and attaches a scroll
 * listener that can copy further entries into the displayed list in batches. The list fields,
 * favorite_arr and the adapter are shared state across these steps.
 */
package com.torvirio.utube_filer;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirio.utube_filer.adapter.FavoriteSQLiteAdapter;
import com.torvirio.utube_filer.adapter.YoutubeRecyclerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab4Fragment extends Fragment {

    private static final String TAG = "Tab4Fragment";
    View v;



    /**
     * Filled by paringJsonData on the background thread and cleared in onStart; the adapter wraps
     * this same list once onPostExecute has run.
     */
    private ArrayList<SearchData> all_video_from_youtube_api_json = new ArrayList<>();
    /**
     * Pointed at all_video_from_youtube_api_json in onPostExecute, so from then on both fields
     * name one list.
     */
    private ArrayList<SearchData> first_video_from_youtube_api_json = new ArrayList<>();

    private YoutubeRecyclerAdapter adapter;
    private String vodid = "";
    private String nextPageToken = "";
    private int PageToken_counter = 0;
    RecyclerView recyclerView;
    NestedScrollView nestedScrollView;
    private AsyncTask<?,?,?> video_listup;


    //favorite
    private FavoriteSQLiteAdapter favoriteSQLiteAdapter;
    /**
     * Distinct favourite ids in cursor order; rebuilt on every getFavoriteList call and read by
     * the task.
     */
    List<String> favorite_arr;
    String video_id="";

    private String videoid = "";
    /**
     * Holds the last request address built by getUtube_video_detail.
     */
    private String url = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_tab4, container, false);

        recyclerView = v.findViewById(R.id.list_tab4);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridview = new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridview);

        recyclerView.setLayoutManager(gridview);

        return v;

    }
    @Override
    public void onStart() {
        super.onStart();
        // Emptied before the reload so that a second start does not show each favourite twice; the
        // notify clears the old grid at once.
        all_video_from_youtube_api_json.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getFavoriteList();
        //video list가져오기
        video_listup = new video_listup().execute();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    //favorite에서 넘어오는 비디오아이디 받아서 정보 저장 아디별로 다 확인
    //--------------------------------URL에서 JSON 가져오기------------------------------------
    public JSONObject getUtube_video_detail(String videoid) throws  JSONException{
        // Builds one request per id; part=statistics,snippet asks for both sections, but
        // paringJsonData reads only snippet and id.
        url = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3") + "/videos?part=statistics,snippet&id="+videoid+"&key=YOUR_API_KEY&type=video";
        System.out.println(url);
        HttpGet httpGet = new HttpGet(url);

        HttpClient httpClient = new DefaultHttpClient();

        HttpResponse response;// 응답을 여기다 집어넣자.

        StringBuilder stringBuilder = new StringBuilder();//하나씩넣자

        // The body is read byte by byte, each byte becoming one char; any network failure leaves
        // the body empty, so the parse below fails and an empty JSONObject is returned.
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
        // With no items, for example for an id the API does not return, getJSONObject(0) below
        // throws JSONException back to the task.
        JSONArray jsonArray = object.getJSONArray("items");

        // Runs exactly once: each request names a single id, so only the first item is used.
        for(int i=0;i<1;i++){
            // extract id, title, published_date, thumbnail_url here
            String title = jsonArray.getJSONObject(0).getJSONObject("snippet").getString("title");
            String videoid;
            // The id is taken from the response itself rather than from the requested value.
            videoid = jsonArray.getJSONObject(0).getString("id");

            String title_deco = "";
            try {
                // Restores UTF-8 text that the byte-by-byte read split into Latin-1 chars: the
                // bytes C3 A9 arrive as Ã and ©, and decoding them as UTF-8 gives é.
                title_deco = new String(title.getBytes("8859_1"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Keeps the YYYY-MM-DD date part of the ISO 8601 publishedAt timestamp.
            String published_date = jsonArray.getJSONObject(0).getJSONObject("snippet").getString("publishedAt").substring(0, 10);

            String thumbnail_url = jsonArray.getJSONObject(0).getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");

            SearchData searchData;
            searchData = new SearchData(videoid, title_deco, thumbnail_url, published_date, 1);

            //전체 데이터 리스트로 만든 데이터
            all_video_from_youtube_api_json.add(searchData);

        }

    }
    public void getFavoriteList(){
        favorite_arr = new ArrayList<String>();
        // A new helper is opened for reading on every call and closed at the end, so no database
        // handle is kept between starts.
        favoriteSQLiteAdapter = new FavoriteSQLiteAdapter(this.getContext());
        favoriteSQLiteAdapter.openToRead();
        //DB커서가 집어넣음
        Cursor c = favoriteSQLiteAdapter.queueAll();

        //커서가 이동할 수 있을 때까지 텍스트를 append(read!)
        if (c != null) {
            while (c.moveToNext()) {
                // Reads the favorite column; an id stored in several rows is added once, at the
                // position of its first row.
                String favorite =  c.getString(c.getColumnIndex("favorite"));
                if(favorite_arr.contains(favorite)==false){
                    favorite_arr.add(favorite);
                }
            }
            c.close();
        }
        favoriteSQLiteAdapter.close();
    }


    // -------------------------------------------youtube api 가져오기 + 파싱하기--------------------------------------------------
    private class video_listup extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Favourites are fetched one after another in table order. Each fetch has its own
            // catch, so an id the API no longer knows is skipped and the rest still load.
            for(int i=0;i<favorite_arr.size();i++){
                try{
                    videoid = favorite_arr.get(i);
                    paringJsonData(getUtube_video_detail(videoid));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // From here on, the adapter shows the same list object that the background task
            // filled.
            first_video_from_youtube_api_json = all_video_from_youtube_api_json;

            adapter = new YoutubeRecyclerAdapter(getContext(), R.layout.item_recyclerview, first_video_from_youtube_api_json);
            System.out.println("adapter: "+adapter);
            recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
            {
                @Override
                public void onScrollChanged()
                {
                    // Takes the last laid-out child; with no children, view is null and diff stays
                    // -1, so nothing is loaded.
                    View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);

                    int diff = -1;
                    if (view != null) {
                        // Zero when the last child's bottom edge lines up with the visible bottom,
                        // e.g. bottom 1200 with height 1200 and scrollY 0; any other value, even
                        // one pixel off, does not trigger a load.
                        diff = (view.getBottom()-(recyclerView.getHeight() + recyclerView.getScrollY()));
                    }

                    if (diff == 0) {
                        // pagination
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Copies only while the displayed list is shorter than the full
                                // one, and starts at the displayed size so earlier entries are not
                                // added twice.
                                if(first_video_from_youtube_api_json.size()<all_video_from_youtube_api_json.size()){
                                    int start,last;
                                    if((all_video_from_youtube_api_json.size()-first_video_from_youtube_api_json.size())>=1){
                                        start = first_video_from_youtube_api_json.size();
                                        // The batch end is set 50 entries past the start.
                                        last = start+50;
                                    }else{
                                        start = first_video_from_youtube_api_json.size();
                                        last =  start+all_video_from_youtube_api_json.size()-first_video_from_youtube_api_json.size();
                                    }
                                    for(int i=start;i<last;i++){
                                        first_video_from_youtube_api_json.add(all_video_from_youtube_api_json.get(i));
                                        // Notified after each added entry, so the grid refreshes
                                        // once per copied item.
                                        adapter.notifyDataSetChanged();
                                    }

                                }



                            }
                        },1000);
                    }
                }

            });
            // The adapter is attached after the listener is registered; the listener reads the
            // adapter field, which already points at this adapter.
            recyclerView.setAdapter(adapter);

        }

    }
}
