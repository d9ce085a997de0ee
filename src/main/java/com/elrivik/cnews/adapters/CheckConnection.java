/*
 * Static helpers for network checks: isConnected tests the active network, and noConnectionDialog
 * tells the user when there is none.
 */
package com.elrivik.cnews.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds no state; both methods are static and take the Context or Activity they work on.
 */
public class CheckConnection {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline here instead of throwing.
        return info != null && info.isConnected();
    }

    /**
     * Tells that there is no internet connection; with finish true its button also closes the
     * activity.
     */
    public static void noConnectionDialog(final Activity activity, final boolean finish) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog cannot be cancelled, so this button is the only way out. With
                        // finish false, the button just closes the dialog.
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
