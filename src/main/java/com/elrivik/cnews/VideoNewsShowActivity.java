/*
 * Shows one video news item passed in as a serializable VideoNewsBeen, stored under key "D" inside
 * the bundle extra "D". onCreate fills the title, date, view count and subtitle and lists the body
 * parts through BlogShowAdapter. It then writes an incremented view count back to the VideoNews
 * collection and picks a random offers image from MainActivity.bitmaps. The YouTube fragment is
 * initialised with this activity as listener. VideoID is set before initialize, so
 * onInitializationSuccess can load it, and a recoverable failure goes through a dialog whose
 * result re-initialises the fragment. The share button sends the titles with links as plain text.
 */
package com.elrivik.cnews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrivik.cnews.Beens.FinalNewsObjectBeen;
import com.elrivik.cnews.Beens.VideoNewsBeen;
import com.elrivik.cnews.View.AdmobBannerAd;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.View.HemrajTextView;
import com.elrivik.cnews.adapters.BlogShowAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Random;

public class VideoNewsShowActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener
 {
     ImageView imageView;
     HemrajTextView title,news_views,date,news_bigtitle;
     /**
      * Kept so share can build its text after onCreate has finished.
      */
     String newsTitle,newsBigTitle;
    /**
     * Stays null when MainActivity.bitmaps is empty, in which case setImageBitmap leaves the
     * header image blank.
     */
    Bitmap offerBitmap;
    private YouTubePlayerFragment myYouTubePlayerFragment;
    public static final String DEVELOPER_KEY ="YOUR_YOUTUBE_API_KEY";
    /**
     * Request code for the recovery dialog; onActivityResult re-initialises the player only for
     * this code.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Filled from the bean in onCreate and read by onInitializationSuccess and share.
     */
    private String VideoID;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_news_show);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoNewsShowActivity.this.finish();
            }
        });
        new FullScreenAds(this);
        new AdmobBannerAd(this);
        // getBundleExtra returns null when the extra is absent, and the next line would then fail
        // on args.
        Bundle args = getIntent().getBundleExtra("D");

        VideoNewsBeen videoNewsBeen = (VideoNewsBeen) args.getSerializable("D");

        title=findViewById(R.id.news_title);
        date=findViewById(R.id.news_date);
        news_views=findViewById(R.id.news_views);
        news_bigtitle=findViewById(R.id.news_bigtitle);
        imageView=findViewById(R.id.backdrop);
        // nextInt needs a positive bound, so the offers image is picked only once
        // MainActivity.bitmaps holds at least one bitmap.
        if (!MainActivity.bitmaps.isEmpty()) {
            int ranNum=new Random().nextInt(MainActivity.bitmaps.size());
            offerBitmap=MainActivity.bitmaps.get(ranNum);
        }
        if (videoNewsBeen != null) {
            VideoID=videoNewsBeen.getYoutubeLink();
            title.setText(videoNewsBeen.getNewsTitle());
            newsTitle=videoNewsBeen.getNewsTitle();
            date.setText(videoNewsBeen.getNewsDate());
            // The view count shown is the one the bean carried; only Firestore receives the
            // incremented value.
            int views=videoNewsBeen.getNewsViews();
            news_views.setText(views+"");
            news_bigtitle.setText(videoNewsBeen.getNewsSubBigTitle());
            newsBigTitle=videoNewsBeen.getNewsSubBigTitle();
            // With 41 views the document's newsViews is set to the string "42".
            updateData(views,videoNewsBeen.getId());
            // A failure while building the body list is only printed, so the video, image and
            // share button are still set up.
            try {

                        List<FinalNewsObjectBeen> finalNewsObjectBeens=videoNewsBeen.getListNewsObjectBeen();
                        RecyclerView recyclerView = findViewById(R.id.news_recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                                DividerItemDecoration.VERTICAL));
                        BlogShowAdapter homePagelistAdapter = new BlogShowAdapter(this, finalNewsObjectBeens);
                        recyclerView.setAdapter(homePagelistAdapter);
             } catch (Exception e) {
                        e.printStackTrace();
                    }
        }
        // A platform fragment, so it is looked up through getFragmentManager rather than the
        // support manager.
        myYouTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().
                findFragmentById(R.id.youtubeplayerfragment);
        // Initialisation completes asynchronously through this activity's OnInitializedListener
        // methods.
        myYouTubePlayerFragment.initialize(DEVELOPER_KEY, this);
        // Applied even when no offers image was picked, because offerBitmap keeps its default
        // null.
        imageView.setImageBitmap(offerBitmap);
         FloatingActionButton floatingActionButton=findViewById(R.id.share);
         floatingActionButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 share(v);
             }
         });
    }
    /**
     * Writes views + 1 as a string into newsViews of the document with this id, so the value
     * depends on the count passed in, not on what is currently stored.
     */
    public void updateData(final int views, String id) {
        FirebaseFirestore database= FirebaseFirestore.getInstance();
        database.collection("VideoNews").document(id)
                .update("newsViews",""+(views+1))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("views", "DocumentSnapshot successfully updated!");
                        // The interstitial is requested whether the update succeeds or fails, so
                        // each opening of this screen leads to one request.
                        FullScreenAds.showAds();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("views", "Error updating document", e);
                        FullScreenAds.showAds();

                    }
                });
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player keeps its own video and position, so loading happens only on a fresh
        // start.
        if(!wasRestored){

            youTubePlayer.loadVideo(VideoID);
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // A recoverable error gets the player's own dialog, started with RECOVERY_DIALOG_REQUEST
        // so its result returns to onActivityResult.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
// if there was an error initializing the YouTubePlayer
            Toast.makeText(this, String.format("There was an error initializing the YouTubePlayer (%1$s)"
                    , youTubeInitializationResult.toString()), Toast.LENGTH_LONG).show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after the recovery dialog

            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }


    }

    /**
     * The fragment itself is the provider, so re-initialising it reuses the same listener.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return myYouTubePlayerFragment;
    }
     @Override
     public void onBackPressed() {
        FullScreenAds.showAds();
        super.onBackPressed();
     }
     /**
      * Builds a message from the bold-marked title, a YouTube watch link made from VideoID, the
      * subtitle and a store link made from this package name. It sends the message as ACTION_SEND
      * plain text; the parameter v is not used.
      */
     public void share(View v) {
         String app=this.getPackageName();

         Intent share = new Intent();
         share.setAction(Intent.ACTION_SEND);
         share.putExtra(Intent.EXTRA_TEXT,    "*"+newsTitle
                 +"* \n\n watch video on youtube  "+
                 "https://www.youtube.com/watch?v="+
                 this.VideoID+" \n "
                 +newsBigTitle
                 +"\n Read more at "
                 +" https://play.google.com/store/apps/details?id="+app);
         share.setType("text/plain");
         startActivity(share);


     }


 }
