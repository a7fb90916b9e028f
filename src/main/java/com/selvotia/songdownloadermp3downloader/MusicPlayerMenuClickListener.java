/*
 * One click listener serves the music player screen, and the integer actionType fixed at
 * construction picks what each click does. The actions are: toggle the current song as a
 * LitePal-stored favorite, play/pause, shuffle, previous, next, the "more" popup, the queue
 * dialog, back navigation, closing the media permission dialog, and two trips to system settings.
 * Every branch works through the MusicPlayerActivity it was given: the static playlist with
 * currentIndex, the view binding, the bound MusicService and the activity's dialog fields.
 * Branches that touch the binding throw if it has not been set yet. Play/pause, previous and next
 * do nothing while no service is bound, but the queue dialog requires one.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;
import com.selvotia.songdownloadermp3downloader.service.MusicService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

/**
 * Each instance is bound to one action, so a screen creates one listener per button, each with its
 * own actionType.
 */
public final class MusicPlayerMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 9 have their own cases, and any other value falls to the
     * notification-settings branch.
     */
    public final int actionType;
    public final MusicPlayerActivity activity;

    public MusicPlayerMenuClickListener(MusicPlayerActivity activity, int i) {
        this.actionType = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = this.actionType;
        MusicPlayerActivity activity = this.activity;
        switch (i) {
            case 0:
                // Add the current song to the favorites or remove it from them
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                // The playlist is a static list shared by the player screen, and currentIndex
                // picks the song the player is on; the other branches that use the current song
                // read it the same way.
                ArrayList<SongInfo> arrayList2 = MusicPlayerActivity.playlist;
                NullChecks.checkNotNull(arrayList2);
                Object song = arrayList2.get(activity.currentIndex);
                NullChecks.checkNotNullExpressionValue(song, "get(...)");
                // Loads every stored favorite and scans them in order for the first record whose
                // iddet equals the song id; records with a null iddet are skipped. If nothing
                // matches, faviroteModel ends as null and the song is treated as not yet a
                // favorite.
                List faviroteList = LitePal.findAll(FaviroteModel.class);
                NullChecks.checkNotNull(faviroteList);
                Iterator it2 = ((Iterable) faviroteList).iterator();
                FaviroteModel faviroteModel;
                while (true) {
                    if (!it2.hasNext()) {
                        faviroteModel = null;
                        break;
                    }
                    Object next = it2.next();
                    if (((FaviroteModel) next).iddet != null && ((FaviroteModel) next).iddet.longValue() == ((SongInfo) song).id) {
                        faviroteModel = (FaviroteModel) next;
                        break;
                    }
                }
                FaviroteModel faviroteModel2 = faviroteModel;
                // A match means the song is already a favorite, so the record is deleted by its
                // own primary key id (not iddet) and the button shows the "add" icon again.
                if (faviroteModel2 != null) {
                    Number number = faviroteModel2.id;
                    NullChecks.checkNotNullExpressionValue(number, "id");
                    LitePal.delete(FaviroteModel.class, number.longValue());
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, activity.getResources().getString(R.string.remove_favorites), 0).show();
                    MusicPlayerBinding musicPlayerBinding = activity.binding;
                    if (musicPlayerBinding != null) {
                        musicPlayerBinding.favoriteBtn.setImageResource(R.drawable.ic_add_favorite);
                        return;
                    } else {
                        // The binding is set later than the listener, so a click that arrives
                        // before it exists ends in this exception instead of a silent no-op.
                        NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                        throw null;
                    }
                } else {
                    // The song id is passed twice, as the first two constructor arguments, so a
                    // later lookup on iddet finds this record; the remaining song fields are
                    // copied into the record as well.
                    Long valueOf = Long.valueOf(((SongInfo) song).id);
                    FaviroteModel faviroteModel3 = new FaviroteModel(valueOf, Long.valueOf(((SongInfo) song).id), ((SongInfo) song).album, ((SongInfo) song).getPath(), ((SongInfo) song).getTitle(), ((SongInfo) song).artist, ((SongInfo) song).getDuration(), ((SongInfo) song).dateAdded, ((SongInfo) song).getSize(), ((SongInfo) song).getThumbnail());
                    // save() persists the new record through LitePal; the icon then switches to
                    // the "selected" state so the button matches the database.
                    faviroteModel3.save();
                    Toast.makeText(activity, activity.getResources().getString(R.string.add_favorites), 0).show();
                    MusicPlayerBinding musicPlayerBinding2 = activity.binding;
                    if (musicPlayerBinding2 != null) {
                        musicPlayerBinding2.favoriteBtn.setImageResource(R.drawable.ic_select_favorite);
                        return;
                    } else {
                        NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                        throw null;
                    }
                }
            case 1:
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                // If no service is bound, the click is ignored and nothing changes on screen.
                MusicService musicService = activity.musicService;
                if (musicService != null) {
                    musicService.togglePlayPause();
                    return;
                }
                return;
            case 2:
                // Show the "more" popup with share and properties entries
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                // The popup layout's children are looked up by id. i2 holds the id currently being
                // sought, so the exception at the end names whichever view was missing. For
                // example, if more_propety is found but more_share is not, i2 becomes more_share's
                // id before the throw.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.mplay_more_dialog, null, false);
                int i2 = R.id.more_propety;
                LinearLayout linearLayout = (LinearLayout) NullChecks.findChildViewById(R.id.more_propety, inflate);
                if (linearLayout != null) {
                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                    int i3 = R.id.more_share;
                    LinearLayout linearLayout3 = (LinearLayout) NullChecks.findChildViewById(R.id.more_share, inflate);
                    if (linearLayout3 != null) {
                        // The popup is wrapped in a DialogHolder so both entry listeners share it
                        // and can dismiss the same popup after handling a click.
                        DialogHolder dialogHolder = new DialogHolder();
                        // -2 is WRAP_CONTENT for width and height. A background drawable plus
                        // setOutsideTouchable lets a touch outside the popup close it.
                        dialogHolder.dialog = new PopupWindow(linearLayout2, -2, -2);
                        ((PopupWindow) dialogHolder.dialog).setBackgroundDrawable(new BitmapDrawable());
                        ((PopupWindow) dialogHolder.dialog).setOutsideTouchable(true);
                        PopupWindow popupWindow = (PopupWindow) dialogHolder.dialog;
                        MusicPlayerBinding musicPlayerBinding3 = activity.binding;
                        if (musicPlayerBinding3 != null) {
                            // Anchored under the ivMore button, so this branch needs the binding
                            // and throws without it.
                            popupWindow.showAsDropDown(musicPlayerBinding3.ivMore);
                            // Both OpenAppManager static flags are set to true as the popup opens,
                            // and a DelayedAction runs on the main thread 500 ms later.
                            OpenAppManager.isAdDisabled = true;
                            OpenAppManager.wasShowingAd = true;
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(11), 500);
                            ((PopupWindow) dialogHolder.dialog).setOnDismissListener(new DismissListener(2));
                            // The two-argument constructor creates actionType 0, so "share" starts
                            // the file share, and "properties" gets actionType 1, the details
                            // dialog.
                            linearLayout3.setOnClickListener(new MusicPlayerPopupClickListener(activity, dialogHolder));
                            linearLayout.setOnClickListener(new MusicPlayerPopupClickListener(dialogHolder, activity, 1));
                            return;
                        }
                        NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                        throw null;
                    }
                    i2 = i3;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 3:
                // Toggle shuffle and tint the button accordingly
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                MusicPlayerBinding musicPlayerBinding4 = activity.binding;
                if (musicPlayerBinding4 != null) {
                    // The shuffle state lives in the button's activated flag, so the new state is
                    // its inverse. On means the button is tinted maincolor, off means black.
                    boolean shuffleOn = !musicPlayerBinding4.imgShuffle.isActivated();
                    if (shuffleOn) {
                        MusicPlayerBinding musicPlayerBinding5 = activity.binding;
                        if (musicPlayerBinding5 != null) {
                            musicPlayerBinding5.imgShuffle.setColorFilter(PermissionHelper.getColor(activity, R.color.maincolor), PorterDuff.Mode.SRC_IN);
                        } else {
                            NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                            throw null;
                        }
                    } else {
                        MusicPlayerBinding musicPlayerBinding6 = activity.binding;
                        if (musicPlayerBinding6 != null) {
                            musicPlayerBinding6.imgShuffle.setColorFilter(PermissionHelper.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                        } else {
                            NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                            throw null;
                        }
                    }
                    MusicPlayerBinding musicPlayerBinding7 = activity.binding;
                    if (musicPlayerBinding7 != null) {
                        // The activated flag is stored after tinting so the next click reads the
                        // new state. The service is updated only when bound, so with no service
                        // the button changes but playback order does not.
                        musicPlayerBinding7.imgShuffle.setActivated(shuffleOn);
                        MusicService musicService2 = activity.musicService;
                        if (musicService2 != null) {
                            musicService2.shuffleEnabled = shuffleOn;
                            return;
                        }
                        return;
                    }
                    NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                    throw null;
                }
                NullChecks.throwUninitializedPropertyAccessException("musicPlayerBinding");
                throw null;
            case 4:
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                MusicService musicService3 = activity.musicService;
                if (musicService3 != null) {
                    // Previous and next are left entirely to the service and are skipped when none
                    // is bound.
                    musicService3.playPrevious();
                    return;
                }
                return;
            case 5:
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                MusicService musicService4 = activity.musicService;
                if (musicService4 != null) {
                    musicService4.playNext();
                    return;
                }
                return;
            case 6:
                // Show the current playlist in a bottom dialog
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                Dialog dialog = new Dialog(activity);
                View inflate2 = LayoutInflater.from(activity).inflate(R.layout.music_playlist_dialog, null, false);
                // i4 is set to each id just before its lookup, so the exception below names the
                // first missing view in the order imgShuffle, lay_back, lay_shuffle, music_rcy.
                int i4 = R.id.imgShuffle;
                ImageView imageView = (ImageView) NullChecks.findChildViewById(R.id.imgShuffle, inflate2);
                if (imageView != null) {
                    i4 = R.id.lay_back;
                    LinearLayout linearLayout4 = (LinearLayout) NullChecks.findChildViewById(R.id.lay_back, inflate2);
                    if (linearLayout4 != null) {
                        i4 = R.id.lay_shuffle;
                        LinearLayout linearLayout5 = (LinearLayout) NullChecks.findChildViewById(R.id.lay_shuffle, inflate2);
                        if (linearLayout5 != null) {
                            i4 = R.id.music_rcy;
                            RecyclerView recyclerView = (RecyclerView) NullChecks.findChildViewById(R.id.music_rcy, inflate2);
                            if (recyclerView != null) {
                                PermissionBinding permissionBinding = new PermissionBinding((LinearLayout) inflate2, imageView, linearLayout4, linearLayout5, recyclerView, 8);
                                dialog.setContentView((LinearLayout) inflate2);
                                Window window = dialog.getWindow();
                                NullChecks.checkNotNull(window);
                                // ColorDrawable(0) is a fully transparent background, so only the
                                // layout's own shape shows.
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                dialog.setCancelable(true);
                                Window window2 = dialog.getWindow();
                                NullChecks.checkNotNull(window2);
                                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and
                                // gravity 80 (Gravity.BOTTOM) below pins the dialog to the bottom
                                // edge, which makes it a full-width bottom sheet.
                                window2.setLayout(-1, -2);
                                dialog.setCanceledOnTouchOutside(true);
                                Window window3 = dialog.getWindow();
                                NullChecks.checkNotNull(window3);
                                window3.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                                Window window4 = dialog.getWindow();
                                NullChecks.checkNotNull(window4);
                                window4.setGravity(80);
                                dialog.show();
                                MusicService musicService5 = activity.musicService;
                                // Unlike the playback buttons, this branch throws if no service is
                                // bound, because the dialog's shuffle tint is read from the
                                // service's flag.
                                NullChecks.checkNotNull(musicService5);
                                if (musicService5.shuffleEnabled) {
                                    ((ImageView) permissionBinding.shuffleIcon).setColorFilter(PermissionHelper.getColor(activity, R.color.maincolor), PorterDuff.Mode.SRC_IN);
                                } else {
                                    ((ImageView) permissionBinding.shuffleIcon).setColorFilter(PermissionHelper.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                                }
                                ((RecyclerView) permissionBinding.musicRecycler).setLayoutManager(new LinearLayoutManager(activity, 1, false));
                                ((RecyclerView) permissionBinding.musicRecycler).setNestedScrollingEnabled(false);
                                // The adapter receives a new ArrayList built from the static
                                // playlist, so later changes to that list do not change the rows
                                // already shown. The DismissDialogCallback gets the dialog so the
                                // adapter can close it.
                                ArrayList<SongInfo> arrayList9 = MusicPlayerActivity.playlist;
                                ArtistAdapter queueAdapter = new ArtistAdapter(activity, new ArrayList<>(arrayList9), new DismissDialogCallback(activity, dialog), 3);
                                queueAdapter.setHasStableIds(true);
                                ((RecyclerView) permissionBinding.musicRecycler).setAdapter(queueAdapter);
                                ((LinearLayout) permissionBinding.shuffleLayout).setOnClickListener(new FeedbackClickListener(activity, permissionBinding, dialog, 3));
                                ((LinearLayout) permissionBinding.backLayout).setOnClickListener(new CloseDialogClickListener(dialog, 6));
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i4)));
            case 7:
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                // Routes through the back dispatcher, so any registered back callbacks run as for
                // a system back press.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 8:
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                // The ad flag is cleared before the permission dialog is closed; the dialog must
                // exist, or checkNotNull throws.
                OpenAppManager.isAdDisabled = false;
                Dialog dialog2 = activity.mediaPermissionDialog;
                NullChecks.checkNotNull(dialog2);
                dialog2.dismiss();
                return;
            case 9:
                // Open the app's system settings page
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                // Schedules a DelayedAction 500 ms out, closes the permission dialog and opens
                // this app's details page in system settings.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(15), 500);
                Dialog dialog3 = activity.mediaPermissionDialog;
                NullChecks.checkNotNull(dialog3);
                dialog3.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a "package:" URI with this app's package name, which the details-settings
                // screen uses to show the right app.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
                // Started for a result with request code 1001, so the activity is notified when
                // the user comes back from settings.
                activity.startActivityForResult(intent, 1001);
                return;
            default:
                // Open the app's notification settings
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(13), 500);
                Dialog dialog4 = activity.notificationDialog;
                NullChecks.checkNotNull(dialog4);
                dialog4.dismiss();
                // The activity's returnedFromSettings field is set to true before the notification
                // settings screen opens.
                activity.returnedFromSettings = true;
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package name goes under two extra keys, a plain "app_package" key and the
                // platform's EXTRA_APP_PACKAGE key, and both hold the same value.
                intent2.putExtra("app_package", activity.getPackageName());
                intent2.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent2);
                return;
        }
    }
}
