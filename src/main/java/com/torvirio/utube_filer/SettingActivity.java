package com.torvirio.utube_filer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing in the app reads a setting yet, so this screen only shows its title.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
