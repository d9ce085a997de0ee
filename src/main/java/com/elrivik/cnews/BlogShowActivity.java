/*
 * Displays one article received through the Intent and counts the visit in Firestore. onCreate
 * reads the serialized FinalNewsBeen and fills the header views and the backdrop image. It then
 * writes the raised view count back and hands the article's parts to BlogShowAdapter for the list.
 * A FullScreenAds instance starts loading an interstitial at creation, and onBackPressed shows it
 * before leaving if it has loaded by then.
 */
package com.elrivik.cnews;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrivik.cnews.Beens.FinalNewsBeen;
import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.View.HemrajTextView;
import com.elrivik.cnews.adapters.BlogShowAdapter;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Shows one news item with its parts; opening it raises the stored view count by one.
 */
public class BlogShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_show);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlogShowActivity.this.finish();
            }
        });
        new FullScreenAds(this);
        new AdmobBannerAd(this);
        // MainActivity and MyRecyclerViewAdapter put the item under "FinalNews" inside the
        // Bundle extra "Bundle".
        FinalNewsBeen news = (FinalNewsBeen) getIntent().getBundleExtra("Bundle").getSerializable("FinalNews");

        // The count is parsed once and used twice: the screen shows it as read (41 shows "41"),
        // while the update below writes the next value. Text that is not a whole number makes
        // parseInt throw, and the screen does not open.
        int views = Integer.parseInt(news.getNewsViews());
        ((HemrajTextView) findViewById(R.id.news_title)).setText(news.getNewsTitle());
        ((HemrajTextView) findViewById(R.id.news_date)).setText(news.getNewsDate());
        ((HemrajTextView) findViewById(R.id.news_views)).setText(views + "");
        ((HemrajTextView) findViewById(R.id.news_bigtitle)).setText(news.getNewsSubBigTitle());
        // Glide loads the image asynchronously, so the backdrop fills in after onCreate has
        // returned.
        Glide.with(this).load(news.getMainImage()).into((ImageView) findViewById(R.id.backdrop));
        // newsViews is stored as text: an item opened with 41 views writes "42".
        FirebaseFirestore.getInstance().collection("News").document(news.getId()).update("newsViews", "" + (views + 1));

        RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new BlogShowAdapter(this, news.getListNewsObjectBeen()));

        FloatingActionButton floatingActionButton = findViewById(R.id.share);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is handed to MainActivity's static share method, which receives this
                // screen as its context.
                MainActivity.share(BlogShowActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // showAds runs before the default back handling finishes this screen. If no interstitial
        // has loaded yet, it does nothing and the screen simply closes.
        FullScreenAds.showAds();
        super.onBackPressed();
    }
}
