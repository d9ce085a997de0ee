/*
 * Shows the news items of one category, read once from Firestore into a list. onCreate reads the
 * "category" extra and uses it as the title. When a connection is available, it shows the loading
 * dialog and builds a query ordered by newsId, newest first: one particular category value reads
 * the Blogs collection and every other value filters News by newsCategory. It then attaches a
 * RecyclerView whose adapter shares arrayList with loadData. loadData turns each returned document
 * into a FinalNewsBeen, appends it to that list and refreshes the adapter. An interstitial is
 * requested after a successful load and on back.
 */
package com.elrivik.cnews;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.elrivik.cnews.Beens.FinalNewsBeen;
import com.elrivik.cnews.Beens.FinalNewsObjectBeen;
import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.adapters.CheckConnection;
import com.elrivik.cnews.adapters.MyRecyclerViewAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleCategorysListActivity extends AppCompatActivity {
    private FirebaseFirestore database;
    private String category;
    /**
     * Backing list shared with the adapter built in onCreate; loadData only ever appends to it, so
     * each fetch grows the list in place.
     */
    private ArrayList<FinalNewsBeen> arrayList;
    /**
     * Built in onCreate and shown there only when connected; loadData's callbacks dismiss it, so
     * loadData must not run before onCreate has built it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        Bundle bundle = getIntent().getExtras();
        database = FirebaseFirestore.getInstance();
        arrayList=new ArrayList<>();
        new AdmobBannerAd(this);

        new FullScreenAds(this);
        dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Loading..")
                .setCancelable(false)
                .build();

        // Without extras, nothing is queried and the screen stays empty.
        if (bundle != null) {
            category=bundle.getString("category");
            setTitle(category);
            Query query;

            if (CheckConnection.isConnected(this)) {
                dialog.show();
                // Compared with equals on category, so a missing "category" extra would fail here
                // rather than fall through to the News query.
                if(category.equals("\u092c\u094d\u0932\u093e\u0901\u0917")){
                   query = database.collection("Blogs").orderBy("newsId",Query.Direction.DESCENDING);
                }else {
                    // newsId is read with getString below, so the descending order compares
                    // strings: "9" sorts ahead of "10".
                    query = database.collection("News").whereEqualTo("newsCategory", category).orderBy("newsId",Query.Direction.DESCENDING);
                }
                RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.addItemDecoration(new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL));
                MyRecyclerViewAdapter homePagelistAdapter = new MyRecyclerViewAdapter(this, arrayList);
                // get() completes later on the main thread, so the adapter is already attached
                // when the first results arrive.
                loadData(homePagelistAdapter, query);
                recyclerView.setAdapter(homePagelistAdapter);

            }else {
                CheckConnection.noConnectionDialog(this,true);
            }

        }
    }
    public void loadData(final MyRecyclerViewAdapter homePagelistAdapter,Query query) {
        query
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (!queryDocumentSnapshots.isEmpty()) {
                            // A one-shot get has no previous snapshot, so every document in the
                            // result is reported as a change of type ADDED.
                            for (DocumentChange documentChange:queryDocumentSnapshots.getDocumentChanges()) {
                                if (documentChange.getType() == DocumentChange.Type.ADDED) {
                                    DocumentSnapshot document = documentChange.getDocument();

                                    String id = document.getId();
                                    String newsId = document.getString("newsId");
                                    String newsDate = document.getString("newsDate");
                                    String newsSubBigTitle = document.getString("newsSubBigTitle");
                                    String newsTitle = document.getString("newsTitle");
                                    String newsCategory = document.getString("newsCategory");
                                    String mainImage = document.getString("mainImage");
                                    String newsViews = document.getString("newsViews");
                                    // Each entry of newsObjects is a map read by the keys
                                    // subHeading, description and imgURL; its order is kept in
                                    // listNewsObjectBeen.
                                    List<Map<String,String>> newsObjects = (List<Map<String,String>>)document.get("newsObjects");
                                    List<FinalNewsObjectBeen> listNewsObjectBeen=new ArrayList<>();


                                    for (Map<String,String> newsObject : newsObjects)
                                    {
                                        String subHeading = newsObject.get("subHeading");
                                        String description = newsObject.get("description");
                                        String imgURL = newsObject.get("imgURL");
                                        FinalNewsObjectBeen finalNewsObjectBeen=new FinalNewsObjectBeen(subHeading,description,imgURL);
                                        listNewsObjectBeen.add(finalNewsObjectBeen);
                                    }
                                    FinalNewsBeen finalNewsBeen=new FinalNewsBeen(id, newsId, newsDate, newsTitle, newsSubBigTitle, mainImage, newsCategory, newsViews,listNewsObjectBeen);
                                    arrayList.add(finalNewsBeen);
                                    // Dismiss and notify run once per added document; a later
                                    // dismiss on the already closed dialog does nothing, and each
                                    // notify redraws the list as it grows.
                                    dialog.dismiss();
                                    homePagelistAdapter.notifyDataSetChanged();

                                }
                            }
                            // Reached after every document has been appended, so the interstitial
                            // follows a complete list.
                            FullScreenAds.showAds();
                        }else {
                            // An empty result leaves arrayList empty but still closes the dialog
                            // and requests the interstitial.
                            dialog.dismiss();
                            FullScreenAds.showAds();

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the dialog closes and a toast tells the user, but no
                        // interstitial is shown.
                        dialog.dismiss();
                        Toast.makeText(SingleCategorysListActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                        Log.e("Exception",e.toString());
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling closes the screen.
        FullScreenAds.showAds();
        super.onBackPressed();
    }
}
