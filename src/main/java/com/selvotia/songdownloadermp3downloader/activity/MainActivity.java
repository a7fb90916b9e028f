/*
 * Builds the home screen, wires its menu buttons and runs a set of dialogs: the permission,
 * notification, WhatsApp folder, feedback, rating and exit dialogs. onCreate inflates its layouts
 * by hand and throws if a required view is absent. It then picks either house "more app" cards or
 * network native ads for the home and exit areas, and uses default preferences to choose between a
 * rate dialog and a Play Core update check. Media access follows one path: requestMediaPermissions
 * asks under code 1011, and onRequestPermissionsResult either starts the screen chosen by
 * musicType or falls back to a rationale sheet or the permission dialog. Many paths raise the
 * static OpenAppManager flags around dialogs and system prompts, and clear them again once access
 * is granted.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.EventLogger;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.selvotia.songdownloadermp3downloader.ActivityLanguageBinding;
import com.selvotia.songdownloadermp3downloader.DelayedAction;
import com.selvotia.songdownloadermp3downloader.MyScreenOnOffReceiver;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.StringUtils;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;
import com.selvotia.songdownloadermp3downloader.moregetdata.Moreapp_data;
import androidx.activity.result.ActivityResultLauncher;
import com.selvotia.songdownloadermp3downloader.DetailPropertyBinding;
import com.selvotia.songdownloadermp3downloader.DelayedAction;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.DialogPermissionBinding;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.RefreshListener;
import androidx.activity.result.contract.ActivityResultContracts;
import com.selvotia.songdownloadermp3downloader.CacheRefreshTask;
import com.selvotia.songdownloadermp3downloader.DismissListener;
import com.selvotia.songdownloadermp3downloader.FeedbackClickListener;
import com.selvotia.songdownloadermp3downloader.AdsExitBinding;
import com.selvotia.songdownloadermp3downloader.CloseDialogClickListener;
import com.selvotia.songdownloadermp3downloader.DownloadDialogBinding;
import com.selvotia.songdownloadermp3downloader.Checks;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.DataHolder;
import com.selvotia.songdownloadermp3downloader.DelayedAction;
import com.selvotia.songdownloadermp3downloader.RateStarClickListener;
import com.selvotia.songdownloadermp3downloader.FeedLikeClickListener;
import com.selvotia.songdownloadermp3downloader.RateDialogClickListener;
import com.selvotia.songdownloadermp3downloader.MainMenuClickListener;
import com.selvotia.songdownloadermp3downloader.NativeAdLoader;
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener3;
import com.selvotia.songdownloadermp3downloader.NativeAdListener4;
import com.selvotia.songdownloadermp3downloader.FeedbackTextWatcher;
import com.selvotia.songdownloadermp3downloader.UpdateSuccessListener;
import com.selvotia.songdownloadermp3downloader.AppUpdateListener;
import com.selvotia.songdownloadermp3downloader.BottomSheetBinding;
import com.selvotia.songdownloadermp3downloader.DialogHolder;
import com.selvotia.songdownloadermp3downloader.PermissionRunnable;
import com.selvotia.songdownloadermp3downloader.MultiActionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Most handlers are separate listener classes built with this activity, a binding or a dialog,
 * plus an integer code; the same listener class is reused for many buttons with different codes.
 */
public final class MainActivity extends BaseActivity {
    /**
     * Selects the permission set and the destination: 1 leads to OnlineMusicActivity, 2 to
     * StorageMusicActivity, and 3 asks for image and video access on API 33+ and goes on to the
     * WhatsApp folder flow.
     */
    public int musicType;
    /**
     * Built only when AppSettings.ExitNativeAdShow is "yes"; showExitNativeAd throws through
     * Checks.throwUninitialized if it runs while this is still null.
     */
    public AdsExitBinding adsExitBinding;
    /**
     * Assigned in onCreate right after the required views are found; showMainNativeAd reads it
     * three times and throws the same way if it is null.
     */
    public ActivityLanguageBinding mainBinding;
    public String feedbackBody;
    public Uri savedUri;
    /**
     * Registered in onCreate with a NativeAdLoader of code 0 as its result callback.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Replaced with a new Dialog on every call to showWhatsappPermissionDialog.
     */
    public Dialog whatsappPermissionDialog;
    /**
     * onCreate builds exactly one of exitDialog and exitAdDialog, depending on
     * AppSettings.ExitNativeAdShow; the other stays null.
     */
    public Dialog exitDialog;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private MyScreenOnOffReceiver screenReceiver;
    public Dialog exitAdDialog;
    /**
     * Kept so that a notification-permission denial reopens this sheet only when it is not already
     * on screen.
     */
    public Dialog notificationDialog;
    /**
     * Consumed in onResume, where it is cleared before the notification check so the check runs
     * for a single resume.
     */
    public boolean pendingPermissionCheck;
    /**
     * Display height in pixels, measured in onCreate; ad media and placeholder heights are
     * fractions of it, so it must be set before either native-ad path runs.
     */
    public int screenHeight;
    /**
     * Checked by ensurePermissionDialog so that a second permission sheet is not stacked on a
     * visible one.
     */
    public Dialog permissionDialog;
    /**
     * Created in checkAppUpdate; onStop checks it for null because launches that build the rate
     * dialog skip the update check.
     */
    public AppUpdateManager appUpdateManager;
    public final String whatsappStatusPath = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    /**
     * Like and dislike selections of the feedback dialog; showEditDialog empties and replaces both
     * lists every time it opens.
     */
    public ArrayList likedChoices = new ArrayList();
    public ArrayList dislikedChoices = new ArrayList();
    public String likeReportText = "";
    public String dislikeReportText = "";
    /**
     * Star rating shared with the rate-star listeners; it is reset to 4 whenever a rate or exit
     * dialog is built.
     */
    public int ratingStars = 4;
    /**
     * The same instance is passed to registerListener and unregisterListener, and the unregister
     * call needs that same instance to remove it.
     */
    public final AppUpdateListener installStateListener = new AppUpdateListener(this);

    /**
     * Requests a network native ad for the exit dialog. The content-rating ceiling from
     * DataHolder.maxContentRating goes in as an AdMob network extra. The NativeAdLoader with code
     * 2 receives the loaded ad and the NativeAdListener4 with code 0 receives load events;
     * loadMainNativeAd differs only in those codes.
     */
    public final void loadExitNativeAd(String adId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adId);
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", DataHolder.maxContentRating);
        AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        Checks.checkNotNullExpressionValue(build, "build(...)");
        // loadAd returns at once and the outcome arrives later through the listeners, so nothing
        // here waits for the ad.
        builder.forNativeAd(new NativeAdLoader(this, 2)).withAdListener(new NativeAdListener4(this, 0)).build().loadAd(build);
    }

    /**
     * Opens url with an ACTION_VIEW intent in whichever app handles it; when none does, Android
     * throws ActivityNotFoundException and the user gets the no_app_for_link toast instead of a
     * crash.
     */
    public final void openUrl(Context context, String url) {
        Checks.checkNotNullParameter(context, "context");
        // The code-29 action is queued on the main looper 500 ms ahead, before the launch is
        // tried, so it runs whether the launch succeeds or fails.
        DelayedAction.schedule(29, new Handler(Looper.getMainLooper()), 500L);
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the home screen's frmmain frame with a house card for one app from GetKeyData's
     * more-app list, advancing the shared rotation index first. Callers must make sure the list is
     * non-empty and screenHeight is measured; onCreate does both before it calls this.
     */
    public final void showMainNativeAd() {
        ActivityLanguageBinding activityLanguageBinding = this.mainBinding;
        if (activityLanguageBinding == null) {
            Checks.throwUninitialized("mainBinding");
            throw null;
        }
        ((TextView) activityLanguageBinding.tvSpace).setVisibility(8);
        View layoutInflater = getLayoutInflater().inflate(R.layout.google_native_main_clone, (ViewGroup) null);
        ImageView imageView = (ImageView) layoutInflater.findViewById(R.id.appinstall_app_icon);
        TextView textView = (TextView) layoutInflater.findViewById(R.id.appinstall_headline1);
        TextView textView2 = (TextView) layoutInflater.findViewById(R.id.appinstall_body);
        View linearLayout = (LinearLayout) layoutInflater.findViewById(R.id.view_ad);
        TextView textView3 = (TextView) layoutInflater.findViewById(R.id.appinstall_call_to_action);
        ActivityLanguageBinding activityLanguageBinding2 = this.mainBinding;
        if (activityLanguageBinding2 == null) {
            Checks.throwUninitialized("mainBinding");
            throw null;
        }
        ((FrameLayout) activityLanguageBinding2.frmmain).removeAllViews();
        ActivityLanguageBinding activityLanguageBinding3 = this.mainBinding;
        if (activityLanguageBinding3 == null) {
            Checks.throwUninitialized("mainBinding");
            throw null;
        }
        ((FrameLayout) activityLanguageBinding3.frmmain).addView(layoutInflater);
        // The index is static and shared with showExitNativeAd, so the main and exit cards step
        // through one sequence. Example: with 3 apps and the index at 2, it becomes 3, equals the
        // size and wraps to 0. The equality test wraps correctly only while the index is below the
        // size before this increment.
        DataHolder.moreAppIndex++;
        GetKeyData getKeyData = GetKeyData.INSTANCE;
        if (getKeyData.getMoreapp_list().size() == DataHolder.moreAppIndex) {
            DataHolder.moreAppIndex = 0;
        }
        // Copied into a local so the listeners below keep this slot even after later calls move
        // the shared index.
        int moreAppIndex = DataHolder.moreAppIndex;
        Glide.with(this).load(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppIcon()).into(imageView);
        textView.setText(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppName());
        textView2.setText(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppDescription());
        textView3.setText("Install");
        ImageView adMedia = (ImageView) layoutInflater.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = adMedia.getLayoutParams();
        // One sixth of the screen height, so 2400 px gives 400. The 300 fallback applies only when
        // the quotient is 0, which happens when screenHeight is below 6, for example before it has
        // been measured.
        int i = this.screenHeight / 6;
        if (i > 0) {
            layoutParams.height = i;
        } else {
            layoutParams.height = 300;
        }
        // -1 is MATCH_PARENT, so the banner spans the card's full width.
        layoutParams.width = -1;
        adMedia.setLayoutParams(layoutParams);
        Glide.with(this).load(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppBanner()).into(adMedia);
        // The same index is attached with codes 0, 1 and 2 to the button, the card body and the
        // banner, so all three refer to the app being shown.
        textView3.setOnClickListener(new MoreAppClickListener3(this, moreAppIndex, 0));
        linearLayout.setOnClickListener(new MoreAppClickListener3(this, moreAppIndex, 1));
        adMedia.setOnClickListener(new MoreAppClickListener3(this, moreAppIndex, 2));
        // Logged when the card is displayed, not when it is tapped.
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
    }

    /**
     * The exit dialog's counterpart of showMainNativeAd. It fills adContainer, uses listener codes
     * 3 to 5 and sizes the banner with a minimum height. It depends on adsExitBinding, which
     * onCreate builds only when the exit-ad dialog is chosen.
     */
    public final void showExitNativeAd() {
        AdsExitBinding adsExitBinding = this.adsExitBinding;
        if (adsExitBinding == null) {
            Checks.throwUninitialized("adsExitBinding");
            throw null;
        }
        ((TextView) adsExitBinding.spaceText).setVisibility(8);
        View layoutInflater = getLayoutInflater().inflate(R.layout.google_native_clone, (ViewGroup) null);
        ImageView imageView = (ImageView) layoutInflater.findViewById(R.id.appinstall_app_icon);
        TextView textView = (TextView) layoutInflater.findViewById(R.id.appinstall_headline1);
        TextView textView2 = (TextView) layoutInflater.findViewById(R.id.appinstall_body);
        View linearLayout = (LinearLayout) layoutInflater.findViewById(R.id.view_ad);
        TextView textView3 = (TextView) layoutInflater.findViewById(R.id.appinstall_call_to_action);
        AdsExitBinding adsExitBinding3 = this.adsExitBinding;
        if (adsExitBinding3 == null) {
            Checks.throwUninitialized("adsExitBinding");
            throw null;
        }
        ((FrameLayout) adsExitBinding3.adContainer).removeAllViews();
        AdsExitBinding adsExitBinding4 = this.adsExitBinding;
        if (adsExitBinding4 == null) {
            Checks.throwUninitialized("adsExitBinding");
            throw null;
        }
        ((FrameLayout) adsExitBinding4.adContainer).addView(layoutInflater);
        // Advances the same static index as showMainNativeAd; with 4 apps, a main card at index 1
        // is followed by an exit card at index 2.
        DataHolder.moreAppIndex++;
        GetKeyData getKeyData = GetKeyData.INSTANCE;
        if (getKeyData.getMoreapp_list().size() == DataHolder.moreAppIndex) {
            DataHolder.moreAppIndex = 0;
        }
        int moreAppIndex = DataHolder.moreAppIndex;
        Glide.with(this).load(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppIcon()).into(imageView);
        textView.setText(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppName());
        textView2.setText(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppDescription());
        textView3.setText("Install");
        ImageView adMedia = (ImageView) layoutInflater.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = adMedia.getLayoutParams();
        // One fifth of the height with a floor of 300 px: 2400 gives 480, while 1280 gives 256,
        // which is raised to 300.
        int i = this.screenHeight / 5;
        if (i > 300) {
            layoutParams.height = i;
        } else {
            layoutParams.height = 300;
        }
        layoutParams.width = -1;
        adMedia.setLayoutParams(layoutParams);
        Glide.with(this).load(((Moreapp_data) getKeyData.getMoreapp_list().get(moreAppIndex)).getAppBanner()).into(adMedia);
        // Codes 3 to 5 keep exit-card clicks apart from the main card's codes 0 to 2.
        textView3.setOnClickListener(new MoreAppClickListener3(this, moreAppIndex, 3));
        linearLayout.setOnClickListener(new MoreAppClickListener3(this, moreAppIndex, 4));
        adMedia.setOnClickListener(new MoreAppClickListener3(this, moreAppIndex, 5));
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
    }

    /**
     * Shows the permission sheet unless one is already on screen; a sheet that was shown earlier
     * and dismissed is replaced by a new one.
     */
    public final void ensurePermissionDialog() {
        Dialog dialog = this.permissionDialog;
        if (dialog != null) {
            Checks.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                showPermissionDialog();
            }
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Same request as loadExitNativeAd but for the home screen, with loader code 1 and listener
     * code 1.
     */
    public final void loadMainNativeAd(String adId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adId);
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", DataHolder.maxContentRating);
        AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        Checks.checkNotNullExpressionValue(build, "build(...)");
        builder.forNativeAd(new NativeAdLoader(this, 1)).withAdListener(new NativeAdListener4(this, 1)).build().loadAd(build);
    }

    /**
     * Opens the centred feedback dialog and resets all selection state, so each opening starts
     * with nothing chosen.
     */
    public final void showEditDialog() {
        Dialog dialog = new Dialog(this);
        DetailPropertyBinding inflate = DetailPropertyBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(inflate.root);
        Window window = dialog.getWindow();
        Checks.checkNotNull(window);
        // A fully transparent background lets the layout's own shape show; every dialog in this
        // class does the same.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        Window window2 = dialog.getWindow();
        Checks.checkNotNull(window2);
        // Full width with the height wrapped to the content, since -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT.
        window2.setLayout(-1, -2);
        dialog.setCanceledOnTouchOutside(false);
        Window window3 = dialog.getWindow();
        Checks.checkNotNull(window3);
        // Gravity 17 is CENTER; the permission, notification and exit sheets use 80, which is
        // BOTTOM.
        window3.setGravity(17);
        dialog.show();
        ArrayList arrayList = this.likedChoices;
        Checks.checkNotNull(arrayList);
        // Because the lists are cleared before being replaced, the old instances are emptied too,
        // for anything that still refers to them.
        arrayList.clear();
        ArrayList arrayList2 = this.dislikedChoices;
        Checks.checkNotNull(arrayList2);
        arrayList2.clear();
        this.likeReportText = "";
        this.dislikeReportText = "";
        this.likedChoices = new ArrayList();
        this.dislikedChoices = new ArrayList();
        // The flags stay raised while the dialog is up; the code-3 action runs 500 ms after
        // showing, and DismissListener 7 runs on dismiss.
        OpenAppManager.isAdDisabled = true;
        OpenAppManager.wasShowingAd = true;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3), 500L);
        dialog.setOnDismissListener(new DismissListener(7));
        ((ImageView) inflate.likeIcon4).setOnClickListener(new FeedLikeClickListener(this, inflate, 0));
        ((ImageView) inflate.likeIcon3).setOnClickListener(new FeedLikeClickListener(this, inflate, 1));
        ((ImageView) inflate.likeIcon2).setOnClickListener(new FeedLikeClickListener(this, inflate, 2));
        ((ImageView) inflate.dislikeIcon4).setOnClickListener(new FeedLikeClickListener(this, inflate, 3));
        ((ImageView) inflate.dislikeIcon3).setOnClickListener(new FeedLikeClickListener(this, inflate, 4));
        // The like icons get codes 0 to 2 and the dislike icons codes 3 to 5, and all six receive
        // the same binding.
        inflate.dislikeIcon2.setOnClickListener(new FeedLikeClickListener(this, inflate, 5));
        ((EditText) inflate.feedbackInput).addTextChangedListener(new FeedbackTextWatcher(this, inflate, 0));
        // Close uses CloseDialogClickListener code 5 on this dialog; submit receives the binding,
        // this activity and the dialog, with code 2.
        inflate.closeButton.setOnClickListener(new CloseDialogClickListener(dialog, 5));
        inflate.submitButton.setOnClickListener(new FeedbackClickListener(inflate, this, dialog, 2));
    }

    /**
     * Builds a new bottom permission sheet and overwrites permissionDialog on each call;
     * ensurePermissionDialog is the guarded entry point that avoids a second sheet while one is
     * showing.
     */
    public final void showPermissionDialog() {
        this.permissionDialog = new Dialog(this);
        DialogPermissionBinding inflate = DialogPermissionBinding.inflate(LayoutInflater.from(this));
        Dialog dialog = this.permissionDialog;
        Checks.checkNotNull(dialog);
        dialog.setContentView(inflate.getRoot());
        Dialog dialog2 = this.permissionDialog;
        Checks.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Checks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog3 = this.permissionDialog;
        Checks.checkNotNull(dialog3);
        // Neither back press nor an outside tap closes it, so only its own buttons can.
        dialog3.setCancelable(false);
        Dialog dialog4 = this.permissionDialog;
        Checks.checkNotNull(dialog4);
        Window window2 = dialog4.getWindow();
        Checks.checkNotNull(window2);
        window2.setLayout(-1, -2);
        Dialog dialog5 = this.permissionDialog;
        Checks.checkNotNull(dialog5);
        dialog5.setCanceledOnTouchOutside(false);
        Dialog dialog6 = this.permissionDialog;
        Checks.checkNotNull(dialog6);
        Window window3 = dialog6.getWindow();
        Checks.checkNotNull(window3);
        window3.setGravity(80);
        Dialog dialog7 = this.permissionDialog;
        Checks.checkNotNull(dialog7);
        dialog7.show();
        // Unlike the other dialogs, this one also raises isShowingAd; the close and allow buttons
        // below get MainMenuClickListener codes 7 and 8.
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        OpenAppManager.isShowingAd = true;
        ((ImageView) inflate.closeButton).setOnClickListener(new MainMenuClickListener(this, 7));
        ((LinearLayout) inflate.allowButton).setOnClickListener(new MainMenuClickListener(this, 8));
    }

    /**
     * Bottom sheet for the notification permission, stored in notificationDialog so
     * onRequestPermissionsResult can tell whether it is already visible.
     */
    public final void showNotificationDialog() {
        this.notificationDialog = new Dialog(this);
        BottomSheetBinding inflate = BottomSheetBinding.inflate(LayoutInflater.from(this));
        Dialog dialog = this.notificationDialog;
        Checks.checkNotNull(dialog);
        dialog.setContentView(inflate.root);
        Dialog dialog2 = this.notificationDialog;
        Checks.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Checks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog3 = this.notificationDialog;
        Checks.checkNotNull(dialog3);
        dialog3.setCancelable(false);
        Dialog dialog4 = this.notificationDialog;
        Checks.checkNotNull(dialog4);
        Window window2 = dialog4.getWindow();
        Checks.checkNotNull(window2);
        window2.setLayout(-1, -2);
        Dialog dialog5 = this.notificationDialog;
        Checks.checkNotNull(dialog5);
        dialog5.setCanceledOnTouchOutside(false);
        Dialog dialog6 = this.notificationDialog;
        Checks.checkNotNull(dialog6);
        Window window3 = dialog6.getWindow();
        Checks.checkNotNull(window3);
        window3.setGravity(80);
        Dialog dialog7 = this.notificationDialog;
        Checks.checkNotNull(dialog7);
        dialog7.show();
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        // The code-26 action runs 500 ms after the sheet appears; DismissListener 5 runs on
        // dismiss and the action button gets MainMenuClickListener code 11.
        DelayedAction.schedule(26, new Handler(Looper.getMainLooper()), 500L);
        Dialog dialog8 = this.notificationDialog;
        Checks.checkNotNull(dialog8);
        dialog8.setOnDismissListener(new DismissListener(5));
        inflate.actionButton.setOnClickListener(new MainMenuClickListener(this, 11));
    }

    /**
     * Shows a bottom rationale sheet that no field of the activity keeps. The DialogHolder is
     * handed to the action button's listener along with the activity, so that listener holds the
     * only reference to this dialog outside this method.
     */
    public final void showPermissionRationale() {
        DialogHolder dialogHolder = new DialogHolder();
        dialogHolder.dialog = new Dialog(this);
        BottomSheetBinding inflateSheet = BottomSheetBinding.inflateSheet(LayoutInflater.from(this));
        ((Dialog) dialogHolder.dialog).setContentView(inflateSheet.root);
        Window window = ((Dialog) dialogHolder.dialog).getWindow();
        Checks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        ((Dialog) dialogHolder.dialog).setCancelable(false);
        Window window2 = ((Dialog) dialogHolder.dialog).getWindow();
        Checks.checkNotNull(window2);
        window2.setLayout(-1, -2);
        ((Dialog) dialogHolder.dialog).setCanceledOnTouchOutside(false);
        Window window3 = ((Dialog) dialogHolder.dialog).getWindow();
        Checks.checkNotNull(window3);
        window3.setGravity(80);
        ((Dialog) dialogHolder.dialog).show();
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        // The code-25 action is queued on the main looper 500 ms after the sheet appears.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(25), 500L);
        inflateSheet.actionButton.setOnClickListener(new MultiActionClickListener(dialogHolder, this, 1));
    }

    /**
     * Reports whether the permissions for the current musicType are granted, where 0 means
     * PERMISSION_GRANTED. On API 33+, type 3 needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO and
     * any other type needs READ_MEDIA_AUDIO. Below 33, every type needs both read and write
     * external storage.
     */
    public final boolean hasMediaPermissions() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            if (this.musicType == 3) {
                return PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0 && PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0;
            }
            return PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == 0;
        }
        return PermissionHelper.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && PermissionHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * Asks for the same permission set that hasMediaPermissions checks, always under request code
     * 1011, which onRequestPermissionsResult handles. The flags and the code-21 action are set up
     * first, so they are in place before the system prompt covers the activity.
     */
    public final void requestMediaPermissions() {
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        DelayedAction.schedule(21, new Handler(Looper.getMainLooper()), 500L);
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.musicType == 3) {
                if (PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES")) {
                    PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_VIDEO");
                }
                // Image and video are requested together in this order; the type-3 branch of
                // onRequestPermissionsResult reads the two results by position.
                PermissionHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, 1011);
                return;
            }
            PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO");
            PermissionHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1011);
        } else {
            if (PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
            }
            PermissionHelper.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1011);
        }
    }

    /**
     * Starts an update query through Play Core. It creates and stores a new AppUpdateManager,
     * passes the info task's success result to UpdateSuccessListener (wrapped in RefreshListener
     * with code 22), and registers the install-state listener. The query is asynchronous, so this
     * returns before any result arrives.
     */
    public final void checkAppUpdate() {
        AppUpdateManager appUpdateManagerCreate = AppUpdateManagerFactory.create(this);
        this.appUpdateManager = appUpdateManagerCreate;
        Checks.checkNotNull(appUpdateManagerCreate);
        Task appUpdateInfo = appUpdateManagerCreate.getAppUpdateInfo();
        Checks.checkNotNullExpressionValue(appUpdateInfo, "getAppUpdateInfo(...)");
        UpdateSuccessListener updateSuccessListener = new UpdateSuccessListener(this);
        appUpdateInfo.addOnSuccessListener(new RefreshListener(updateSuccessListener, 22));
        // Any exception from registering is swallowed, and the info query already started still
        // stands; onStop later unregisters through the stored manager.
        try {
            AppUpdateManager appUpdateManager = this.appUpdateManager;
            Checks.checkNotNull(appUpdateManager);
            appUpdateManager.registerListener(this.installStateListener);
        } catch (Exception unused) {
        }
    }

    /**
     * Opens WhatsappActivity only when the package-named preferences hold a non-empty "getwpdatat"
     * value, which is first parsed into AppSettings.treeUri. With the empty default, nothing
     * happens.
     */
    public final void openWhatsappIfConfigured() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
        Checks.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        String string = sharedPreferences.getString("getwpdatat", "");
        Checks.checkNotNull(string);
        if (string.length() != 0) {
            AppSettings.treeUri = Uri.parse(sharedPreferences.getString("getwpdatat", ""));
            // Two flags are raised before the launch, while isAdDisabled is left as it is.
            OpenAppManager.wasShowingAd = true;
            OpenAppManager.isShowingAd = true;
            startActivity(new Intent(this, WhatsappActivity.class));
        }
    }

    /**
     * Decides how to reach WhatsappActivity. Without a launchable com.whatsapp package, or below
     * API 30, it starts the activity directly. On API 30+ with WhatsApp present, a stored
     * "getwpdatat" value becomes AppSettings.treeUri before starting; with no stored value the
     * folder-access dialog is shown and nothing starts.
     */
    public final void openWhatsappFolder() {
        PackageManager packageManager = getPackageManager();
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.whatsapp");
        if (launchIntentForPackage != null) {
            // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category,
            // which is what a plain launch needs.
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(launchIntentForPackage, PackageManager.MATCH_DEFAULT_ONLY);
            Checks.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
            if (!queryIntentActivities.isEmpty()) {
                if (Build.VERSION.SDK_INT >= 30) {
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
                    Checks.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    String string = sharedPreferences.getString("getwpdatat", "");
                    Checks.checkNotNull(string);
                    if (string.length() != 0) {
                        AppSettings.treeUri = Uri.parse(sharedPreferences.getString("getwpdatat", ""));
                        startActivity(new Intent(this, WhatsappActivity.class));
                        return;
                    }
                    showWhatsappPermissionDialog();
                    return;
                }
                startActivity(new Intent(this, WhatsappActivity.class));
                return;
            }
        }
        startActivity(new Intent(this, WhatsappActivity.class));
    }

    /**
     * Centred dialog that the back key and outside taps cannot close, shown with the
     * PauseDialogAnimation style; the cancel view gets MainMenuClickListener code 5 and the
     * continue view gets code 6.
     */
    public final void showWhatsappPermissionDialog() {
        (this.whatsappPermissionDialog = new Dialog(this)).setContentView(R.layout.wp_permission_dialog);
        Dialog dialog = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Checks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog1 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog1);
        dialog1.setCancelable(false);
        Dialog dialog2 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog2);
        Window window1 = dialog2.getWindow();
        Checks.checkNotNull(window1);
        window1.setLayout(-1, -2);
        Dialog dialog3 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog3);
        dialog3.setCanceledOnTouchOutside(false);
        Dialog dialog4 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog4);
        Window window2 = dialog4.getWindow();
        Checks.checkNotNull(window2);
        window2.setGravity(17);
        Dialog dialog5 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog5);
        Window window3 = dialog5.getWindow();
        Checks.checkNotNull(window3);
        // The window attributes are changed before show(), so the animation applies to this
        // showing.
        window3.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        Dialog dialog6 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog6);
        dialog6.show();
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        DelayedAction.schedule(22, new Handler(Looper.getMainLooper()), 500L);
        Dialog dialog7 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog7);
        // DismissListener 2 runs whenever the dialog goes away, whatever closed it.
        dialog7.setOnDismissListener(new DismissListener(2));
        Dialog dialog8 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog8);
        dialog8.findViewById(R.id.wp_cancel).setOnClickListener(new MainMenuClickListener(this, 5));
        Dialog dialog9 = this.whatsappPermissionDialog;
        Checks.checkNotNull(dialog9);
        dialog9.findViewById(R.id.btn_contions).setOnClickListener(new MainMenuClickListener(this, 6));
    }

    /**
     * Handles only request code 1001, re-checking media access after the user returns. If access
     * is now held, it starts the screen for musicType; otherwise it asks again through
     * requestMediaPermissions, whose result comes back under 1011.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) {
            if (hasMediaPermissions()) {
                if (this.musicType != 3) {
                    // Type 3 holds image and video access rather than audio, and the music cache
                    // refresh is skipped for it.
                    PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
                }
                int type = this.musicType;
                if (type == 1) {
                    // skipPermissionCheck is raised before each music-screen launch, just as on
                    // the grant paths of onRequestPermissionsResult.
                    DataHolder.skipPermissionCheck = true;
                    startActivity(new Intent(this, OnlineMusicActivity.class));
                } else if (type == 2) {
                    DataHolder.skipPermissionCheck = true;
                    startActivity(new Intent(this, StorageMusicActivity.class));
                } else {
                    // Every type other than 1 and 2 lands here, so a musicType of 0 also goes to
                    // the WhatsApp flow; the ad flags are cleared before leaving.
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.isShowingAd = false;
                    openWhatsappFolder();
                }
            } else {
                requestMediaPermissions();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the layout is inflated, so any configuration change it makes is in effect
        // when the layout's resources are resolved; "en" is the fallback language.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Each required child is looked up by id, and the checks below throw unless every one
        // exists.
        RelativeLayout addLay = (RelativeLayout) Checks.findChildViewById(R.id.addLay, view);
        ImageView favoriteBtn = (ImageView) Checks.findChildViewById(R.id.favoriteBtn, view);
        FrameLayout frmmain = (FrameLayout) Checks.findChildViewById(R.id.frmmain, view);
        LinearLayout layDefultMusic = (LinearLayout) Checks.findChildViewById(R.id.layDefultMusic, view);
        LinearLayout layOnlineMusic = (LinearLayout) Checks.findChildViewById(R.id.layOnlineMusic, view);
        LinearLayout layWhatsapp = (LinearLayout) Checks.findChildViewById(R.id.layWhatsapp, view);
        ImageView mainImg = (ImageView) Checks.findChildViewById(R.id.mainImg, view);
        ImageView settingBtn = (ImageView) Checks.findChildViewById(R.id.settingBtn, view);
        Space space = (Space) Checks.findChildViewById(R.id.space, view);
        LinearLayout top = (LinearLayout) Checks.findChildViewById(R.id.top, view);
        TextView tvSpace = (TextView) Checks.findChildViewById(R.id.tvSpace, view);
        FrameLayout txtSpaceFrm = (FrameLayout) Checks.findChildViewById(R.id.txt_space_frm, view);
        // the first missing view decides the reported id
        int missingId;
        if (addLay == null) {
            missingId = R.id.addLay;
        } else if (favoriteBtn == null) {
            missingId = R.id.favoriteBtn;
        } else if (frmmain == null) {
            missingId = R.id.frmmain;
        } else if (layDefultMusic == null) {
            missingId = R.id.layDefultMusic;
        } else if (layOnlineMusic == null) {
            missingId = R.id.layOnlineMusic;
        } else if (layWhatsapp == null) {
            missingId = R.id.layWhatsapp;
        } else if (mainImg == null) {
            missingId = R.id.mainImg;
        } else if (settingBtn == null) {
            missingId = R.id.settingBtn;
        } else if (space == null) {
            missingId = R.id.space;
        } else if (top == null) {
            missingId = R.id.top;
        } else if (tvSpace == null) {
            missingId = R.id.tvSpace;
        } else if (txtSpaceFrm == null) {
            missingId = R.id.txt_space_frm;
        } else {
            missingId = 0;
        }
        // A NullPointerException naming the first absent view's resource stops onCreate before any
        // field is assigned.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        // root is passed twice, once as the binding's root and once as one of its views.
        ActivityLanguageBinding binding = new ActivityLanguageBinding(root, addLay, favoriteBtn, frmmain, layDefultMusic,
                layOnlineMusic, layWhatsapp, root, mainImg, settingBtn, space, top, tvSpace, txtSpaceFrm, 2);
        // Set here, before showMainNativeAd can run further down.
        this.mainBinding = binding;
        setContentView(root);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons on the white status
            // bar. On API 26+ the second call replaces it with 8208, the same flag plus
            // LIGHT_NAVIGATION_BAR (16).
            getWindow().getDecorView().setSystemUiVisibility(8192);
            if (sdk >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            }
        }
        // API 23 itself takes the else branch and gets only the status-bar colour; the
        // navigation-bar colour is set from API 24 up.
        if (sdk > 23) {
            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
            getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.bgcolor));
        } else {
            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // heightPixels is the display height in pixels, cached because both native-ad paths size
        // their views from it.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        // The interstitial is preloaded only when an id has been configured.
        if (StringUtils.isNotEmpty(DataHolder.interstitialAdId)) {
            InterstitialAdManager.loadInterstitial(this);
        }
        // The home ad area is shown only when a main native ad id is set; otherwise the static
        // mainImg takes its place (0 is VISIBLE and 8 is GONE).
        if (StringUtils.isNotEmpty(AppSettings.main_native_ad)) {
            ((RelativeLayout) binding.addLay).setVisibility(0);
            ((ImageView) binding.mainImg).setVisibility(8);
            GetKeyData getKeyData = GetKeyData.INSTANCE;
            // House cards are used when enabled and the list has entries. Otherwise a network ad
            // is requested, and the space view is sized now so the area keeps its height while the
            // ad loads.
            if (AppSettings.showMoreAppNative.equals("yes") && getKeyData.getMoreapp_list() != null
                    && getKeyData.getMoreapp_list().size() > 0) {
                showMainNativeAd();
            } else {
                ViewGroup.LayoutParams layoutParams = ((Space) binding.space).getLayoutParams();
                Checks.checkNotNullExpressionValue(layoutParams, "getLayoutParams(...)");
                // Same rule as the house card's banner: screenHeight divided by 6, with 300 used
                // only when that is 0.
                int height = this.screenHeight / 6;
                if (height > 0) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = 300;
                }
                layoutParams.width = -1;
                ((Space) binding.space).setLayoutParams(layoutParams);
                loadMainNativeAd(AppSettings.main_native_ad);
            }
        } else {
            ((RelativeLayout) binding.addLay).setVisibility(8);
            ((ImageView) binding.mainImg).setVisibility(0);
        }
        // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at runtime;
        // onDestroy must unregister this same instance.
        MyScreenOnOffReceiver receiver = screenReceiver = new MyScreenOnOffReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(receiver, filter);
        // All three ad flags are cleared each time the activity is created.
        OpenAppManager.isAdDisabled = false;
        OpenAppManager.wasShowingAd = false;
        OpenAppManager.isShowingAd = false;
        // The manager is constructed with the application only when no static instance exists, and
        // the new object is not kept here.
        if (OpenAppManager.instance == null) {
            new OpenAppManager(AppContextHolder.getApp());
        }
        // Runs the rate/update sequence from default preferences. When the one-shot skipRateCheck
        // is set, it is cleared and both steps are skipped. Otherwise the first launch, with
        // "mudownrate" at its default 1, runs the update check and stores 2. The next launch
        // builds the rate dialog and sets "mudowncrerate"; every later launch runs the update
        // check.
        if (DataHolder.skipRateCheck) {
            DataHolder.skipRateCheck = false;
        } else if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("mudowncrerate", false)) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getInt("mudownrate", 1) == 2) {
                Dialog dialog = new Dialog(this);
                DownloadDialogBinding rateBinding = DownloadDialogBinding.inflate(LayoutInflater.from(this));
                dialog.setContentView(rateBinding.root);
                Window window = dialog.getWindow();
                Checks.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);
                Window window2 = dialog.getWindow();
                Checks.checkNotNull(window2);
                window2.setLayout(-1, -2);
                dialog.setCanceledOnTouchOutside(false);
                Window window3 = dialog.getWindow();
                Checks.checkNotNull(window3);
                window3.setGravity(17);
                OpenAppManager.isAdDisabled = true;
                OpenAppManager.wasShowingAd = true;
                // new Handler() binds to the current thread's looper, which is the main one inside
                // onCreate.
                new Handler().postDelayed(new DelayedAction(23), 500L);
                dialog.setOnDismissListener(new DismissListener(3));
                this.ratingStars = 4;
                // Shown at most once per process, through the static rateDialogShown, and never
                // once "mudowneaterr" is true in the application's default preferences; the
                // listeners below are attached either way.
                if (!DataHolder.rateDialogShown) {
                    if (!PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApp().getApplicationContext())
                            .getBoolean("mudowneaterr", false)) {
                        DataHolder.rateDialogShown = true;
                        dialog.show();
                        OpenAppManager.isAdDisabled = true;
                        OpenAppManager.isShowingAd = true;
                    }
                }
                rateBinding.star1.setOnClickListener(new RateStarClickListener(this, rateBinding, 0));
                rateBinding.star2.setOnClickListener(new RateStarClickListener(this, rateBinding, 1));
                rateBinding.star3.setOnClickListener(new RateStarClickListener(this, rateBinding, 2));
                rateBinding.star4.setOnClickListener(new RateStarClickListener(this, rateBinding, 3));
                rateBinding.star5.setOnClickListener(new RateStarClickListener(this, rateBinding, 4));
                rateBinding.closeButton.setOnClickListener(new CloseDialogClickListener(dialog, 4));
                rateBinding.rateButton.setOnClickListener(new RateDialogClickListener(this, dialog));
                rateBinding.laterButton.setOnClickListener(new RateDialogClickListener(dialog, this));
                // commit() writes synchronously, and the flag is stored whether or not show() ran,
                // so this branch is not reached on later launches.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putBoolean("mudowncrerate", true);
                editor.commit();
            } else {
                checkAppUpdate();
                // Sets the counter to 2 so the next launch builds the rate dialog.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("mudownrate", 2);
                editor.commit();
            }
        } else {
            checkAppUpdate();
        }
        // Refreshes the cached music list only when it is empty and media access is already held;
        // without access, the refresh waits for the permission flow.
        ArrayList musicList = DataHolder.musicList;
        Checks.checkNotNull(musicList);
        if (musicList.isEmpty() && hasMediaPermissions()) {
            PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
        }
        // Builds only one exit dialog: exitAdDialog with an ad area when ExitNativeAdShow is
        // "yes", or exitDialog with rating stars otherwise. Both are prepared here but not shown.
        if (AppSettings.ExitNativeAdShow.equals("yes")) {
            this.exitAdDialog = new Dialog(this);
            View exitView = LayoutInflater.from(this).inflate(R.layout.dialog_exit_big_ad, null, false);
            // As with the main layout, each required view of the exit layout is looked up, and the
            // first absent one is reported by name.
            RelativeLayout exitAddLay = (RelativeLayout) Checks.findChildViewById(R.id.add_lay, exitView);
            FrameLayout exitFrame = (FrameLayout) Checks.findChildViewById(R.id.frmmain, exitView);
            Space exitSpace = (Space) Checks.findChildViewById(R.id.space, exitView);
            TextView tapToExit = (TextView) Checks.findChildViewById(R.id.tap_to_exit, exitView);
            TextView exitTvSpace = (TextView) Checks.findChildViewById(R.id.tvSpace, exitView);
            FrameLayout exitTxtSpaceFrm = (FrameLayout) Checks.findChildViewById(R.id.txt_space_frm, exitView);
            int exitMissingId;
            if (exitAddLay == null) {
                exitMissingId = R.id.add_lay;
            } else if (exitFrame == null) {
                exitMissingId = R.id.frmmain;
            } else if (exitSpace == null) {
                exitMissingId = R.id.space;
            } else if (tapToExit == null) {
                exitMissingId = R.id.tap_to_exit;
            } else if (exitTvSpace == null) {
                exitMissingId = R.id.tvSpace;
            } else if (exitTxtSpaceFrm == null) {
                exitMissingId = R.id.txt_space_frm;
            } else {
                exitMissingId = 0;
            }
            if (exitMissingId != 0) {
                String resourceName = exitView.getResources().getResourceName(exitMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            AdsExitBinding exitBinding = new AdsExitBinding((LinearLayout) exitView, exitAddLay, exitFrame, exitSpace,
                    tapToExit, exitTvSpace, exitTxtSpaceFrm, 7);
            // Stored before showExitNativeAd runs below, since that method reads it.
            this.adsExitBinding = exitBinding;
            Dialog dialog = this.exitAdDialog;
            Checks.checkNotNull(dialog);
            dialog.setContentView((LinearLayout) exitBinding.root);
            Window window = dialog.getWindow();
            Checks.checkNotNull(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            Window window2 = dialog.getWindow();
            Checks.checkNotNull(window2);
            window2.setLayout(-1, -2);
            dialog.setCanceledOnTouchOutside(false);
            Window window3 = dialog.getWindow();
            Checks.checkNotNull(window3);
            window3.setGravity(80);
            // Bottom gravity, closable by back press but not by an outside tap; DismissListener 4
            // runs on dismiss, and the tap-to-exit text gets MainMenuClickListener code 10.
            dialog.setOnDismissListener(new DismissListener(4));
            ((TextView) exitBinding.tapToExit).setOnClickListener(new MainMenuClickListener(this, 10));
            GetKeyData getKeyData = GetKeyData.INSTANCE;
            // Same choice as on the home screen: a house card, or a sized placeholder followed by
            // a network ad request.
            if (AppSettings.showMoreAppNative.equals("yes") && getKeyData.getMoreapp_list() != null
                    && getKeyData.getMoreapp_list().size() > 0) {
                showExitNativeAd();
            } else {
                ViewGroup.LayoutParams layoutParams = ((Space) exitBinding.space).getLayoutParams();
                Checks.checkNotNullExpressionValue(layoutParams, "getLayoutParams(...)");
                // Same sizing as the banner in showExitNativeAd: one fifth of the height, at least
                // 300 px.
                int height = this.screenHeight / 5;
                if (height > 300) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = 300;
                }
                layoutParams.width = -1;
                ((Space) exitBinding.space).setLayoutParams(layoutParams);
                loadExitNativeAd(AppSettings.ExitNativeAdId);
            }
        } else {
            // Rating-style exit dialog, which reuses DownloadDialogBinding with the views of
            // exit_dialog.
            this.exitDialog = new Dialog(this);
            View exitView = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null, false);
            LinearLayout layExit = (LinearLayout) Checks.findChildViewById(R.id.layExit, exitView);
            LinearLayout layRate = (LinearLayout) Checks.findChildViewById(R.id.layRate, exitView);
            LinearLayout exitRoot = (LinearLayout) exitView;
            LinearLayout rateCancel = (LinearLayout) Checks.findChildViewById(R.id.rateCancel, exitView);
            ImageView star1 = (ImageView) Checks.findChildViewById(R.id.star1, exitView);
            ImageView star2 = (ImageView) Checks.findChildViewById(R.id.star2, exitView);
            ImageView star3 = (ImageView) Checks.findChildViewById(R.id.star3, exitView);
            ImageView star4 = (ImageView) Checks.findChildViewById(R.id.star4, exitView);
            ImageView star5 = (ImageView) Checks.findChildViewById(R.id.star5, exitView);
            TextView txtRate = (TextView) Checks.findChildViewById(R.id.txtRate, exitView);
            int exitMissingId;
            if (layExit == null) {
                exitMissingId = R.id.layExit;
            } else if (layRate == null) {
                exitMissingId = R.id.layRate;
            } else if (rateCancel == null) {
                exitMissingId = R.id.rateCancel;
            } else if (star1 == null) {
                exitMissingId = R.id.star1;
            } else if (star2 == null) {
                exitMissingId = R.id.star2;
            } else if (star3 == null) {
                exitMissingId = R.id.star3;
            } else if (star4 == null) {
                exitMissingId = R.id.star4;
            } else if (star5 == null) {
                exitMissingId = R.id.star5;
            } else if (txtRate == null) {
                exitMissingId = R.id.txtRate;
            } else {
                exitMissingId = 0;
            }
            if (exitMissingId != 0) {
                String resourceName = exitView.getResources().getResourceName(exitMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            DownloadDialogBinding exitBinding = new DownloadDialogBinding(exitRoot, layExit, layRate, rateCancel, star1,
                    star2, star3, star4, star5, txtRate, 0);
            Dialog dialog = this.exitDialog;
            Checks.checkNotNull(dialog);
            dialog.setContentView(exitRoot);
            Window window = dialog.getWindow();
            Checks.checkNotNull(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            Window window2 = dialog.getWindow();
            Checks.checkNotNull(window2);
            window2.setLayout(-1, -2);
            dialog.setCanceledOnTouchOutside(false);
            Window window3 = dialog.getWindow();
            Checks.checkNotNull(window3);
            window3.setGravity(80);
            // Reset so each new exit dialog starts at 4 stars, like the launch rate dialog.
            this.ratingStars = 4;
            dialog.setOnDismissListener(new DismissListener(6));
            // Stars get codes 0 to 4 with the exit binding; the cancel, rate and exit views get
            // MainMenuClickListener codes 12, 13 and 14.
            star1.setOnClickListener(new RateStarClickListener(this, exitBinding, 0));
            star2.setOnClickListener(new RateStarClickListener(this, exitBinding, 1));
            star3.setOnClickListener(new RateStarClickListener(this, exitBinding, 2));
            star4.setOnClickListener(new RateStarClickListener(this, exitBinding, 3));
            star5.setOnClickListener(new RateStarClickListener(this, exitBinding, 4));
            rateCancel.setOnClickListener(new MainMenuClickListener(this, 12));
            layRate.setOnClickListener(new MainMenuClickListener(this, 13));
            layExit.setOnClickListener(new MainMenuClickListener(this, 14));
        }
        // The Activity Result API requires registration before the activity is started, so this
        // call must stay in onCreate; registering later throws IllegalStateException.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NativeAdLoader(this, 0));
        // PermissionRunnable with code 4 runs through PermissionHelper.runTask only when
        // LocaleHelper.shouldRunStartupTask returns true.
        if (LocaleHelper.shouldRunStartupTask(this)) {
            PermissionHelper.runTask(new PermissionRunnable(this, 4));
        }
        ((LinearLayout) binding.layOnlineMusic).setOnClickListener(new MainMenuClickListener(this, 0));
        ((LinearLayout) binding.layDefultMusic).setOnClickListener(new MainMenuClickListener(this, 1));
        ((ImageView) binding.settingBtn).setOnClickListener(new MainMenuClickListener(this, 2));
        ((ImageView) binding.favoriteBtn).setOnClickListener(new MainMenuClickListener(this, 3));
        ((LinearLayout) binding.layWhatsapp).setOnClickListener(new MainMenuClickListener(this, 4));
        // The menu buttons just above use MainMenuClickListener codes 0 to 4; this event is logged
        // once per creation.
        AppContextHolder.getAnalytics().logEvent("main_onCreate", new Bundle());
        // Bound to this activity as lifecycle owner, so the callback is removed automatically when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6));
    }

    /**
     * Handles two request codes. 1111 is the notification permission: a grant clears the ad flags,
     * a denial the system will not prompt for again opens notificationDialog, and any other denial
     * re-requests at once. 1011 is the media request from requestMediaPermissions, resolved by API
     * level and musicType into a screen launch, a rationale sheet or the permission sheet.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Checks.checkNotNullParameter(permissions, "permissions");
        Checks.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
            } else if (!PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                Dialog dialog = this.notificationDialog;
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        showNotificationDialog();
                    }
                } else {
                    showNotificationDialog();
                }
            } else {
                // The rationale result is discarded; the request is repeated under the same code,
                // so this method runs again with the new outcome.
                PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
                PermissionHelper.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1111);
            }
        } else if (requestCode == 1011 && grantResults.length != 0) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (this.musicType == 3) {
                    // Both image and video must be granted; indices 0 and 1 follow the order of
                    // the type-3 request.
                    if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                        OpenAppManager.wasShowingAd = false;
                        OpenAppManager.isAdDisabled = false;
                        OpenAppManager.isShowingAd = false;
                        Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                        openWhatsappFolder();
                        return;
                    }
                    boolean imagesRationale = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES");
                    boolean videoRationale = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_VIDEO");
                    // If either permission can still be explained, the rationale sheet is used;
                    // otherwise ensurePermissionDialog shows the permission sheet unless it is
                    // already up.
                    if (imagesRationale || videoRationale) {
                        showPermissionRationale();
                        return;
                    } else {
                        ensurePermissionDialog();
                        return;
                    }
                }
                // On API 33+ with audio granted, the cache is refreshed and the screen for type 1
                // or 2 is started; any other type only clears the flags and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.isShowingAd = false;
                    Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                    int i = this.musicType;
                    if (i == 1) {
                        DataHolder.skipPermissionCheck = true;
                        startActivity(new Intent(this, OnlineMusicActivity.class));
                        return;
                    } else if (i != 2) {
                        return;
                    } else {
                        DataHolder.skipPermissionCheck = true;
                        startActivity(new Intent(this, StorageMusicActivity.class));
                        return;
                    }
                } else if (PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO")) {
                    showPermissionRationale();
                    return;
                } else {
                    ensurePermissionDialog();
                    return;
                }
            }
            // Below API 33, grantResults[0] is WRITE_EXTERNAL_STORAGE because of the request
            // order. Unlike the API 33+ path, types other than 1 and 2 go on to the WhatsApp
            // folder here.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                int i2 = this.musicType;
                if (i2 == 1) {
                    DataHolder.skipPermissionCheck = true;
                    startActivity(new Intent(this, OnlineMusicActivity.class));
                    return;
                } else if (i2 != 2) {
                    openWhatsappFolder();
                    return;
                } else {
                    DataHolder.skipPermissionCheck = true;
                    startActivity(new Intent(this, StorageMusicActivity.class));
                    return;
                }
            }
            // If either storage permission can still be explained, the rationale sheet is used;
            // when neither can, the permission sheet is shown unless it is already visible.
            boolean writeStorageRationale = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean readStorageRationale = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
            if (writeStorageRationale || readStorageRationale) {
                showPermissionRationale();
            } else {
                ensurePermissionDialog();
            }
        }
    }

    /**
     * Logs every resume and, when pendingPermissionCheck is set, runs a single
     * notification-permission check.
     */
    @Override
    public final void onResume() {
        super.onResume();
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "main_onResume");
        if (this.pendingPermissionCheck) {
            this.pendingPermissionCheck = false;
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions just
            // clear the ad flags.
            if (Build.VERSION.SDK_INT >= 33) {
                if (PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.isShowingAd = false;
                    Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                } else {
                    PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
                    // Requested under 1111, so the outcome returns through
                    // onRequestPermissionsResult.
                    PermissionHelper.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1111);
                }
            } else {
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
            }
        }
    }

    /**
     * Logs the stop and unregisters the install-state listener from the stored manager; the null
     * check covers launches where checkAppUpdate did not run.
     */
    @Override
    public final void onStop() {
        super.onStop();
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "main_onStop");
        AppUpdateManager manager = this.appUpdateManager;
        if (manager != null) {
            manager.unregisterListener(this.installStateListener);
        }
    }

    /**
     * Unregisters the receiver registered in onCreate before the superclass tears the activity
     * down.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }
}
