/*
 * Checks the single-category news screen, opened either from the main screen's drawer or directly
 * with a "category" extra. Each test reseeds FirebaseFirestore from category.json, starts the
 * screen through MainActivityTest.start and reads row titles with MainActivityTest.rows, which
 * lays the RecyclerView out before collecting them.
 */
package com.elrivik.cnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import static com.elrivik.cnews.MainActivityTest.navigate;
import static com.elrivik.cnews.MainActivityTest.rows;
import static com.elrivik.cnews.MainActivityTest.start;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Before
    public void setUp() {
        // Reloading the data before each test gives every test the same documents, so edits made
        // by one test cannot leak into the next.
        FirebaseFirestore.load("src/test/resources/category.json");
    }

    /**
     * Builds the screen from an Intent that carries only the "category" extra and skips the
     * drawer; the extra's value decides which documents get listed.
     */
    private static SingleCategorysListActivity open(String category) {
        return start(SingleCategorysListActivity.class, new Intent().putExtra("category", category));
    }

    private static RecyclerView list(SingleCategorysListActivity activity) {
        return activity.findViewById(R.id.news_recyclerview);
    }

    @Test
    public void aDrawerCategoryListsItsNewsNewestFirst() {
        MainActivity main = start(MainActivity.class, new Intent());
        navigate(main, R.id.nav_health);
        // The drawer click only records the next Intent on the main activity's shadow; starting
        // that Intent here creates the category screen with the extras the drawer set.
        SingleCategorysListActivity category = start(SingleCategorysListActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("आरोग्य धनसंपदा", category.getTitle().toString());
        // "Health 2" before "Health 1" is the newest-first order the test name requires.
        assertEquals(Arrays.asList("Health 2", "Health 1"), rows(list(category), R.id.news_title));
    }

    @Test
    public void theBlogCategoryReadsTheBlogsCollection() {
        // This escaped category value makes the screen list the single blog document instead of
        // news items.
        assertEquals(Collections.singletonList("Blog 1"), rows(list(open("\u092c\u094d\u0932\u093e\u0901\u0917")), R.id.news_title));
    }

    @Test
    public void anEmptyCategoryDismissesTheLoadingDialog() {
        assertTrue(rows(list(open("None")), R.id.news_title).isEmpty());
        // Even with zero results, the loading dialog the screen opened must end up dismissed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void offlineTheCategoryPageShowsTheNoConnectionDialog() {
        // With no active network info, the connectivity check sees no connection before the screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SingleCategorysListActivity category = open("आरोग्य धनसंपदा");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(rows(list(category), R.id.news_title).isEmpty());
        // Pressing the positive button and then idling the looper lets the click handler run; the
        // screen finishing is the expected outcome.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(category.isFinishing());
    }
}
