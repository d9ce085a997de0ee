/*
 * Lists the documents of one subcollection under SearchEmployee: the "main" extra names the
 * document and the "title" extra names its subcollection. onCreate builds that collection
 * reference and attaches a RecyclerView whose SubFieldContainBaseAdapter shares
 * fieldContainsBeens. It then calls loadData, which shows its own loading dialog and fetches the
 * collection once. loadData maps each document into a FieldContainsBeen, appends it to the shared
 * list and refreshes the adapter a single time. An interstitial is requested after success, an
 * empty result, a failure and on back.
 */
package com.elrivik.cnews;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.elrivik.cnews.Beens.FieldContainsBeen;
import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.adapters.SubFieldContainBaseAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SubFieldDetailActivity extends AppCompatActivity {
    /**
     * Created with the activity and handed to the adapter, so loadData's appends are what the list
     * shows.
     */
    private ArrayList<FieldContainsBeen> fieldContainsBeens=new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        Bundle bundle = getIntent().getExtras();

        FirebaseFirestore database = FirebaseFirestore.getInstance();
        CollectionReference reference = database.collection("SearchEmployee");

        new AdmobBannerAd(this);
        new FullScreenAds(this);
        // A CollectionReference is a Query, which lets it be passed straight to loadData.
        CollectionReference query;

        if (bundle != null) {
            String subFieldTitle=bundle.getString("title");

            // With a "main" of "A" and a "title" of "B", the path read is SearchEmployee/A/B.
            query = reference.document(bundle.getString("main")).collection(subFieldTitle);
            RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));
            // The adapter gets the same query reference as loadData, as well as the shared
            // fieldContainsBeens list.
            SubFieldContainBaseAdapter homePagelistAdapter = new SubFieldContainBaseAdapter(this, fieldContainsBeens,query);
            loadData(homePagelistAdapter, query);
            recyclerView.setAdapter(homePagelistAdapter);

        }
    }
    public void loadData(final SubFieldContainBaseAdapter homePagelistAdapter, Query query) {
        // Local to each call and captured by both callbacks, so every loadData call opens and
        // closes its own dialog.
        final Dialog dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Loading..")
                .setCancelable(false)
                .build();

        dialog.show();
        query
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (!queryDocumentSnapshots.isEmpty()) {
                            for (DocumentChange documentChange:queryDocumentSnapshots.getDocumentChanges()) {

                                // On a one-shot get each returned document arrives as ADDED, so
                                // every document is mapped.
                                if (documentChange.getType() == DocumentChange.Type.ADDED) {
                                    DocumentSnapshot document = documentChange.getDocument();

                                    String id = document.getId();
                                    String mainTitle = document.getString("mainTitle");
                                    String subTitle = document.getString("subTitle");
                                    String about = document.getString("about");
                                    String address = document.getString("address");
                                    String image = document.getString("image");
                                    String contactPerson = document.getString("contactPerson");
                                    String extra = document.getString("extra");
                                    String like = document.getString("like");
                                    String mobile = document.getString("mobile");
                                    String phone = document.getString("phone");
                                    // Every field is read with getString, so a missing field gives
                                    // null and a field of another type makes getString throw.
                                    FieldContainsBeen fieldContainsBeen=new FieldContainsBeen(id, image, mainTitle, subTitle, contactPerson,mobile,phone,address,about,extra,like);
                                    fieldContainsBeens.add(fieldContainsBeen);

                                }
                            }
                            // Notified once after the loop, so the list redraws with all documents
                            // together.
                            homePagelistAdapter.notifyDataSetChanged();

                            dialog.dismiss();
                            FullScreenAds.showAds();
                        }else {
                            // An empty collection still closes the dialog and requests the
                            // interstitial, leaving the list empty.
                            dialog.dismiss();
                            FullScreenAds.showAds();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        dialog.dismiss();
                        Log.e("Exception",e.toString());
                        e.printStackTrace();
                        // Unlike the category list, a failed load here still requests the
                        // interstitial, and the user gets no message.
                        FullScreenAds.showAds();

                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after the default back handling has started closing the
        // screen.
        FullScreenAds.showAds();
    }
}
