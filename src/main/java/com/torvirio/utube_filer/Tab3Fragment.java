/*
 * Lists the years as plain text rows in the Top by year tab. A tap starts RecyclerActivity with
 * from set to fragment_tab3 and the tapped label as year_selected.
 */
package com.torvirio.utube_filer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The years that RecyclerActivity.url_selector_by_year knows; a tap opens that year's top videos.
 */
public class Tab3Fragment extends Fragment {

    /**
     * The list position indexes this array, so position 1 sends "2019". "all" is passed as a
     * label, just like the years.
     */
    private String[] year_arr = {"2020", "2019", "2018", "2017", "2016", "2015", "2014", "2013", "2012", "all"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab3, container, false);
        ListView listView = v.findViewById(R.id.list_tab3);
        // simple_list_item_1 shows each string as a single text row.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, year_arr));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), RecyclerActivity.class);
                // RecyclerActivity also uses this value on back, which returns to TabActivity, as
                // backGoesWhereTheSourceSays checks.
                intent.putExtra("from", "fragment_tab3");
                intent.putExtra("year_selected", year_arr[position]);
                startActivity(intent);
            }
        });
        return v;
    }
}
