/*
 * The start: runs the app in its host, Robolectric, doing the host's part and no more. It loads a
 * Firestore data file into the stand-in (-Ddata=FILE, default stubs/sample-data.json), launches
 * the manifest's launcher activity, lets the splash's timer fire, starts the activity the splash
 * asked for, idles the main looper until the lists are filled and the offers images arrived,
 * prints the texts on the screen and writes target/start-screen.png.
 * Not part of the test run: mvn test -Dtest=StartApp (see README.md).
 */
package com.elrivik.cnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FirebaseFirestore.load(System.getProperty("data", "stubs/sample-data.json"));
        int offers = 0;
        for (DocumentSnapshot ignored : FirebaseFirestore.getInstance().collection("Offers").get().getResult()) {
            offers++;
        }
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("Started " + splash.getLocalClassName() + ", waiting for its timer");
        Intent next = shadowOf(splash).getNextStartedActivity();
        for (long deadline = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("The splash started nothing: it shows " + texts(splash.getWindow().getDecorView(), new StringBuilder()));
            return;
        }
        MainActivity main = (MainActivity) launch(next);
        View screen = main.getWindow().getDecorView();
        // Both lists are loaded once the loading dialog is gone; the offers images decode on
        // Glide's threads.
        for (long deadline = System.currentTimeMillis() + 20000; System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!main.dialog.isShowing() && MainActivity.bitmaps.size() >= offers) {
                break;
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Screen of " + main.getLocalClassName() + ":\n" + texts(screen, new StringBuilder()));
        System.out.println("Loaded " + count(main, R.id.news_recyclerview) + " news, " + count(main, R.id.video_recyclerview)
                + " videos (behind the video button), " + MainActivity.bitmaps.size() + " offers images");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start-screen.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
