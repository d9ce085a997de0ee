/*
 * Loads the directory's top-level fields from Firestore and lists them as cards. The fields list
 * starts empty, is shared with FieldBaseAdapter, and is filled in the query's success callback,
 * after which the adapter is told to redraw. A non-cancelable loading dialog covers the screen
 * from onCreate until the query succeeds or fails. The interstitial requested here is offered once
 * the data arrives and again on back.
 */
package com.elrivik.cnews;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.elrivik.cnews.Beens.FieldsDataBeen;
import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.adapters.FieldBaseAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The directory: one card for each SearchEmployee document, whose id is the field's title and
 * whose "subFieldsList" names its sub-collections.
 */
public class EmployeeSearchActivity extends AppCompatActivity {
    private ArrayList<FieldsDataBeen> fields = new ArrayList<>();
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        new AdmobBannerAd(this);
        new FullScreenAds(this);
        // setCancelable(false) stops the user from dismissing the dialog, so only the two
        // callbacks below can remove it.
        dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Loading..")
                .setCancelable(false)
                .build();
        dialog.show();

        RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final FieldBaseAdapter fieldBaseAdapter = new FieldBaseAdapter(this, fields);
        recyclerView.setAdapter(fieldBaseAdapter);

        FirebaseFirestore.getInstance().collection("SearchEmployee").get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Documents are added in the order the query returns them. A document
                        // without "img" or "subFieldsList" gives its card a null image or a null
                        // sub-field list.
                        for (DocumentSnapshot document : queryDocumentSnapshots) {
                            fields.add(new FieldsDataBeen(document.getId(), document.getString("img"),
                                    (List<String>) document.get("subFieldsList")));
                        }
                        // The adapter holds this same list object, so one notify after the loop
                        // redraws all the new rows together.
                        fieldBaseAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        FullScreenAds.showAds();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the list stays empty and only the dialog is removed; the
                        // exception is logged under the tag "Exception".
                        dialog.dismiss();
                        Log.e("Exception", e.toString());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        FullScreenAds.showAds();
        super.onBackPressed();
    }
}
