/*
 * Builds the main screen: a drawer, a strip of menu text views, an auto-scrolling offer slider and
 * a container that holds one inflated layout at a time for the home page, a news category, video
 * news or offers. Each tab method inflates its layout into the container through setAction,
 * records the shown view in viewsName, and starts a Firestore query whose results loadData or
 * loadVideosNewsData write into the shared beenList or videoList before notifying the adapter. A
 * loading dialog that cannot be cancelled is shown before loads and dismissed from the query
 * callbacks. Offer images are fetched into the static bitmaps list, which both the slider and the
 * offers list read. A launch intent with "cl" and "id" extras opens that Firestore document
 * directly in a detail activity.
 */
package com.elrivik.cnews;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrivik.cnews.Beens.FinalNewsBeen;
import com.elrivik.cnews.Beens.FinalNewsObjectBeen;
import com.elrivik.cnews.Beens.VideoNewsBeen;
import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.adapters.AutoScrollViewPager;
import com.elrivik.cnews.adapters.CheckConnection;
import com.elrivik.cnews.adapters.CustomSliderAdapter;
import com.elrivik.cnews.adapters.MyOffersViewAdapter;
import com.elrivik.cnews.adapters.MyRecyclerViewAdapter;
import com.elrivik.cnews.adapters.VideoNewsAdapter;
import com.elrivik.cnews.enums.ViewsName;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private AutoScrollViewPager viewPager;
    /**
     * Shared loading indicator that every loader dismisses from its callbacks; it must be built
     * before homePage runs, because homePage calls show on it.
     */
    public AlertDialog dialog;
    private LinearLayout container;
    /**
     * Names the layout currently in the container. Each tab action compares against it to choose
     * between rebuilding the container and only re-running the query, and the swipe-refresh
     * listener switches on it.
     */
    private ViewsName viewsName = ViewsName.HOMEPAGE;
    private TextView tvMenuHome, tvMukhayBatmya, tvMenuOffer, tvMenuVideoNews, tvMenuBreking, tvMenuSpecialStory, tvMenuRansangram, tvMenuCrime;
    /**
     * Adapter of the current category list, kept so that a repeat call for the same category can
     * reload into it without inflating the layout again.
     */
    MyRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Video counterpart of recyclerViewAdapter, set when the video view is entered and reused when
     * it is refreshed.
     */
    VideoNewsAdapter recyclerViewAdapterVideo;
    /**
     * Set by the first back press and cleared by a delayed Runnable 2000 ms later; a second press
     * while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    public SwipeRefreshLayout refreshLayout;
    private ProgressDialog progressBar;
    /**
     * Offer images shared by CustomSliderAdapter and MyOffersViewAdapter. Being static, the list
     * outlives a single activity instance, so loadOffers clears it before refilling.
     */
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private PagerAdapter adapter;
    private FirebaseFirestore database;
    /**
     * One list backs every news adapter built here, home page and categories alike, so each load
     * replaces what whichever adapter is attached shows.
     */
    private List<FinalNewsBeen> beenList;
    /**
     * Backs both video adapters; the two casts to ArrayList depend on it being created as an
     * ArrayList in onCreate.
     */
    private List<VideoNewsBeen> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        container = findViewById(R.id.viewcontainer);
        // Must run before any setAction call, since setColor recolours all eight menu views and
        // would fail on unset fields.
        initMenuTextView();

        refreshLayout = findViewById(R.id.swipeToRefresh);
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Loading...");


        // The database and both lists are created here, before homePage, which queries through
        // database and hands the lists to its adapters.
        database = FirebaseFirestore.getInstance();
        beenList = new ArrayList<>();
        videoList = new ArrayList<>();
        // The title goes through Html.fromHtml so the font tag renders it black and bold in the
        // toolbar.
        setTitle(Html.fromHtml("<font color='#000000'><b>  " + "सी न्युज मराठी" + "</b></font>"));

        // The messaging topic subscription is attempted only when a connection is reported and
        // PrefManager.isTopicSubscribed returns false; with no connection a toast is shown
        // instead.
        if (CheckConnection.isConnected(this)) {
            if (PrefManager.isTopicSubscribed(MainActivity.this, true)) {
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("CNEWS");
            }

        } else {
            Toast.makeText(this, "NotConnected to internet", Toast.LENGTH_SHORT).show();
        }

        // Built so the user cannot dismiss it; it stays up until a load callback dismisses it.
        dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Loading..")
                .setCancelable(false)
                .build();
        dialog.show();

        //----comes from notification
        Bundle extras = getIntent().getExtras();
        // Extras are present when the activity is launched with them; "cl" holds the collection
        // name and "id" the document id.
        if (extras != null) {
            String id = extras.getString("id");
            String collection_name = extras.getString("cl");
            // Runs alongside the home page load; when the document arrives its detail activity is
            // started on top of this one.
            loadNotificationData(collection_name, id);
        }


        new FullScreenAds(this);

        // Started before adapter is assigned further down; loadImgOffers checks adapter for null
        // so an image arriving early only lands in bitmaps.
        loadOffers();
        viewPager = findViewById(R.id.view_pager);
        // The pager is configured with an interval of 3000, cycles past the last page and stops
        // scrolling while touched.
        viewPager.startAutoScroll();
        viewPager.setInterval(3000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        tvMenuRansangram.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_animation));


        // The slider adapter reads the same static bitmaps list that loadImgOffers appends to, so
        // a notify is enough to show new images.
        adapter = new CustomSliderAdapter(MainActivity.this, bitmaps);

        viewPager.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // HOMEPAGE rebuilds the whole home layout. The other cases call their action with
                // a null view, and since viewsName already matches, they take the branch that only
                // re-queries into the existing adapter. OFFERS has no case, so a swipe there only
                // stops the spinner.
                switch (viewsName) {
                    case HOMEPAGE:
                        homePage();
                        break;
                    case MUKHYA_BATMYA:
                        actionmukhyabatmya(null);
                        break;
                    case VIDEO_NEWS:
                        actionvideonews(null);
                        break;
                    case BREKING_NEWS:
                        actionbreking(null);
                        break;
                    case CRIME_NEWS:
                        actionnewCrime(null);
                        break;
                    case SPECIAL_STORY:
                        actionspecialstorey(null);
                        break;
                    case RANSANGRAM:
                        actionrinsangram(null);
                        break;
                }

                // The spinner is stopped straight away, not when the load finishes; the loading
                // dialog shown by the action marks progress instead.
                refreshLayout.setRefreshing(false);
            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home tab; homePage then clears the container and builds the home layout
        // with its queries.
        setAction(tvMenuHome, R.layout.fragment_pager);
        homePage();


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While the drawer is open a back press only closes it, which onNavigationItemSelected
        // relies on.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Called on every back press made with the drawer closed, before the exit check.
            FullScreenAds.showAds();
            // Example: a press at 0 ms sets the flag and shows the toast; a second press at 1500
            // ms finishes; a second press at 2500 ms finds the flag reset by the Runnable and
            // starts the cycle again.
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please press Back twice to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The live TV entry fetches its stream link first; the activity starts only once the fetch
        // succeeds.
        if (id == R.id.action_livetv) {
            loadLiveVideo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // homePage rebuilds the container, then onBackPressed closes the drawer, which is open
            // while an item is being selected, so the press never counts toward exiting.
            homePage();
            onBackPressed();
        } else if (id == R.id.nav_atmamalik) {
            // Category entries open SingleCategorysListActivity with the category string as the
            // "category" extra and leave the container unchanged.
            fullPageCategory("आत्मा मालिक");

        } else if (id == R.id.nav_health) {
            fullPageCategory("आरोग्य धनसंपदा");

        } else if (id == R.id.nav_thetbhet) {
            fullPageCategory("थेट-भेट");

        } else if (id == R.id.nav_shetivadi) {
            fullPageCategory("शेती-वाडी");

        } else if (id == R.id.nav_cnewstim) {
            startActivity(new Intent(MainActivity.this, EmployeeSearchActivity.class));

        } else if (id == R.id.nav_cspecial) {
            fullPageCategory("स्पेशल स्टोरी");

        } else if (id == R.id.nav_bhakati) {
            fullPageCategory("भक्ती भाव");

        } else if (id == R.id.nav_share) {
            MainActivity.share(MainActivity.this);

        } else if (id == R.id.nav_aboutus) {
            startActivity(new Intent(MainActivity.this, AboutsActivity.class));

        } else if (id == R.id.nav_offerce) {
            actionnewOffer();
            onBackPressed();
        }

        // Every item ends here, so the drawer is closed even for entries that start another
        // activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void actionnewOffer() {
        // Entering offers shows no dialog and runs no query: the list reads the bitmaps already
        // loaded, and loadImgOffers notifies it as more arrive. When offers are already shown
        // nothing happens.
        if (ViewsName.OFFERS != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.OFFERS;
            setAction(tvMenuOffer, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(new MyOffersViewAdapter(this, bitmaps,false));
        }
    }

    private void fullPageCategory(String category) {
        startActivity(new Intent(MainActivity.this, SingleCategorysListActivity.class).putExtra("category", category));
    }

    private void loadLiveVideo() {

        FirebaseFirestore database = FirebaseFirestore.getInstance();
        // Reads the "link" field of document "Link" in collection "LiveTV" and passes it to
        // LiveTvActivity as the "video" extra. A missing document toasts "Error"; a failed fetch
        // toasts "Fail".
        database.collection("LiveTV").document("Link").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {
                    String link = documentSnapshot.getString("link");
                    startActivity(new Intent(MainActivity.this, LiveTvActivity.class).putExtra("video", link));
                } else {
                    toast("Error");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                toast("Fail");
            }
        });
    }


    /**
     * Loads one document from the named collection and turns it into the same bean the lists use,
     * then starts the matching detail activity. Documents from "VideoNews" become a VideoNewsBeen;
     * documents from any other collection are read as news articles.
     */
    private void loadNotificationData(final String collectionName, String parentName) {
        FirebaseFirestore database = FirebaseFirestore.getInstance();
        database.collection(collectionName).document(parentName).get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {
                    if (collectionName.equals("VideoNews")) {
                        String title, subTitle, views;
                        String docId, newsId, date, url, subHeading, description;

                        docId = documentSnapshot.getId();
                        newsId = documentSnapshot.getString("newsId");
                        date = documentSnapshot.getString("newsDate");
                        subTitle = documentSnapshot.getString("newsSubBigTitle");
                        title = documentSnapshot.getString("newsTitle");
                        url = documentSnapshot.getString("youtubeLink");
                        views = documentSnapshot.getString("newsViews");

                        List<FinalNewsObjectBeen> objectBeenList = new ArrayList<>();
                        // If "listNewsObjectBeen" is absent the loop throws on the null list; the
                        // catch keeps whatever entries were parsed, so the video still opens with
                        // an empty or partial body.
                        List<Map<String, Object>> mapsList = (List<Map<String, Object>>) documentSnapshot.get("listNewsObjectBeen");
                        try {
                            for (Map<String, Object> objectMap : mapsList) {
                                subHeading = (String) objectMap.get("subHeading");
                                description = (String) objectMap.get("description");
                                objectBeenList.add(new FinalNewsObjectBeen(subHeading, description, null));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The view count is stored as a string and parsed here, so "125" becomes
                        // 125.
                        VideoNewsBeen videoNewsBeen = new VideoNewsBeen(docId, newsId, date, title, subTitle, url, Integer.parseInt(views), objectBeenList);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("D", videoNewsBeen);
                        // VideoNewsShowActivity has to read the bundle under "D" and the bean
                        // inside it under "D".
                        startActivity(new Intent(MainActivity.this, VideoNewsShowActivity.class).putExtra("D", bundle));
                    } else {
                        String docId, newsId, date, title, subTitle, url, category, views;
                        String subHeading, description, imgURL;

                        docId = documentSnapshot.getId();
                        newsId = documentSnapshot.getString("newsId");
                        date = documentSnapshot.getString("newsDate");
                        subTitle = documentSnapshot.getString("newsSubBigTitle");
                        title = documentSnapshot.getString("newsTitle");
                        category = documentSnapshot.getString("newsCategory");
                        url = documentSnapshot.getString("mainImage");
                        views = documentSnapshot.getString("newsViews");

                        List<FinalNewsObjectBeen> objectBeenList = new ArrayList<>();
                        List<Map<String, Object>> mapsList = (List<Map<String, Object>>) documentSnapshot.get("newsObjects");
                        for (Map<String, Object> objectMap : mapsList) {
                            subHeading = (String) objectMap.get("subHeading");
                            description = (String) objectMap.get("description");
                            imgURL = (String) objectMap.get("imgURL");
                            objectBeenList.add(new FinalNewsObjectBeen(subHeading, description, imgURL));

                        }
                        // Unlike the video bean, the news bean keeps the view count as the raw
                        // string.
                        FinalNewsBeen finalNewsBeen = new FinalNewsBeen(docId, newsId, date, title, subTitle, url, category, views, objectBeenList);
                        Intent intent = new Intent(MainActivity.this, BlogShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FinalNews", finalNewsBeen);
                        // BlogShowActivity has to read the bundle under "Bundle" and the bean
                        // under "FinalNews".
                        intent.putExtra("Bundle", bundle);
                        startActivity(intent);
                    }

                } else {
                    toast("Error");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                toast("Fail");
                e.printStackTrace();
            }
        });
    }


    /**
     * Takes a View so it matches the signature of a click handler; the view is ignored.
     */
    public void homePage(View view) {
        homePage();
    }

    /**
     * Unlike the category actions, this rebuilds the layout on every call, including swipe
     * refresh, and both its queries are limited to the ten highest newsId values.
     */
    private void homePage() {
        dialog.show();
        container.removeAllViews();
        viewsName = ViewsName.HOMEPAGE;
        setAction(tvMenuHome, R.layout.fragment_pager);
        // These four ids must exist in fragment_pager, which setAction has just inflated into the
        // container.
        final RecyclerView recyclerViewVideo = findViewById(R.id.video_recyclerview);
        final RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
        final TextView marathiBatmyaButton = findViewById(R.id.marathiBatmya);
        final TextView videoBatmyaButton = findViewById(R.id.videoBatmya);
        // The two buttons switch between the news list and the video list by visibility; both
        // lists stay loaded, so switching triggers no query.
        marathiBatmyaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewVideo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                homeButtonsColor(marathiBatmyaButton, videoBatmyaButton);
            }
        });
        videoBatmyaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewVideo.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                homeButtonsColor(videoBatmyaButton, marathiBatmyaButton);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyRecyclerViewAdapter homePagelistAdapter = new MyRecyclerViewAdapter(this, beenList);
        // The result arrives through a callback, so the adapter is attached on the next line
        // before the list fills.
        loadData(homePagelistAdapter, database.collection("News").orderBy("newsId", Query.Direction.DESCENDING).limit(10));

        recyclerView.setAdapter(homePagelistAdapter);

        ///Below are videos news
        recyclerViewVideo.setLayoutManager(new LinearLayoutManager(this));
        // Shares videoList with the video category adapter, so a load for either view replaces the
        // items of both.
        VideoNewsAdapter videoNewsAdapter = new VideoNewsAdapter(this, (ArrayList<VideoNewsBeen>) videoList);
        loadVideosNewsData(videoNewsAdapter, database.collection("VideoNews").orderBy("newsId", Query.Direction.DESCENDING).limit(10));

        recyclerViewVideo.setAdapter(videoNewsAdapter);
    }

    /**
     * Resets every menu view to the inactive colours, appends the inflated layout to the
     * container, then marks textView as active. Callers clear the container first, so it holds one
     * layout at a time.
     */
    private void setAction(TextView textView, int resource) {
        setColor();
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against the container.
        container.addView(LayoutInflater.from(this).inflate(resource, null));
        setClickColor(textView);
    }

    private void initMenuTextView() {
        tvMenuHome = findViewById(R.id.slidemenuhomepage);
        tvMukhayBatmya = findViewById(R.id.slidemenubatmya);
        tvMenuOffer = findViewById(R.id.slidemenuoffers);
        tvMenuVideoNews = findViewById(R.id.slidemenuvideo);
        tvMenuBreking = findViewById(R.id.slidemenubreking);
        tvMenuSpecialStory = findViewById(R.id.slidemenuspecialstorey);
        tvMenuRansangram = findViewById(R.id.slidemenurunsngram);
        tvMenuCrime = findViewById(R.id.slidemenuCrime);
    }

    /**
     * Active tab colours are accent text on white; an AdmobBannerAd is also constructed on each
     * tab change.
     */
    private void setClickColor(TextView textView) {
        new AdmobBannerAd(this);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
        textView.setBackgroundColor(getResources().getColor(R.color.colorwhite));
    }

    /**
     * Inactive tab colours, the inverse of setClickColor: white text on the accent colour.
     */
    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.colorwhite));
        textView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Covers all eight menu views set up in initMenuTextView, so exactly one is highlighted after
     * setAction.
     */
    private void setColor() {
        setColor(tvMenuVideoNews);
        setColor(tvMenuHome);
        setColor(tvMukhayBatmya);

        setColor(tvMenuRansangram);
        setColor(tvMenuCrime);
        setColor(tvMenuSpecialStory);
        setColor(tvMenuBreking);
        setColor(tvMenuOffer);
    }

    /**
     * activeButton gets the active colours (white on blue) and inactiveButton the inactive ones
     * (accent on white).
     */
    void homeButtonsColor(TextView activeButton, TextView inactiveButton) {
        activeButton.setTextColor(getResources().getColor(R.color.colorwhite));
        activeButton.setBackgroundColor(getResources().getColor(R.color.colorblue));
        inactiveButton.setTextColor(getResources().getColor(R.color.colorAccent));
        inactiveButton.setBackgroundColor(getResources().getColor(R.color.colorwhite));
    }


    private void toast(String msg) {
        // Concatenating with an empty string turns a null message into the text "null".
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Clears beenList as soon as the load starts, and again when results arrive, so two loads that
     * overlap do not mix their items. It then appends every result in query order; a one-shot get
     * reports each document as ADDED. The first document dismisses the dialog and reveals the
     * list. An empty result or a failure only dismisses the dialog.
     */
    public void loadData(final MyRecyclerViewAdapter homePagelistAdapter, Query query) {

        // A FullScreenAds is constructed at the start of every news load.
        new FullScreenAds(this);

        // Cleared before the query so the attached adapter stops showing the previous view's items
        // while the new ones load.
        beenList.clear();
        query.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // An empty result leaves beenList empty, so the previous items are gone
                        // and the list shows nothing.
                        if (!queryDocumentSnapshots.isEmpty()) {
                            beenList.clear();
                            // The adapter is notified after each appended item, so rows appear as
                            // the loop goes.
                            for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                                if (change.getType() == DocumentChange.Type.ADDED) {
                                    DocumentSnapshot documentSnapshot = change.getDocument();
                                    String docId = change.getDocument().getId();
                                    String newsId, date, title, subTitle, url, category, views;
                                    String subHeading, description, imgURL;

                                    newsId = documentSnapshot.getString("newsId");
                                    date = documentSnapshot.getString("newsDate");
                                    subTitle = documentSnapshot.getString("newsSubBigTitle");
                                    title = documentSnapshot.getString("newsTitle");
                                    category = documentSnapshot.getString("newsCategory");
                                    url = documentSnapshot.getString("mainImage");
                                    views = documentSnapshot.getString("newsViews");
                                    List<FinalNewsObjectBeen> objectBeenList = new ArrayList<>();
                                    // Each entry of "newsObjects" is a map giving one body
                                    // section: a sub-heading, its text and an image URL.
                                    List<Map<String, Object>> mapsList = (List<Map<String, Object>>) documentSnapshot.get("newsObjects");
                                    for (Map<String, Object> objectMap : mapsList) {
                                        subHeading = (String) objectMap.get("subHeading");
                                        description = (String) objectMap.get("description");
                                        imgURL = (String) objectMap.get("imgURL");
                                        objectBeenList.add(new FinalNewsObjectBeen(subHeading, description, imgURL));
                                    }

                                    FinalNewsBeen been = new FinalNewsBeen(docId, newsId, date, title, subTitle, url, category, views, objectBeenList);
                                    beenList.add(been);
                                    // Dismissing an already dismissed dialog has no effect, so
                                    // repeating this for every item is harmless; the first item is
                                    // what hides the dialog.
                                    dialog.dismiss();
                                    // Revealing the refresh layout here means it only becomes
                                    // visible once at least one article has been loaded.
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    homePagelistAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            dialog.dismiss();
                        }

                        // Runs after every successful query, whether or not it returned documents.
                        FullScreenAds.showAds();
                    }
                }

        ).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failure leaves beenList empty after the clear at the start, so the list shows
                // nothing.
                dialog.dismiss();
                Log.e("Exception", e.toString());
                e.printStackTrace();
            }
        });

    }


    public void loadOffers() {
        // Cleared first so a repeat call does not duplicate images; the slider is not notified of
        // the clear until the next image arrives.
        bitmaps.clear();
        database.collection("Offers").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // Each offer document contributes one image download; documents without
                    // "imgURL" pass null to Glide.
                    for (DocumentSnapshot snapshot : task.getResult()) {
                        String imgURL = snapshot.getString("imgURL");
                        loadImgOffers(imgURL);
                    }
                }
            }
        });
    }

    public void loadImgOffers(String url) {
        // Glide decodes the image to a Bitmap and hands it to this target on the main thread.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Images are appended as each download finishes, so their order in bitmaps may
                // differ from the order of the documents.
                bitmaps.add(resource);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // When the offers view is shown, its list has id news_recyclerview in
                // fragment_home1, so its adapter is notified too and the new image appears there.
                if (viewsName == ViewsName.OFFERS)
                    ((RecyclerView) findViewById(R.id.news_recyclerview)).getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }


    /**
     * Same pattern as loadData for video documents. Bodies come from "listNewsObjectBeen" without
     * images, and the dialog is dismissed only if it is still showing, or on an empty result or a
     * failure.
     */
    public void loadVideosNewsData(final VideoNewsAdapter homePagelistAdapter, Query query) {
        // Cleared before the query, like beenList in loadData, so the attached video adapter stops
        // showing older items.
        videoList.clear();
        query.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (!queryDocumentSnapshots.isEmpty()) {
                            videoList.clear();
                            for (DocumentChange change : queryDocumentSnapshots.getDocumentChanges()) {
                                if (change.getType() == DocumentChange.Type.ADDED) {
                                    DocumentSnapshot documentSnapshot = change.getDocument();
                                    String docId = documentSnapshot.getId();
                                    String newsId, date, url, subTitle, title, views;
                                    String subHeading, description;


                                    newsId = documentSnapshot.getString("newsId");
                                    date = documentSnapshot.getString("newsDate");
                                    subTitle = documentSnapshot.getString("newsSubBigTitle");
                                    title = documentSnapshot.getString("newsTitle");
                                    url = documentSnapshot.getString("youtubeLink");
                                    views = documentSnapshot.getString("newsViews");
                                    List<FinalNewsObjectBeen> objectBeenList = new ArrayList<>();
                                    List<Map<String, Object>> mapsList = (List<Map<String, Object>>) documentSnapshot.get("listNewsObjectBeen");
                                    try {
                                        for (Map<String, Object> objectMap : mapsList) {
                                            subHeading = (String) objectMap.get("subHeading");
                                            description = (String) objectMap.get("description");
                                            objectBeenList.add(new FinalNewsObjectBeen(subHeading, description, null));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Parsed to an int, so "42" becomes 42; the news lists keep
                                    // the count as a string.
                                    VideoNewsBeen videoNewsBeen = new VideoNewsBeen(docId, newsId, date, title, subTitle, url, Integer.parseInt(views), objectBeenList);

                                    videoList.add(videoNewsBeen);
                                    homePagelistAdapter.notifyDataSetChanged();
                                    // The guard matters on the home page, where both loaders run
                                    // and either may finish first; whichever first delivers an
                                    // item hides the dialog.
                                    if (dialog.isShowing())
                                        dialog.dismiss();

                                }
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                }

        ).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failure leaves videoList empty after the earlier clear.
                dialog.dismiss();
            }
        });
    }


    /**
     * Static so any activity can call it with its own context. Sends plain text holding a store
     * link built from the package name through ACTION_SEND without a chooser.
     */
    public static void share(Context context) {
        String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " + link);
        intent.setType("text/plain");
        context.startActivity(intent);
    }


    /**
     * Shows the dialog on every call. Entering the category inflates a fresh list with one divider
     * and a new adapter over beenList; calling again while it is shown, as swipe refresh does,
     * re-runs the same query into the adapter kept from the first call.
     */
    public void actionmukhyabatmya(View view) {
        dialog.show();
        if (ViewsName.MUKHYA_BATMYA != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.MUKHYA_BATMYA;
            setAction(tvMukhayBatmya, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerViewAdapter = new MyRecyclerViewAdapter(this, beenList);
            recyclerView.setAdapter(recyclerViewAdapter);
            // Category queries filter on the exact "newsCategory" string and sort by newsId
            // descending, with no limit, unlike the home page's ten.
            loadData(recyclerViewAdapter, database.collection("News").whereEqualTo("newsCategory", "मुख्य बातम्या").orderBy("newsId", Query.Direction.DESCENDING));
        } else {
            Query query = database.collection("News").whereEqualTo("newsCategory", "मुख्य बातम्या").orderBy("newsId", Query.Direction.DESCENDING);
            loadData(recyclerViewAdapter, query);
        }
    }

    /**
     * Same flow as actionmukhyabatmya, for its own category string and menu view.
     */
    public void actionnewCrime(View view) {
        dialog.show();
        if (ViewsName.CRIME_NEWS != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.CRIME_NEWS;
            setAction(tvMenuCrime, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerViewAdapter = new MyRecyclerViewAdapter(this, beenList);
            recyclerView.setAdapter(recyclerViewAdapter);
            loadData(recyclerViewAdapter, database.collection("News").whereEqualTo("newsCategory", "क्राईम").orderBy("newsId", Query.Direction.DESCENDING));
        } else {
            Query query = database.collection("News").whereEqualTo("newsCategory", "क्राईम").orderBy("newsId", Query.Direction.DESCENDING);
            loadData(recyclerViewAdapter, query);
        }
    }


    /**
     * Same flow as the news categories, but over videoList with the video loader and no dividers;
     * the list reuses the id news_recyclerview from fragment_home1.
     */
    public void actionvideonews(View view) {
        dialog.show();
        if (ViewsName.VIDEO_NEWS != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.VIDEO_NEWS;
            setAction(tvMenuVideoNews, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            VideoNewsAdapter adapter = new VideoNewsAdapter(this, (ArrayList<VideoNewsBeen>) videoList);
            loadVideosNewsData(adapter, database.collection("VideoNews").orderBy("newsId", Query.Direction.DESCENDING));
            recyclerView.setAdapter(adapter);
            // Kept so that a refresh while this view is shown reloads into the same adapter.
            recyclerViewAdapterVideo = adapter;
        } else {
            Query query = database.collection("VideoNews").orderBy("newsId", Query.Direction.DESCENDING);
            loadVideosNewsData(recyclerViewAdapterVideo, query);
        }

    }

    /**
     * Same flow as actionmukhyabatmya, for the special-story category string; the drawer's
     * matching entry opens a separate activity instead.
     */
    public void actionspecialstorey(View view) {
        dialog.show();
        if (ViewsName.SPECIAL_STORY != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.SPECIAL_STORY;
            setAction(tvMenuSpecialStory, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerViewAdapter = new MyRecyclerViewAdapter(this, beenList);
            recyclerView.setAdapter(recyclerViewAdapter);
            loadData(recyclerViewAdapter, database.collection("News").whereEqualTo("newsCategory", "स्पेशल स्टोरी").orderBy("newsId", Query.Direction.DESCENDING));
        } else {
            Query query = database.collection("News").whereEqualTo("newsCategory", "स्पेशल स्टोरी").orderBy("newsId", Query.Direction.DESCENDING);
            loadData(recyclerViewAdapter, query);
        }
    }

    /**
     * Same flow as actionmukhyabatmya, for its own category string; its menu view is the one given
     * the blink animation in onCreate.
     */
    public void actionrinsangram(View view) {
        dialog.show();
        if (ViewsName.RANSANGRAM != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.RANSANGRAM;
            setAction(tvMenuRansangram, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerViewAdapter = new MyRecyclerViewAdapter(this, beenList);
            recyclerView.setAdapter(recyclerViewAdapter);
            loadData(recyclerViewAdapter, database.collection("News").whereEqualTo("newsCategory", "रणसंग्राम विधानसभा").orderBy("newsId", Query.Direction.DESCENDING));
        } else {
            Query query = database.collection("News").whereEqualTo("newsCategory", "रणसंग्राम विधानसभा").orderBy("newsId", Query.Direction.DESCENDING);
            loadData(recyclerViewAdapter, query);
        }
    }

    /**
     * Same flow as actionmukhyabatmya, for the breaking-news category string and menu view.
     */
    public void actionbreking(View view) {
        dialog.show();
        if (ViewsName.BREKING_NEWS != viewsName) {
            container.removeAllViews();
            viewsName = ViewsName.BREKING_NEWS;
            setAction(tvMenuBreking, R.layout.fragment_home1);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerViewAdapter = new MyRecyclerViewAdapter(this, beenList);
            recyclerView.setAdapter(recyclerViewAdapter);
            loadData(recyclerViewAdapter, database.collection("News").whereEqualTo("newsCategory", "ब्रेकींग न्यूज").orderBy("newsId", Query.Direction.DESCENDING));

        } else {
            Query query = database.collection("News").whereEqualTo("newsCategory", "ब्रेकींग न्यूज").orderBy("newsId", Query.Direction.DESCENDING);
            loadData(recyclerViewAdapter, query);
        }
    }

    /**
     * Click-handler form of actionnewOffer; the view is ignored.
     */
    public void actionOfferce(View view) {
        actionnewOffer();
    }
}
