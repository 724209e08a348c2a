package com.torvirio.utube_filer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Drama OST item: RecyclerActivity's OST screen, with its own bottom navigation, takes this
 * screen's place.
 */
public class DramaOstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getApplicationContext(), RecyclerActivity.class);
        intent.putExtra("from", "drama_ost");
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
