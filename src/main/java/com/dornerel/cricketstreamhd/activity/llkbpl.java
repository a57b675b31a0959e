/*
 * Shows a dialog offering to rate the app or exit. Rate opens the store page for this app's own
 * package, while Exit sets VideoListActivity.is_exit and then calls the activity's onBackPressed
 * again.
 */
package com.dornerel.cricketstreamhd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//asks on Back to rate the app or exit
public class llkbpl {

    public static void app_launched(final Activity activity) {

        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The flag is set before onBackPressed is called again, so that call can
                        // see that exit was chosen.
                        VideoListActivity.is_exit = true;
                        activity.onBackPressed();
                    }
                })
                .show();
    }
}
