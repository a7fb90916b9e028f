/*
 * One binding class serves two layouts, dialog_permission and activity_online_player. Both are
 * searched for closeButton, allowButton and container, so a field stays null when the inflated
 * layout has no view with that id. The root is typed ViewGroup so either layout's root fits.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** View binding of dialog_permission (inflate) and of the online player screen activity_online_player (inflatePlayer). */
public final class DialogPermissionBinding {
    public final ViewGroup root;
    public final View closeButton;
    public final View allowButton;
    public final View container;

    private DialogPermissionBinding(ViewGroup root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.allowButton = root.findViewById(R.id.allowButton);
        this.container = root.findViewById(R.id.container);
    }

    public static DialogPermissionBinding inflate(LayoutInflater inflater) {
        return new DialogPermissionBinding((ViewGroup) inflater.inflate(R.layout.dialog_permission, null, false));
    }

    /**
     * The same three id lookups as inflate, run on the player screen's layout.
     */
    public static DialogPermissionBinding inflatePlayer(LayoutInflater inflater) {
        return new DialogPermissionBinding((ViewGroup) inflater.inflate(R.layout.activity_online_player, null, false));
    }

    public ViewGroup getRoot() {
        return root;
    }
}
