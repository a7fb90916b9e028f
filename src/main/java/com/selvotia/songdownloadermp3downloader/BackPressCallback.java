/*
 * Handles the system back press for the screen it is registered on. The home screen shows an exit
 * dialog and stays open, while any other screen finishes.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Dialog;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;

/** The system back of a screen: the home screen asks before leaving, the others close. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final ComponentActivity owner;
    public final int screen;

    public BackPressCallback(ComponentActivity owner, int screen) {
        // true registers the callback already enabled, so it takes back presses from the start.
        super(true);
        this.owner = owner;
        this.screen = screen;
    }

    public BackPressCallback(ComponentActivity owner) {
        this(owner, 0);
    }

    @Override
    public void handleOnBackPressed() {
        if (owner instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) owner;
            // The ad version of the exit dialog is preferred when it exists. Otherwise exitDialog
            // must be set, or show() throws.
            Dialog exit = mainActivity.exitAdDialog != null ? mainActivity.exitAdDialog : mainActivity.exitDialog;
            exit.show();
            return;
        }
        owner.finish();
    }
}
