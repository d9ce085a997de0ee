package com.elrivik.cnews;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The drawer's About us: the app's name and what it offers.
 */
public class AboutsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abouts);
        setTitle("About us");
    }
}
