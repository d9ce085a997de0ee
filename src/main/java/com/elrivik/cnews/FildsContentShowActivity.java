/*
 * Lists the sub-fields of one directory field. The field's title, read from extra "f", becomes the
 * screen title. It is also passed to SubFiledsBaseAdapter together with the sub-field names from
 * extra "list".
 */
package com.elrivik.cnews;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.adapters.SubFiledsBaseAdapter;

/**
 * The sub-fields of one directory field; FieldBaseAdapter passes the field's title as "f" and its
 * sub-fields as "list".
 */
public class FildsContentShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        String field = getIntent().getStringExtra("f");
        setTitle(field);
        new AdmobBannerAd(this);

        RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // getStringArrayExtra returns null when "list" is absent or was not stored as a String
        // array, and in that case the adapter receives null.
        recyclerView.setAdapter(new SubFiledsBaseAdapter(this, getIntent().getStringArrayExtra("list"), field));
    }
}
