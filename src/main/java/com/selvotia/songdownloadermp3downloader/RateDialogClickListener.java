/*
 * Handles a click in a rate dialog, either rating the app or sharing it. The constructor used
 * fixes the path: (MainActivity, Dialog) sets caseIndex 0 for rating, and (Dialog, MainActivity)
 * sets 1 for sharing. Both paths dismiss the dialog and post a DelayedAction to run 500 ms later.
 * Rating sends low scores to MainActivity.showEditDialog; higher scores record a preference flag
 * and then open the store page.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.selvotia.songdownloadermp3downloader.activity.MainActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects rating and any other value selects sharing; only the constructors set it.
     */
    public final int caseIndex;
    public final Dialog dialog;
    public final MainActivity activity;

    /**
     * Dialog-first argument order selects the sharing branch.
     */
    public RateDialogClickListener(Dialog dialog, MainActivity mainActivity) {
        this.caseIndex = 1;
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i = this.caseIndex;
        MainActivity mainActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(dialog, "$rate_dialog");
                // Set before the star check, so a low rating also counts as a rate click.
                AppSettings.rateClicked = true;
                // Example: 3 stars leads to showEditDialog, while 4 or 5 dismiss the dialog and go
                // to the store.
                int i3 = mainActivity.ratingStars;
                // Three or fewer stars stay in the app instead of opening the store page
                if (i3 <= 3) {
                    dialog.dismiss();
                    mainActivity.showEditDialog();
                    return;
                }
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(0), 500L);
                // The first high rating sets mudowncretime; any later one finds it true and sets
                // mudowneaterr instead. commit writes synchronously on the calling thread.
                if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApp().getApplicationContext()).getBoolean("mudowncretime", false)) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
                    edit.putBoolean("mudowneaterr", true);
                    edit.commit();
                } else {
                    SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
                    prefsEditor.putBoolean("mudowncretime", true);
                    prefsEditor.commit();
                }
                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.rating_us), 0).show();
                // The market: URI needs an app that can handle it. If that startActivity throws,
                // the https page is tried, and if that also throws, the outer catch ends the click
                // silently.
                try {
                    str = AppContextHolder.getApp().getApplicationContext().getPackageName();
                    try {
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
                        return;
                    } catch (Exception unused3) {
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
                        return;
                    }
                } catch (Exception unused2) {
                    return;
                }
            default:
                NullChecks.checkNotNullParameter(dialog, "$rate_dialog");
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // A Handler built without a Looper binds to the current thread's looper, which
                    // here is the thread running onClick.
                    new Handler().postDelayed(new DelayedAction(2), 500L);
                    dialog.dismiss();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", mainActivity.getResources().getString(R.string.app_name));
                    // Stays empty if the package-name lookup throws, so the shared link then ends
                    // at "id=".
                    String sharedPackageName = "";
                    try {
                        sharedPackageName = AppContextHolder.getApp().getApplicationContext().getPackageName();
                    } catch (Exception unused5) {
                    }
                    intent.putExtra("android.intent.extra.TEXT", "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + sharedPackageName);
                    // Any failure in building or starting the chooser is swallowed, and by then
                    // the dialog has already been dismissed.
                    mainActivity.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception unused6) {
                    return;
                }
        }
    }

    /**
     * Activity-first argument order selects the rating branch.
     */
    public RateDialogClickListener(MainActivity mainActivity, Dialog dialog) {
        this.caseIndex = 0;
        this.activity = mainActivity;
        this.dialog = dialog;
    }
}
