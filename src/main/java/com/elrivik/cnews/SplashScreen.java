/*
 * Holds the splash layout for three seconds and then replaces itself with MainActivity, but only
 * when a connection is available. Otherwise it shows the no-connection dialog and does not move
 * on.
 */
package com.elrivik.cnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrivik.cnews.adapters.CheckConnection;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if (CheckConnection.isConnected(this)) {

            // The task runs on the timer's own background thread, not on the main thread.
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer's thread is ended once its only task has run.
                    t.cancel();
                    // Finishing before starting MainActivity keeps the splash screen out of the
                    // back stack.
                    finish();
                    startActivity(new Intent(SplashScreen.this, MainActivity.class));

                }
            }, 3000);
        }else {
            CheckConnection.noConnectionDialog(this,true);
        }
    }
}
