/*
 * Drives the main screen and the screens it opens: news and video lists, category tabs, the offers
 * slider, swipe refresh, drawer items, notification extras, back handling and article or video
 * pages. It also provides the static helpers start, rows, layout, navigate, waitUntil and
 * playerText that the other tests reuse. The Robolectric main looper only runs queued work when
 * idled, so every helper idles it after acting, before assertions read views. setUp reseeds the
 * data from main.json and clears the subscribed topics, because one test asserts the exact topic
 * set.
 */
package com.elrivik.cnews;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivik.cnews.Beens.FinalNewsBeen;
import com.elrivik.cnews.Beens.VideoNewsBeen;
import com.elrivik.cnews.adapters.AutoScrollViewPager;
import com.elrivik.cnews.adapters.MyOffersViewAdapter;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Assigned by start() and by tests that restart the screen with notification extras; list and
     * textColor read views from it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        FirebaseFirestore.load("src/test/resources/main.json");
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
    }

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible. Idling afterwards runs whatever the
        // activity posted to the main thread during startup, before the caller asserts.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return started;
    }

    /** The share button has its word "Share" showing beside it. */
    private static void assertShareWordShows(android.app.Activity screen) {
        // The word is taken as the first child of the share view's parent, so the assertion
        // depends on that container's child order.
        TextView word = (TextView) ((ViewGroup) screen.findViewById(R.id.share).getParent()).getChildAt(0);
        assertEquals("Share", word.getText().toString());
        assertTrue(word.isShown());
    }

    private MainActivity start() {
        activity = start(MainActivity.class, new Intent());
        return activity;
    }

    /** The texts of view textId in every row of the list, after laying it out. */
    static List<String> rows(RecyclerView list, int textId) {
        // A RecyclerView creates child views only during layout; without this step the loop below
        // would see zero children.
        layout(list);
        List<String> texts = new ArrayList<>();
        // Only children created by the layout are read, so rows past the 8000 pixel height would
        // be missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void layout(RecyclerView list) {
        // EXACTLY specs fix the size at 480 by 8000 regardless of layout params; the large height
        // lets every row of the short lists be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    static String playerText(android.app.Activity player) {
        // The player fragment's view is read as a TextView whose text names the loaded id, e.g.
        // "YouTube video yt2".
        return ((TextView) player.getFragmentManager().findFragmentById(R.id.youtubeplayerfragment).getView()).getText().toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private int textColor(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Idles the main looper until done holds, while Glide decodes on its own threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds of wall time, idling the looper each round so
        // callbacks that other threads posted to the main thread get to run.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private void waitForOffers() throws InterruptedException {
        // The slider is ready once two offer bitmaps have been collected in the static
        // MainActivity.bitmaps list.
        waitUntil(() -> MainActivity.bitmaps.size() == 2);
    }

    private void refresh() throws Exception {
        // Reads the private listener field by reflection and calls onRefresh directly, with no
        // swipe gesture; this depends on the support library keeping the name mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        shadowOf(getMainLooper()).idle();
    }

    static void navigate(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Calls the activity's handler directly with the menu item instead of opening the drawer
        // and tapping it.
        activity.onNavigationItemSelected(navigationView.getMenu().findItem(itemId));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheTenNewestNewsAndVideosByNewsIdAsText() {
        start();
        // Titles follow newsId compared as text, in descending order: '9' ranks above '1' at the
        // first character, so News 2 comes before News 11 and News 10.
        assertEquals(Arrays.asList("News 9", "News 8", "News 7", "News 6", "News 5", "News 4", "News 3", "News 2", "News 11", "News 10"),
                rows(list(R.id.news_recyclerview), R.id.news_title));
        assertEquals(Arrays.asList("Video 2", "Video 1"), rows(list(R.id.video_recyclerview), R.id.news_title));
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        // Once loading ends, the refresh layout is visible and the loading dialog is gone.
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void homeButtonsToggleWhichListShows() {
        start();
        // The chosen button turns white, and the other one goes back to colorAccent, as checked
        // after the second click.
        int white = activity.getResources().getColor(R.color.colorwhite);
        activity.findViewById(R.id.videoBatmya).performClick();
        assertEquals(View.VISIBLE, list(R.id.video_recyclerview).getVisibility());
        assertEquals(View.GONE, list(R.id.news_recyclerview).getVisibility());
        assertEquals(white, textColor(R.id.videoBatmya));
        activity.findViewById(R.id.marathiBatmya).performClick();
        assertEquals(View.GONE, list(R.id.video_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, list(R.id.news_recyclerview).getVisibility());
        assertEquals(white, textColor(R.id.marathiBatmya));
        assertEquals(activity.getResources().getColor(R.color.colorAccent), textColor(R.id.videoBatmya));
    }

    @Test
    public void offersSliderShowsTheOffersImagesAndScrollsByItself() throws Exception {
        start();
        waitForOffers();
        AutoScrollViewPager slider = activity.findViewById(R.id.view_pager);
        assertEquals(2, slider.getAdapter().getCount());
        // One auto-scroll step takes 3000 ms of looper time and moves from page 0 to page 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, slider.getCurrentItem());
    }

    @Test
    public void sliderWrapsToTheFirstPageAndPausesWhileTouched() throws Exception {
        start();
        waitForOffers();
        AutoScrollViewPager slider = activity.findViewById(R.id.view_pager);
        // ACTION_DOWN pauses scrolling: 6000 ms, long enough for two steps, passes with the page
        // still at 0.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, slider.getCurrentItem());
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // After ACTION_UP, steps resume every 3000 ms; with two pages the second step wraps from 1
        // back to 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, slider.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void swipeToRefreshReloadsTheHomePage() throws Exception {
        start();
        // Changing the top document after the first load means only a real reload can show
        // "Changed".
        FirebaseFirestore.getInstance().collection("News").document("n9").update("newsTitle", "Changed");
        refresh();
        assertEquals("Changed", rows(list(R.id.news_recyclerview), R.id.news_title).get(0));
        // The refresh indicator must be cleared once the reload ends.
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void categoryTabsReplaceTheListAndHighlightTheChosenTab() {
        start();
        int accent = activity.getResources().getColor(R.color.colorAccent);
        activity.findViewById(R.id.slidemenuCrime).performClick();
        shadowOf(getMainLooper()).idle();
        // The crime tab lists only matching news, and the data has a single match, News 2.
        assertEquals(Collections.singletonList("News 2"), rows(list(R.id.news_recyclerview), R.id.news_title));
        assertEquals(accent, textColor(R.id.slidemenuCrime));
        assertEquals(activity.getResources().getColor(R.color.colorwhite), textColor(R.id.slidemenuhomepage));
        activity.findViewById(R.id.slidemenuvideo).performClick();
        // The second click picks the tab that is already chosen; the list must still show both
        // videos in news_recyclerview.
        activity.findViewById(R.id.slidemenuvideo).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Video 2", "Video 1"), rows(list(R.id.news_recyclerview), R.id.news_title));
        assertEquals(accent, textColor(R.id.slidemenuvideo));
        assertEquals(activity.getResources().getColor(R.color.colorwhite), textColor(R.id.slidemenuCrime));
    }

    @Test
    public void aTabChosenAgainOrSwipedReloadsIntoTheSameAdapter() throws Exception {
        start();
        activity.findViewById(R.id.slidemenuCrime).performClick();
        shadowOf(getMainLooper()).idle();
        // Kept so the later identity checks can compare adapters.
        RecyclerView.Adapter adapter = list(R.id.news_recyclerview).getAdapter();
        FirebaseFirestore.getInstance().collection("News").document("n2").update("newsTitle", "Again");
        activity.findViewById(R.id.slidemenuCrime).performClick();
        shadowOf(getMainLooper()).idle();
        // Choosing the same tab again reloads into the existing adapter instead of creating a new
        // one.
        assertSame(adapter, list(R.id.news_recyclerview).getAdapter());
        assertEquals(Collections.singletonList("Again"), rows(list(R.id.news_recyclerview), R.id.news_title));
        FirebaseFirestore.getInstance().collection("News").document("n2").update("newsTitle", "Swiped");
        refresh();
        assertSame(adapter, list(R.id.news_recyclerview).getAdapter());
        assertEquals(Collections.singletonList("Swiped"), rows(list(R.id.news_recyclerview), R.id.news_title));
        // A tab click with no idle followed at once by a refresh must still leave exactly one row,
        // so the two reloads together do not duplicate items.
        activity.findViewById(R.id.slidemenuCrime).performClick();
        refresh();
        assertEquals(Collections.singletonList("Swiped"), rows(list(R.id.news_recyclerview), R.id.news_title));
    }

    @Test
    public void offersThenAnotherTabLeavesOnlyThatTabHighlighted() {
        start();
        activity.findViewById(R.id.slidemenuoffers).performClick();
        // No idle between or after the clicks: the highlight changes synchronously, and choosing
        // another tab clears the offers highlight.
        activity.findViewById(R.id.slidemenubreking).performClick();
        assertEquals(activity.getResources().getColor(R.color.colorwhite), textColor(R.id.slidemenuoffers));
        assertEquals(activity.getResources().getColor(R.color.colorAccent), textColor(R.id.slidemenubreking));
    }

    @Test
    public void anEmptyVideoListClosesTheLoadingDialog() {
        // load(null) leaves no documents, so the video tab gets an empty result.
        FirebaseFirestore.load(null);
        start();
        activity.findViewById(R.id.slidemenuvideo).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void liveTvOpensThePlayerOnTheStoredLink() {
        start();
        // clickMenuItem goes through the activity's options menu handling, as a toolbar tap would.
        shadowOf(activity).clickMenuItem(R.id.action_livetv);
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveTvActivity.class.getName(), intent.getComponent().getClassName());
        LiveTvActivity liveTv = start(LiveTvActivity.class, intent);
        // The player screen plays the stored link id, live1.
        assertEquals("YouTube video live1", playerText(liveTv));
    }

    @Test
    public void aMissingLiveTvOrNotificationDocumentShowsError() {
        // With no documents, both the live TV lookup and the notification lookup find nothing.
        FirebaseFirestore.load(null);
        start();
        shadowOf(activity).clickMenuItem(R.id.action_livetv);
        shadowOf(getMainLooper()).idle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The "id" and "cl" extras name a document and its collection, as a notification would;
        // when nothing is found the screen shows "Error" and starts nothing.
        activity = start(MainActivity.class, new Intent().putExtra("id", "n1").putExtra("cl", "News"));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNotificationOpensItsDocument() {
        // A VideoNews document routes to VideoNewsShowActivity with the item serialized under "D"
        // in bundle "D"; a News document routes to BlogShowActivity under "FinalNews" in bundle
        // "Bundle".
        activity = start(MainActivity.class, new Intent().putExtra("id", "v2").putExtra("cl", "VideoNews"));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoNewsShowActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Video 2", ((VideoNewsBeen) video.getBundleExtra("D").getSerializable("D")).getNewsTitle());
        MainActivity.bitmaps.clear();
        assertEquals("YouTube video yt2", playerText(start(VideoNewsShowActivity.class, video)));
        activity = start(MainActivity.class, new Intent().putExtra("id", "n9").putExtra("cl", "News"));
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlogShowActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("News 9", ((FinalNewsBeen) news.getBundleExtra("Bundle").getSerializable("FinalNews")).getNewsTitle());
    }

    @Test
    public void onlyTheFirstOnlineStartSubscribesToTheTopic() {
        start();
        // The first online start subscribes to exactly one topic, "CNEWS".
        assertEquals(Collections.singleton("CNEWS"), FirebaseMessaging.getInstance().getSubscribedTopics());
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
        // A second start in the same test subscribes to nothing even though the topic set was
        // cleared, so the decision does not depend on the contents of that set.
        start();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().isEmpty());
    }

    @Test
    public void anOfflineStartShowsAToastAndDoesNotSubscribe() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the screen start offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        assertEquals("NotConnected to internet", ShadowToast.getTextOfLatestToast());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().isEmpty());
    }

    @Test
    public void drawerExtrasShareAboutOffersAndHome() {
        start();
        navigate(activity, R.id.nav_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text links the Play Store listing for the app's package.
        assertEquals("Check out the App at: https://play.google.com/store/apps/details?id=com.elrivik.cnews", share.getStringExtra(Intent.EXTRA_TEXT));
        navigate(activity, R.id.nav_aboutus);
        assertEquals(AboutsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        navigate(activity, R.id.nav_offerce);
        // The offers drawer item swaps in MyOffersViewAdapter and highlights the offers tab, just
        // as clicking the tab does.
        assertTrue(list(R.id.news_recyclerview).getAdapter() instanceof MyOffersViewAdapter);
        assertEquals(activity.getResources().getColor(R.color.colorAccent), textColor(R.id.slidemenuoffers));
        navigate(activity, R.id.nav_home);
        // Home brings back the ten-row news list.
        assertEquals(10, rows(list(R.id.news_recyclerview), R.id.news_title).size());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnlyOnASecondPressWithinTwoSeconds() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        final List<Integer> states = new ArrayList<>();
        // The listener is added after opening, so it records only transitions caused by the back
        // press.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });
        activity.onBackPressed();
        // A single SETTLING event means back only started closing the drawer; no toast appears,
        // and the press does not count toward exiting.
        assertEquals(Collections.singletonList(DrawerLayout.STATE_SETTLING), states);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The first back press with the drawer closed warns instead of exiting.
        assertEquals("Please press Back twice to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2001 ms is just past the two-second window, so the next press counts as a new first
        // press.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press falls within two seconds of the previous one, so the screen finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewsRowOpensTheArticle() throws Exception {
        start();
        // Row 0 is News 9, the top of the text-sorted list.
        list(R.id.news_recyclerview).getChildAt(0).findViewById(R.id.listclik).performClick();
        BlogShowActivity article = start(BlogShowActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("News 9", ((TextView) article.findViewById(R.id.news_title)).getText().toString());
        assertEquals("9 Dec", ((TextView) article.findViewById(R.id.news_date)).getText().toString());
        assertEquals("Sub 9", ((TextView) article.findViewById(R.id.news_bigtitle)).getText().toString());
        // The page shows 41 views while the stored newsViews becomes "42", one more, written as
        // text.
        assertEquals("41", ((TextView) article.findViewById(R.id.news_views)).getText().toString());
        // The backdrop image arrives asynchronously, so the test polls for it instead of idling
        // once.
        waitUntil(() -> ((ImageView) article.findViewById(R.id.backdrop)).getDrawable() != null);
        assertEquals(Arrays.asList("Text A", "Text B"), rows((RecyclerView) article.findViewById(R.id.news_recyclerview), R.id.object_news_description));
        assertEquals("42", FirebaseFirestore.getInstance().collection("News").document("n9").get().getResult().getString("newsViews"));
        assertShareWordShows(article);
        article.findViewById(R.id.share).performClick();
        assertTrue(shadowOf(article).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.elrivik.cnews"));
    }

    @Test
    public void aVideoRowOpensThePlayerCountsTheViewAndShares() throws Exception {
        start();
        waitForOffers();
        activity.findViewById(R.id.videoBatmya).performClick();
        // Called only to lay out the video list, so that child 0 exists for the click.
        rows(list(R.id.video_recyclerview), R.id.news_title);
        list(R.id.video_recyclerview).getChildAt(0).findViewById(R.id.listclik).performClick();
        VideoNewsShowActivity video = start(VideoNewsShowActivity.class, shadowOf(activity).getNextStartedActivity());
        // The first video row is Video 2, so the player loads yt2.
        assertEquals("YouTube video yt2", playerText(video));
        assertEquals("41", ((TextView) video.findViewById(R.id.news_views)).getText().toString());
        assertEquals(Collections.singletonList("Part V"), rows((RecyclerView) video.findViewById(R.id.news_recyclerview), R.id.object_news_subtitle));
        assertEquals("42", FirebaseFirestore.getInstance().collection("VideoNews").document("v2").get().getResult().getString("newsViews"));
        assertShareWordShows(video);
        video.findViewById(R.id.share).performClick();
        String text = shadowOf(video).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The share text starts with the title wrapped in asterisks, contains the watch URL for
        // the video id and ends with the store link; the text is passed as the failure message.
        assertTrue(text, text.startsWith("*Video 2*") && text.contains("https://www.youtube.com/watch?v=yt2")
                && text.endsWith("https://play.google.com/store/apps/details?id=com.elrivik.cnews"));
    }
}
