/*
 * Handles clicks for delete, shuffle and feedback dialogs on several screens, choosing its
 * behaviour from actionId. The constructors store an owner, a payload, the dialog to close and the
 * action code, and onClick casts owner and payload to the types that code expects, so each code
 * must be built with matching objects or the cast throws ClassCastException. Delete codes remove
 * the song's file and, on success, drop it from a shared list, broadcast a media scan and refresh
 * the owning list. Code 3 flips the player service's shuffle flag and retints both shuffle icons.
 * Feedback codes require at least one like or dislike choice and more than six characters of text,
 * then build a report body and open an email chooser.
 */
package com.selvotia.songdownloadermp3downloader;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.ItemMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity;
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity;
import com.selvotia.songdownloadermp3downloader.service.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import org.litepal.util.BaseUtility;

/**
 * Each instance is bound to one dialog button; all four fields are final, so an instance always
 * performs the same action on the same objects.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * The screen whose state is read and changed: DownloadMusicActivity for code 0,
     * ItemMusicActivity for 1, MainActivity for 2, OnlineMusicActivity for 4,
     * OnlineMusicPlayerActivity for 5, SearchMusicActivity for 6, SettingActivity for 7 and
     * SongFragment for any other code; for code 3 it holds the queue dialog's PermissionBinding
     * instead.
     */
    public final Object owner;
    /**
     * A SongInfo for the delete codes (0, 1, 6 and default), a DetailPropertyBinding holding the
     * feedback text field for codes 2, 4, 5 and 7, and the MusicPlayerActivity for code 3.
     */
    public final Object payload;
    /**
     * Delete and shuffle actions close it as soon as they run; feedback actions close it only
     * after the email chooser has been started, so it stays open after a validation failure or
     * when no email app exists.
     */
    public final Dialog dialog;
    /**
     * Selects the branch in onClick; codes 0 to 7 have their own cases and every other value runs
     * the fragment delete in the default branch.
     */
    public final int actionId;

    /**
     * Delete-dialog form; it takes the dialog first and a SongInfo payload but fills the same
     * fields as the general constructor.
     */
    public FeedbackClickListener(Dialog dialog, SongInfo songToDelete, Object owner, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
        this.payload = songToDelete;
        this.owner = owner;
    }

    /**
     * General form for any action code, used wherever the payload is not a SongInfo.
     */
    public FeedbackClickListener(Object payload, Object owner, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.payload = payload;
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Feedback action for MainActivity (code 2). It checks that a like or dislike is selected,
     * requires more than six characters of text, gathers device, locale, time zone and version
     * details, writes the finished body into activity.feedbackBody and opens a chooser limited to
     * email apps. Each failed check shows a toast and leaves the dialog open.
     */
    private final void sendFeedbackEmail() {
        DetailPropertyBinding propertyBinding = (DetailPropertyBinding) payload;
        MainActivity activity = (MainActivity) owner;
        // Starts empty so the body still gets a blank time zone field if the lookup below throws.
        String timeZoneDisplayName = "";
        // These Kotlin checks throw NullPointerException on a null argument, so a listener built
        // with a null binding, activity or dialog fails here before anything is shown.
        Intrinsics.checkNotNullParameter(propertyBinding, "$dPropetyBinding");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog feedbackDialog = dialog;
        Intrinsics.checkNotNullParameter(feedbackDialog, "$feedback_dialog");
        EditText feedbackInput = (EditText) propertyBinding.feedbackInput;
        String feedbackText = feedbackInput.getText().toString();
        ArrayList<String> likes = activity.likedChoices;
        Intrinsics.checkNotNull(likes);
        // The toast-and-return only happens when both lists are empty; a null list makes
        // checkNotNull throw, and when likes is non-empty the dislikes list is not looked at here
        // at all.
        if (likes.isEmpty()) {
            ArrayList<String> dislikes = activity.dislikedChoices;
            Intrinsics.checkNotNull(dislikes);
            if (dislikes.isEmpty()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.select_report), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only the length test decides the outcome: text must be at least 7 characters, so
        // "great!" (6) shows the hint toast while "great!!" (7) goes on.
        if (feedbackText != null && feedbackText.length() != 0 && feedbackText.length() > 6) {
            // Posts DelayedAction with code 4 to the main thread 500 ms later, whether or not the
            // chooser opens afterwards.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(4), 500L);
            // The mailto SENDTO intent is attached below as the selector, so the system resolves
            // the send only against apps that handle mailto addresses.
            Intent mailIntent = new Intent("android.intent.action.SENDTO");
            mailIntent.setData(Uri.parse("mailto:"));
            // The intent that carries the recipient list, subject and body text to the chosen mail
            // app.
            Intent sendIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mailbox.example"});
            sendIntent.putExtra("android.intent.extra.SUBJECT", (CharSequence) "Feedback");
            // Gets the finished body added further down but is not passed to the intent; the text
            // goes in through EXTRA_TEXT.
            ArrayList<String> bodies = new ArrayList<>();
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            Intrinsics.checkNotNull(model);
            Intrinsics.checkNotNull(manufacturer);
            String deviceName;
            // Avoids naming the maker twice: for maker "Acme" and model "Acme X1" the name is the
            // capitalized model "Acme X1", while for model "X1" it becomes the capitalized maker
            // plus a space and the model, "Acme X1".
            if (StringUtils.startsWith(model, manufacturer, false)) {
                deviceName = BaseUtility.capitalize(model);
                Intrinsics.checkNotNull(deviceName);
            } else {
                deviceName = BaseUtility.capitalize(manufacturer) + " " + model;
            }
            String release = Build.VERSION.RELEASE;
            // Reads the default display size in pixels; it is written into the body as
            // width*height, for example 1080*2340.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int x = size.x;
            int y = size.y;
            String localeName;
            try {
                // Gives language and country joined by " _ ", for example "en _ US"; on any
                // exception the field is left empty.
                localeName = Locale.getDefault().getLanguage() + " _ " + Locale.getDefault().getCountry();
            } catch (Exception e) {
                e.printStackTrace();
                localeName = "";
            }
            try {
                TimeZone timeZone = TimeZone.getDefault();
                Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault(...)");
                // The short standard-time name of the default zone, such as "GMT+05:30"; on
                // failure the empty value set at the top is kept.
                String displayName = timeZone.getDisplayName(false, TimeZone.SHORT);
                Intrinsics.checkNotNullExpressionValue(displayName, "getDisplayName(...)");
                timeZoneDisplayName = displayName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String versionName;
            try {
                // Falls back to "1.0" only when the package lookup throws NameNotFoundException; a
                // null versionName makes checkNotNull throw, which is not caught here.
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                Intrinsics.checkNotNull(versionName);
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "1.0";
            }

            // Recomputed from the live lists, tolerating nulls, to choose between the body with
            // report sections and the body that starts at "Details".
            boolean hasReports = (activity.likedChoices != null && activity.likedChoices.size() > 0)
                    || (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0);

            if (hasReports) {
                // The like section is rebuilt on the activity with one item per line, so ["Fast",
                // "Clean"] gives "Like Report : \nFast\nClean"; when there are no likes this block
                // is skipped and the activity's existing likeReportText is appended unchanged.
                if (activity.likedChoices != null && activity.likedChoices.size() > 0) {
                    activity.likeReportText = "Like Report : ";
                    ArrayList<String> likeItems = activity.likedChoices;
                    Intrinsics.checkNotNull(likeItems);
                    int count = likeItems.size();
                    for (int i = 0; i < count; i++) {
                        activity.likeReportText = activity.likeReportText + "\n" + likeItems.get(i);
                    }
                }
                if (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0) {
                    // Starts with two line breaks so the dislike block sits apart from the like
                    // block above it; like the like text, it is only rewritten when the list has
                    // entries.
                    activity.dislikeReportText = "\n\nDislike Report : ";
                    ArrayList<String> dislikeItems = activity.dislikedChoices;
                    Intrinsics.checkNotNull(dislikeItems);
                    int count = dislikeItems.size();
                    for (int i = 0; i < count; i++) {
                        activity.dislikeReportText = activity.dislikeReportText + "\n" + dislikeItems.get(i);
                    }
                }
                // Layout: report sections, the typed details, the activity's ratingStars after
                // "Ratting", then "System Info" with the version written straight after "Version"
                // and no space.
                StringBuilder builder = new StringBuilder();
                builder.append(activity.likeReportText);
                builder.append(activity.dislikeReportText);
                builder.append("\n\nDetails : ");
                builder.append(feedbackInput.getText());
                builder.append("\n\nRatting : ");
                builder.append(activity.ratingStars);
                builder.append("\n\nSystem Info : \nVersion");
                builder.append(versionName);
                builder.append(", ");
                // The CommonUtils helpers receive device name, release, screen size, locale and
                // time zone in that order with ", " between them, and appendAndBuild yields the
                // final string.
                CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                // Stored on the activity and read back just below, so the activity keeps the last
                // body that was sent.
                activity.feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                        localeName, ", ", timeZoneDisplayName);
            } else {
                // Same body without the report sections, starting directly at "Details".
                StringBuilder builder = new StringBuilder("Details : ");
                builder.append(feedbackInput.getText());
                builder.append("\n\nRatting : ");
                builder.append(activity.ratingStars);
                builder.append("\n\nSystem Info : \nVersion");
                builder.append(versionName);
                builder.append(", ");
                CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                activity.feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                        localeName, ", ", timeZoneDisplayName);
            }

            String body = activity.feedbackBody;
            Intrinsics.checkNotNull(body);
            bodies.add(body);
            // The body goes in as EXTRA_TEXT, which mail apps use to fill the message text.
            sendIntent.putExtra("android.intent.extra.TEXT", activity.feedbackBody);
            // With the mailto intent as selector, the chooser offers email clients rather than
            // every app that accepts SEND_MULTIPLE.
            sendIntent.setSelector(mailIntent);
            // These values are Intent.FLAG_GRANT_READ_URI_PERMISSION (1) and
            // FLAG_GRANT_WRITE_URI_PERMISSION (2), granting the receiving app URI read and write
            // access.
            sendIntent.addFlags(1);
            sendIntent.addFlags(2);
            try {
                // The sent toast appears before the chooser opens; the dialog is dismissed only if
                // startActivity returns normally, and ActivityNotFoundException leaves it open
                // with a no-app toast.
                Toast.makeText(activity, activity.getResources().getString(R.string.feedback_send), Toast.LENGTH_SHORT).show();
                activity.startActivity(Intent.createChooser(sendIntent, "Choose an email application..."));
                feedbackDialog.dismiss();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email apps installed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the text has six characters or fewer.
            Toast.makeText(activity, activity.getResources().getString(R.string.hint_txt), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the action selected by actionId. Each case casts owner and payload to its expected
     * types and checks them for null before anything else happens.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {

            // Deletes a downloaded song from DownloadMusicActivity, stops playback if needed and
            // refreshes the list or shows the empty layout.
            case 0: {
                SongInfo song = (SongInfo) payload;
                DownloadMusicActivity activity = (DownloadMusicActivity) owner;
                // The dialog closes before deleting, so it is gone even when the file cannot be
                // removed.
                Intrinsics.checkNotNullParameter(dialog, "$delete_dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNull(song);
                String path = song.getPath();
                File file = new File(path);
                // Everything that changes app state depends on File.delete returning true; a
                // failed delete closes the dialog and nothing else happens.
                if (file.delete()) {
                    ArrayList<SongInfo> songList = activity.songList;
                    Intrinsics.checkNotNull(songList);
                    // ArrayList.remove(Object) removes only the first element that equals the
                    // song, so duplicate entries keep their other copies.
                    songList.remove(song);
                    try {
                        // Asks the media scanner to rescan the removed path so the system media
                        // library drops it; any exception is ignored so the list update still
                        // runs.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
                        activity.sendBroadcast(intent);
                    } catch (Exception ignored) {
                    }
                    // Hands CacheRefreshTask to PermissionHelper.runTask after each successful
                    // delete.
                    PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
                    if (activity.currentSong != null) {
                        if (AppSettings.refreshFlag) {
                        }
                        // The song from LocaleHelper.takePendingSong is compared with the
                        // activity's currentSong by path only, so two SongInfo objects with the
                        // same path count as a match.
                        SongInfo playingSong = LocaleHelper.takePendingSong();
                        SongInfo currentSong = activity.currentSong;
                        Intrinsics.checkNotNull(currentSong);
                        // Stop playback when the deleted file is the one currently playing
                        if (Intrinsics.areEqual(playingSong.getPath(), currentSong.getPath())) {
                            // Pause and closeService sit in separate try blocks, so an exception
                            // while pausing does not prevent the service from being closed.
                            try {
                                MusicService service = activity.musicService;
                                Intrinsics.checkNotNull(service);
                                if (service.mediaPlayer != null) {
                                    MusicService playerService = activity.musicService;
                                    Intrinsics.checkNotNull(playerService);
                                    MediaPlayer mediaPlayer = playerService.mediaPlayer;
                                    Intrinsics.checkNotNull(mediaPlayer);
                                    mediaPlayer.pause();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                MusicService musicService = activity.musicService;
                                if (musicService != null) {
                                    musicService.closeService();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // With songs left the adapter redraws; once the list is empty or null the
                    // empty layout is shown and the RecyclerView is hidden.
                    ArrayList<SongInfo> remaining = activity.songList;
                    if (remaining != null && remaining.size() > 0) {
                        RecyclerView.Adapter songAdapter = activity.songAdapter;
                        if (songAdapter == null) {
                            // The Kotlin helper throws on its own, so the throw null after it only
                            // ends the branch for the compiler; the same pairing recurs below
                            // wherever a lateinit binding or adapter is read.
                            Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                            throw null;
                        }
                        songAdapter.notifyDataSetChanged();
                    } else {
                        DownloadMusicBinding downloadMusicBinding = activity.downloadMusicBinding;
                        if (downloadMusicBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("downloadMusicBinding");
                            throw null;
                        }
                        downloadMusicBinding.layEmpty.setVisibility(View.VISIBLE);
                        DownloadMusicBinding downloadMusicBinding2 = activity.downloadMusicBinding;
                        if (downloadMusicBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("downloadMusicBinding");
                            throw null;
                        }
                        downloadMusicBinding2.musicRcy.setVisibility(View.GONE);
                    }
                    // The delete toast appears only after a successful file removal.
                    Toast.makeText(activity, activity.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show();
                }
                if (AppSettings.refreshFlag) {
                }
                return;
            }

            // Deletes a song from ItemMusicActivity, updating the shared device song list and
            // telling the storage screen to refresh.
            case 1: {
                SongInfo song = (SongInfo) payload;
                ItemMusicActivity itemActivity = (ItemMusicActivity) owner;
                Intrinsics.checkNotNullParameter(dialog, "$delete_dialog");
                Intrinsics.checkNotNullParameter(itemActivity, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNull(song);
                String path = song.getPath();
                if (new File(path).delete()) {
                    // Keeps a global reference to the last song removed, and removes the song from
                    // the device-wide list that other screens read.
                    AppSettings.lastDeletedSong = song;
                    ArrayList<SongInfo> itemList = AppSettings.deviceSongList;
                    Intrinsics.checkNotNull(itemList);
                    itemList.remove(song);
                    // Marks in global settings that a list refresh is still pending.
                    AppSettings.refreshPending = true;
                    try {
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path)));
                        itemActivity.sendBroadcast(scanIntent);
                    } catch (Exception ignored) {
                    }

                    // Sends what = 1 to StorageMusicActivity's static handler so that screen can
                    // respond to the deletion.
                    Message message = new Message();
                    message.what = 1;
                    StorageMusicActivity.uiHandler.sendMessage(message);
                    Toast.makeText(itemActivity, itemActivity.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show();
                }

                // The adapter is refreshed whether or not the delete succeeded, so the list
                // redraws even after a failed delete.
                RecyclerView.Adapter songAdapter = itemActivity.songAdapter;
                if (songAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                    throw null;
                }

                songAdapter.notifyDataSetChanged();
                if (AppSettings.refreshFlag) {
                }
                // Schedules DelayedAction with code 18 on the main thread 500 ms later, on every
                // run of this case.
                DelayedAction.schedule(18, new Handler(Looper.getMainLooper()), 500L);
                return;
            }

            // MainActivity feedback goes to the separate method above.
            case 2:
                sendFeedbackEmail();
                return;

            // Toggles shuffle from the queue dialog: reads the service's current flag, tints both
            // shuffle icons for the new state, saves the flipped flag and closes the dialog.
            case 3: {
                MusicPlayerActivity activity = (MusicPlayerActivity) payload;
                PermissionBinding playlistBinding = (PermissionBinding) owner;
                ArrayList playlist = MusicPlayerActivity.playlist;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(playlistBinding, "$dMusicPlaylistBinding");
                Intrinsics.checkNotNullParameter(dialog, "$queue_dialog");
                // The player's service must already be bound; a null service throws here before
                // any icon changes.
                MusicService service = activity.musicService;
                Intrinsics.checkNotNull(service);
                boolean shuffleEnabled = service.shuffleEnabled;
                // Colours follow the new state: shuffle currently off means it is being turned on,
                // so both icons take maincolor; turning it off paints them black.
                if (!shuffleEnabled) {
                    ((ImageView) playlistBinding.shuffleIcon).setColorFilter(PermissionHelper.getColor(activity, R.color.maincolor), PorterDuff.Mode.SRC_IN);
                    MusicPlayerBinding musicPlayerBinding = activity.binding;
                    if (musicPlayerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("musicPlayerBinding");
                        throw null;
                    }

                    musicPlayerBinding.imgShuffle.setColorFilter(PermissionHelper.getColor(activity, R.color.maincolor), PorterDuff.Mode.SRC_IN);
                } else {
                    ((ImageView) playlistBinding.shuffleIcon).setColorFilter(PermissionHelper.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                    MusicPlayerBinding musicPlayerBinding = activity.binding;
                    if (musicPlayerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("musicPlayerBinding");
                        throw null;
                    }

                    musicPlayerBinding.imgShuffle.setColorFilter(PermissionHelper.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                }

                MusicPlayerBinding musicPlayerBinding = activity.binding;
                if (musicPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("musicPlayerBinding");
                    throw null;
                }

                // Example: shuffleEnabled false gives value true, so the player's icon is
                // activated and the service flag becomes true.
                boolean value = !shuffleEnabled;
                musicPlayerBinding.imgShuffle.setActivated(value);
                MusicService musicService = activity.musicService;
                if (musicService != null) {
                    // Writes the new flag back only if the service is still there when this line
                    // runs.
                    musicService.shuffleEnabled = value;
                }

                dialog.dismiss();
                return;
            }

            // Feedback for OnlineMusicActivity; it matches MainActivity's flow but posts
            // DelayedAction 25, uses its own recipient address, takes the rating from
            // activity.code and keeps the body in a local variable.
            case 4: {
                DetailPropertyBinding propertyBinding = (DetailPropertyBinding) payload;
                OnlineMusicActivity activity = (OnlineMusicActivity) owner;
                Intrinsics.checkNotNullParameter(propertyBinding, "$dPropetyBinding");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$feedback_dialog");
                EditText feedbackInput = (EditText) propertyBinding.feedbackInput;
                String feedbackText = feedbackInput.getText().toString();
                String feedbackBody;
                ArrayList<String> likes = activity.likedChoices;
                Intrinsics.checkNotNull(likes);
                if (likes.isEmpty()) {
                    ArrayList<String> dislikes = activity.dislikedChoices;
                    Intrinsics.checkNotNull(dislikes);
                    if (dislikes.isEmpty()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.select_report), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Text must be longer than six characters; shorter input shows the hint toast and
                // the dialog stays open.
                if (feedbackText != null && feedbackText.length() != 0 && feedbackText.length() > 6) {
                    // Posts DelayedAction with code 25 to the main thread 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(25), 500L);
                    Intent mailIntent = new Intent("android.intent.action.SENDTO");
                    mailIntent.setData(Uri.parse("mailto:"));
                    Intent sendIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mailbox.example"});
                    sendIntent.putExtra("android.intent.extra.SUBJECT", (CharSequence) "Feedback");
                    ArrayList<String> bodies = new ArrayList<>();
                    // Device name rule: a model that starts with the maker name is used alone,
                    // capitalized; otherwise the capitalized maker is prefixed to the model.
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    Intrinsics.checkNotNull(model);
                    Intrinsics.checkNotNull(manufacturer);
                    String deviceName;
                    if (StringUtils.startsWith(model, manufacturer, false)) {
                        deviceName = BaseUtility.capitalize(model);
                        Intrinsics.checkNotNull(deviceName);
                    } else {
                        deviceName = BaseUtility.capitalize(manufacturer) + " " + model;
                    }

                    String release = Build.VERSION.RELEASE;
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int x = size.x;
                    int y = size.y;
                    String localeName;
                    try {
                        localeName = Locale.getDefault().getLanguage() + " _ " + Locale.getDefault().getCountry();
                    } catch (Exception e) {
                        e.printStackTrace();
                        localeName = "";
                    }

                    // Unlike the MainActivity path, the empty fallback is assigned in the catch
                    // block itself.
                    String timeZoneDisplayName;
                    try {
                        TimeZone timeZone = TimeZone.getDefault();
                        Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault(...)");
                        timeZoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);
                        Intrinsics.checkNotNullExpressionValue(timeZoneDisplayName, "getDisplayName(...)");
                    } catch (Exception e) {
                        e.printStackTrace();
                        timeZoneDisplayName = "";
                    }

                    String versionName;
                    try {
                        // Falls back to "1.0" when the package cannot be found.
                        versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                        Intrinsics.checkNotNull(versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        versionName = "1.0";
                    }

                    boolean hasReports = (activity.likedChoices != null && activity.likedChoices.size() > 0)
                            || (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0);

                    // As before, like and dislike sections are rebuilt on the activity only for
                    // lists that have entries.
                    if (hasReports) {
                        if (activity.likedChoices != null && activity.likedChoices.size() > 0) {
                            activity.likeReportText = "Like Report : ";
                            ArrayList<String> likeItems = activity.likedChoices;
                            Intrinsics.checkNotNull(likeItems);
                            int count = likeItems.size();
                            for (int i = 0; i < count; i++) {
                                activity.likeReportText = activity.likeReportText + "\n" + likeItems.get(i);
                            }
                        }

                        if (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0) {
                            activity.dislikeReportText = "\n\nDislike Report : ";
                            ArrayList<String> dislikeItems = activity.dislikedChoices;
                            Intrinsics.checkNotNull(dislikeItems);
                            int count = dislikeItems.size();
                            for (int i = 0; i < count; i++) {
                                activity.dislikeReportText = activity.dislikeReportText + "\n" + dislikeItems.get(i);
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append(activity.likeReportText);
                        builder.append(activity.dislikeReportText);
                        builder.append("\n\nDetails : ");
                        builder.append(feedbackInput.getText());
                        builder.append("\n\nRatting : ");
                        // This screen's rating line prints activity.code.
                        builder.append(activity.code);
                        builder.append("\n\nSystem Info : \nVersion");
                        builder.append(versionName);
                        builder.append(", ");
                        CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                        // Here the body is only a local value; the activity's feedbackBody field
                        // is not updated.
                        feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                                localeName, ", ", timeZoneDisplayName);
                    } else {
                        StringBuilder builder = new StringBuilder("Details : ");
                        builder.append(feedbackInput.getText());
                        builder.append("\n\nRatting : ");
                        builder.append(activity.code);
                        builder.append("\n\nSystem Info : \nVersion");
                        builder.append(versionName);
                        builder.append(", ");
                        CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                        feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                                localeName, ", ", timeZoneDisplayName);
                    }

                    String body = feedbackBody;
                    Intrinsics.checkNotNull(body);
                    bodies.add(body);
                    // Attaches the local body as the message text.
                    sendIntent.putExtra("android.intent.extra.TEXT", feedbackBody);
                    sendIntent.setSelector(mailIntent);
                    sendIntent.addFlags(1);
                    sendIntent.addFlags(2);

                    try {
                        Toast.makeText(activity, activity.getResources().getString(R.string.feedback_send), Toast.LENGTH_SHORT).show();
                        activity.startActivity(Intent.createChooser(sendIntent, "Choose an email application..."));
                        // The dialog closes only once the chooser has launched.
                        dialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "There are no email apps installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.hint_txt), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Feedback for OnlineMusicPlayerActivity; it posts DelayedAction 8, takes the rating
            // from activity.maxRetries and stores the body on activity.feedbackBody.
            case 5: {
                DetailPropertyBinding propertyBinding = (DetailPropertyBinding) payload;
                OnlineMusicPlayerActivity activity = (OnlineMusicPlayerActivity) owner;
                Intrinsics.checkNotNullParameter(propertyBinding, "$dPropetyBinding");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$feedback_dialog");
                EditText feedback = (EditText) propertyBinding.feedbackInput;
                String feedbackText = feedback.getText().toString();
                ArrayList<String> likes = activity.likedChoices;
                Intrinsics.checkNotNull(likes);
                if (likes.isEmpty()) {
                    ArrayList<String> dislikes = activity.dislikedChoices;
                    Intrinsics.checkNotNull(dislikes);
                    if (dislikes.isEmpty()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.select_report), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Requires at least seven characters before building the message.
                if (feedbackText != null && feedbackText.length() != 0 && feedbackText.length() > 6) {
                    // Posts DelayedAction with code 8 to the main thread 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(8), 500L);
                    Intent mailIntent = new Intent("android.intent.action.SENDTO");
                    mailIntent.setData(Uri.parse("mailto:"));
                    Intent sendIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mailbox.example"});
                    sendIntent.putExtra("android.intent.extra.SUBJECT", (CharSequence) "Feedback");
                    ArrayList<String> bodies = new ArrayList<>();
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    Intrinsics.checkNotNull(model);
                    Intrinsics.checkNotNull(manufacturer);
                    String deviceName;
                    if (StringUtils.startsWith(model, manufacturer, false)) {
                        deviceName = BaseUtility.capitalize(model);
                        Intrinsics.checkNotNull(deviceName);
                    } else {
                        deviceName = BaseUtility.capitalize(manufacturer) + " " + model;
                    }

                    String release = Build.VERSION.RELEASE;
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int x = size.x;
                    int y = size.y;
                    String localeName;
                    // Locale text such as "en _ US", or empty if reading the default locale
                    // throws.
                    try {
                        localeName = Locale.getDefault().getLanguage() + " _ " + Locale.getDefault().getCountry();
                    } catch (Exception e) {
                        e.printStackTrace();
                        localeName = "";
                    }

                    String timeZoneDisplayName;
                    try {
                        TimeZone timeZone = TimeZone.getDefault();
                        Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault(...)");
                        timeZoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);
                        Intrinsics.checkNotNullExpressionValue(timeZoneDisplayName, "getDisplayName(...)");
                    } catch (Exception e) {
                        e.printStackTrace();
                        timeZoneDisplayName = "";
                    }

                    String versionName;
                    try {
                        versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                        Intrinsics.checkNotNull(versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        versionName = "1.0";
                    }

                    boolean hasReports = (activity.likedChoices != null && activity.likedChoices.size() > 0)
                            || (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0);

                    // Report sections are written into the player activity's own likeReportText
                    // and dislikeReportText fields.
                    if (hasReports) {
                        if (activity.likedChoices != null && activity.likedChoices.size() > 0) {
                            activity.likeReportText = "Like Report : ";
                            ArrayList<String> likeItems = activity.likedChoices;
                            Intrinsics.checkNotNull(likeItems);
                            int count = likeItems.size();
                            for (int j = 0; j < count; j++) {
                                activity.likeReportText = activity.likeReportText + "\n" + likeItems.get(j);
                            }
                        }

                        if (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0) {
                            activity.dislikeReportText = "\n\nDislike Report : ";
                            ArrayList<String> dislikeItems = activity.dislikedChoices;
                            Intrinsics.checkNotNull(dislikeItems);
                            int count = dislikeItems.size();
                            for (int j = 0; j < count; j++) {
                                activity.dislikeReportText = activity.dislikeReportText + "\n" + dislikeItems.get(j);
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append(activity.likeReportText);
                        builder.append(activity.dislikeReportText);
                        builder.append("\n\nDetails : ");
                        builder.append(feedback.getText());
                        builder.append("\n\nRatting : ");
                        // The rating line of this screen prints activity.maxRetries.
                        builder.append(activity.maxRetries);
                        builder.append("\n\nSystem Info : \nVersion");
                        builder.append(versionName);
                        builder.append(", ");
                        CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                        // The built body is kept on the activity and read back below for the
                        // intent.
                        activity.feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                                localeName, ", ", timeZoneDisplayName);
                    } else {
                        StringBuilder builder = new StringBuilder("Details : ");
                        builder.append(feedback.getText());
                        builder.append("\n\nRatting : ");
                        builder.append(activity.maxRetries);
                        builder.append("\n\nSystem Info : \nVersion");
                        builder.append(versionName);
                        builder.append(", ");
                        CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                        activity.feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                                localeName, ", ", timeZoneDisplayName);
                    }

                    String body = activity.feedbackBody;
                    Intrinsics.checkNotNull(body);
                    bodies.add(body);
                    sendIntent.putExtra("android.intent.extra.TEXT", activity.feedbackBody);
                    sendIntent.setSelector(mailIntent);
                    sendIntent.addFlags(1);
                    sendIntent.addFlags(2);

                    // Toast first, then the chooser; when no activity can take the intent the
                    // dialog stays open with a no-app toast.
                    try {
                        Toast.makeText(activity, activity.getResources().getString(R.string.feedback_send), Toast.LENGTH_SHORT).show();
                        activity.startActivity(Intent.createChooser(sendIntent, "Choose an email application..."));
                        dialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "There are no email apps installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.hint_txt), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Deletes a song from the search results in SearchMusicActivity; there is no service
            // or playback handling in this path.
            case 6: {
                SongInfo song = (SongInfo) payload;
                SearchMusicActivity activity = (SearchMusicActivity) owner;
                Intrinsics.checkNotNullParameter(dialog, "$delete_dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNull(song);
                String path = song.getPath();
                // The shared search list, scan broadcast and toast are only touched after a
                // successful delete.
                if (new File(path).delete()) {
                    ArrayList<SongInfo> searchList = AppSettings.searchItems;
                    Intrinsics.checkNotNull(searchList);
                    // Removes the first matching entry from the global search results list.
                    searchList.remove(song);

                    try {
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path)));
                        activity.sendBroadcast(scanIntent);
                    } catch (Exception ignored) {
                    }
                    Toast.makeText(activity, activity.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show();
                }

                // Refreshed after every attempt; a null searchAdapter throws NullPointerException
                // through checkNotNull instead of the uninitialized-property error used elsewhere.
                RecyclerView.Adapter searchAdapter = activity.searchAdapter;
                Intrinsics.checkNotNull(searchAdapter);
                searchAdapter.notifyDataSetChanged();
                if (AppSettings.refreshFlag) {
                }
                return;
            }

            // Feedback for SettingActivity; the body has no rating line, and the DelayedAction
            // code is 25 as in the OnlineMusicActivity case.
            case 7: {
                DetailPropertyBinding propertyBinding = (DetailPropertyBinding) payload;
                SettingActivity activity = (SettingActivity) owner;
                Intrinsics.checkNotNullParameter(propertyBinding, "$dPropetyBinding");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$feedback_dialog");
                EditText feedbackInput = (EditText) propertyBinding.feedbackInput;
                String feedbackText = feedbackInput.getText().toString();
                ArrayList<String> likes = activity.likedChoices;
                Intrinsics.checkNotNull(likes);
                if (likes.isEmpty()) {
                    ArrayList<String> dislikes = activity.dislikedChoices;
                    Intrinsics.checkNotNull(dislikes);
                    if (dislikes.isEmpty()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.select_report), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Only the length is tested here; the text must be at least seven characters.
                if (feedbackText.length() > 0 && feedbackText.length() > 6) {
                    // Posts DelayedAction with code 25 to the main thread 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(25), 500L);
                    Intent mailIntent = new Intent("android.intent.action.SENDTO");
                    mailIntent.setData(Uri.parse("mailto:"));
                    Intent sendIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mailbox.example"});
                    sendIntent.putExtra("android.intent.extra.SUBJECT", (CharSequence) "Feedback");
                    ArrayList<String> bodies = new ArrayList<>();
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    Intrinsics.checkNotNull(model);
                    Intrinsics.checkNotNull(manufacturer);
                    String deviceName;
                    if (StringUtils.startsWith(model, manufacturer, false)) {
                        deviceName = BaseUtility.capitalize(model);
                        Intrinsics.checkNotNull(deviceName);
                    } else {
                        deviceName = BaseUtility.capitalize(manufacturer) + " " + model;
                    }

                    String release = Build.VERSION.RELEASE;
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int x = size.x;
                    int y = size.y;
                    String localeName;
                    try {
                        localeName = Locale.getDefault().getLanguage() + " _ " + Locale.getDefault().getCountry();
                    } catch (Exception e) {
                        e.printStackTrace();
                        localeName = "";
                    }

                    String timeZoneDisplayName;
                    try {
                        TimeZone timeZone = TimeZone.getDefault();
                        Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault(...)");
                        timeZoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);
                        Intrinsics.checkNotNullExpressionValue(timeZoneDisplayName, "getDisplayName(...)");
                    } catch (Exception e) {
                        e.printStackTrace();
                        timeZoneDisplayName = "";
                    }

                    String versionName;
                    try {
                        versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                        Intrinsics.checkNotNull(versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        versionName = "1.0";
                    }

                    boolean hasReports = (activity.likedChoices != null && activity.likedChoices.size() > 0)
                            || (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0);

                    // The report branch keeps the same field order but assembles the fields
                    // differently from the other screens.
                    if (hasReports) {
                        if (activity.likedChoices != null && activity.likedChoices.size() > 0) {
                            activity.likeReportText = "Like Report : ";
                            ArrayList<String> likeItems = activity.likedChoices;
                            Intrinsics.checkNotNull(likeItems);
                            int count = likeItems.size();
                            for (int k = 0; k < count; k++) {
                                activity.likeReportText = activity.likeReportText + "\n" + likeItems.get(k);
                            }
                        }

                        if (activity.dislikedChoices != null && activity.dislikedChoices.size() > 0) {
                            activity.dislikeReportText = "\n\nDislike Report : ";
                            ArrayList<String> dislikeItems = activity.dislikedChoices;
                            Intrinsics.checkNotNull(dislikeItems);
                            int count = dislikeItems.size();
                            for (int k = 0; k < count; k++) {
                                activity.dislikeReportText = activity.dislikeReportText + "\n" + dislikeItems.get(k);
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append(activity.likeReportText);
                        builder.append(activity.dislikeReportText);
                        builder.append("\n\nDetails : ");
                        builder.append(feedbackInput.getText());
                        builder.append("\n\nSystem Info : \nVersion");
                        // The version goes through appendParts with the device name, and release,
                        // screen size, locale and time zone are then appended directly with ", "
                        // between them.
                        CommonUtils.appendParts(builder, versionName, ", ", deviceName, ", ");
                        activity.feedbackBody = builder.append(release).append(", ").append(x).append('*').append(y)
                                .append(", ").append(localeName).append(", ").append(timeZoneDisplayName).toString();
                    } else {
                        // Without reports the body starts at "Details", and version and device
                        // info go through the same helpers as the other screens.
                        StringBuilder builder = new StringBuilder("Details : ");
                        builder.append(feedbackInput.getText());
                        builder.append("\n\nSystem Info : \nVersion");
                        builder.append(versionName);
                        builder.append(", ");
                        CommonUtils.appendParts(builder, deviceName, ", ", release, ", ");
                        activity.feedbackBody = CommonUtils.appendAndBuild(builder.append(x).append('*').append(y).append(", "),
                                localeName, ", ", timeZoneDisplayName);
                    }

                    String body = activity.feedbackBody;
                    Intrinsics.checkNotNull(body);
                    bodies.add(body);
                    // The body stored on SettingActivity becomes the email text.
                    sendIntent.putExtra("android.intent.extra.TEXT", activity.feedbackBody);
                    sendIntent.setSelector(mailIntent);
                    sendIntent.addFlags(1);
                    sendIntent.addFlags(2);

                    try {
                        Toast.makeText(activity, activity.getResources().getString(R.string.feedback_send), Toast.LENGTH_SHORT).show();
                        // The chooser starts before the dialog is closed; on
                        // ActivityNotFoundException the dialog stays open.
                        activity.startActivity(Intent.createChooser(sendIntent, "Choose an email application..."));
                        dialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "There are no email apps installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.hint_txt), Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Any other code deletes a song from SongFragment, updating DataHolder's list,
            // notifying the storage screen and scheduling DelayedAction 13.
            default: {
                SongInfo song = (SongInfo) payload;
                SongFragment fragment = (SongFragment) owner;
                Intrinsics.checkNotNullParameter(dialog, "$delete_dialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNull(song);
                String path = song.getPath();
                // The shared list, broadcast, handler message, delayed action and toast all depend
                // on a successful file delete.
                if (new File(path).delete()) {
                    // Records the removed song globally and drops it from DataHolder's shared song
                    // list.
                    AppSettings.lastDeletedSong = song;
                    ArrayList<SongInfo> searchList = DataHolder.songList;
                    Intrinsics.checkNotNull(searchList);
                    searchList.remove(song);

                    try {
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path)));
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached; inside this try block that exception is ignored.
                        fragment.requireActivity().sendBroadcast(scanIntent);
                    } catch (Exception ignored) {
                    }

                    // Sends what = 1 to StorageMusicActivity's static handler, then schedules
                    // DelayedAction 13 on the main thread after 500 ms.
                    Message message = new Message();
                    message.what = 1;
                    StorageMusicActivity.uiHandler.sendMessage(message);
                    DelayedAction.schedule(13, new Handler(Looper.getMainLooper()), 500L);
                    // These calls sit outside any try, so a fragment detached from its activity
                    // throws IllegalStateException here.
                    FragmentActivity toastActivity = fragment.requireActivity();
                    FragmentActivity resourceActivity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(resourceActivity, "requireActivity(...)");
                    Toast.makeText(toastActivity, resourceActivity.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show();
                }

                // The fragment's adapter redraws after every attempt, successful or not; if it was
                // never set, the uninitialized-property exception is thrown.
                RecyclerView.Adapter songAdapter = fragment.songAdapter;
                if (songAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                    throw null;
                }

                songAdapter.notifyDataSetChanged();
                if (AppSettings.refreshFlag) {
                }
                return;
            }
        }
    }
}
