/*
 * Robolectric tests for the ad helpers, the custom font views and three list adapters, all hosted
 * in a SingleCategorysListActivity started fresh before each test. Each adapter is attached to a
 * throwaway RecyclerView and laid out so its rows exist as child views, which the tests then click
 * or inspect. Started activities are read back through the host's shadow, and the start, layout
 * and rows helpers come from MainActivityTest.
 */
package com.elrivik.cnews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivik.cnews.Beens.FinalNewsBeen;
import com.elrivik.cnews.Beens.FinalNewsObjectBeen;
import com.elrivik.cnews.View.FullScreenAds;
import com.elrivik.cnews.View.HemrajEditText;
import com.elrivik.cnews.View.HemrajTextView;
import com.elrivik.cnews.adapters.MyCategoryViewAdapter;
import com.elrivik.cnews.adapters.MyOffersViewAdapter;
import com.elrivik.cnews.adapters.MyRecyclerViewAdapter;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.elrivik.cnews.MainActivityTest.layout;
import static com.elrivik.cnews.MainActivityTest.rows;
import static com.elrivik.cnews.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The runner supplies the Android framework on the JVM, which lets shadowOf read started intents,
 * logs, the main looper and the connectivity state.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndViewsTest {
    /** Has the three banners and, started without a category, reads nothing. */
    private SingleCategorysListActivity host;

    @Before
    public void setUp() {
        FirebaseFirestore.load(null);
        host = start(SingleCategorysListActivity.class, new Intent());
    }

    private RecyclerView list(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Without a layout pass the RecyclerView has no children, and getChildAt in the tests
        // would return null.
        layout(list);
        return list;
    }

    @Test
    public void oneOfTheThreeBannersShowsAndLoads() {
        List<TextView> shown = new ArrayList<>();
        for (int id : new int[]{R.id.adView1, R.id.adView2, R.id.adView3}) {
            if (host.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add((TextView) host.findViewById(id));
            }
        }
        // Exactly one of the three banners may be visible, and the test expects its text to read
        // "Ad".
        assertEquals(1, shown.size());
        assertEquals("Ad", shown.get(0).getText().toString());
    }

    @Test
    public void theInterstitialShowsOnceItHasLoaded() {
        new FullScreenAds(host);
        FullScreenAds.showAds();
        // Before the main looper runs, the request has not completed, so showAds must show and log
        // nothing.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        shadowOf(getMainLooper()).idle();
        FullScreenAds.showAds();
        FullScreenAds.showAds();
        // Two calls after loading give a single log entry: the test expects an interstitial that
        // has been shown to no longer count as loaded.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void theCustomViewsTakeTheAssetFont() {
        TextView plain = new TextView(host);
        // Comparing against a plain TextView's default typeface checks that both custom views
        // replace it.
        assertNotEquals(plain.getTypeface(), new HemrajTextView(host).getTypeface());
        assertNotEquals(plain.getTypeface(), new HemrajEditText(host).getTypeface());
    }

    @Test
    public void aCategoryCardOpensItsListOnlyWhenOnline() {
        RecyclerView cards = list(new MyCategoryViewAdapter(host, new String[]{"क्राईम"}, new int[]{R.drawable.ic_seen}));
        assertEquals(Collections.singletonList("क्राईम"), rows(cards, R.id.category_news_textview));
        cards.getChildAt(0).findViewById(R.id.category_card).performClick();
        // The card's title travels to the started activity as extra "category".
        assertEquals("क्राईम", shadowOf(host).getNextStartedActivity().getStringExtra("category"));
        // With the active network cleared, the same click starts nothing, so the second read finds
        // no new intent.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        cards.getChildAt(0).findViewById(R.id.category_card).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theGreetingsListUsesItsOwnRowLayout() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The third argument, true, selects the greetings row layout, whose root is a CardView.
        // The image view must show the very same bitmap object.
        View row = list(new MyOffersViewAdapter(host, Collections.singletonList(bitmap), true)).getChildAt(0);
        assertTrue(row instanceof CardView);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.offers_img)).getDrawable()).getBitmap());
    }

    @Test
    public void aRowClickListenerGetsThePositionAndTheCardStillOpensTheArticle() {
        List<FinalNewsBeen> news = new ArrayList<>();
        for (String title : Arrays.asList("A", "B")) {
            // Each title also serves as the id, views are "0" so BlogShowActivity can parse them,
            // and the main image is null.
            news.add(new FinalNewsBeen(title, "1", "", title, "", null, "", "0", new ArrayList<FinalNewsObjectBeen>()));
        }
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(host, news);
        final List<Integer> clicked = new ArrayList<>();
        adapter.setClickListener(new MyRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }
        });
        RecyclerView list = list(adapter);
        // A click on the row itself reaches the listener with that row's adapter position, 1 for
        // the second row.
        list.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(1), clicked);
        list.getChildAt(1).findViewById(R.id.listclik).performClick();
        // Clicking the inner card adds nothing to the listener's list but starts BlogShowActivity,
        // so the card has its own click handler.
        assertEquals(Collections.singletonList(1), clicked);
        assertEquals(BlogShowActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
