/*
 * Shows the shared device song list (AppSettings.deviceSongList) in a RecyclerView under a title
 * taken from the "nameset" intent extra, with an ad area above it. onCreate builds the view
 * binding by hand and checks each required child view, then styles the system bars, logs
 * analytics, requests an interstitial and fills the ad area. The ad area holds either a rotating
 * house "more apps" card from showNativeAd or a network native ad. onActivityResult handles a
 * confirmed delete by removing the pending song from the shared list, refreshing the adapter and
 * signalling StorageMusicActivity through its static handler.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.selvotia.songdownloadermp3downloader.DelayedAction;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;
import com.selvotia.songdownloadermp3downloader.MediaListAdapter;
import com.selvotia.songdownloadermp3downloader.moregetdata.Moreapp_data;
import com.selvotia.songdownloadermp3downloader.DownloadMusicBinding;
import com.selvotia.songdownloadermp3downloader.ActivityBase;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.NativeAdListener2;
import com.selvotia.songdownloadermp3downloader.ActionCallback;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.DataHolder;
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener;
import com.selvotia.songdownloadermp3downloader.ClickHandler2;
import com.selvotia.songdownloadermp3downloader.EventLogger;
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2;

import java.util.ArrayList;
import java.util.List;

public final class ItemMusicActivity extends ActivityBase {
    public static final int defaultIndex = 0;

    public final Uri externalAudioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    public List<Uri> itemList;

    /**
     * Set in onCreate and null before it, so showNativeAd and onActivityResult depend on onCreate
     * having completed.
     */
    public DownloadMusicBinding itemMusicBinding;

    public Uri audioUri;

    /**
     * Built in onCreate over the shared deviceSongList; onActivityResult refreshes it after
     * removing a song from that list.
     */
    public MediaListAdapter songAdapter;

    /**
     * Queues DelayedAction code 13 on the main looper for 500 ms, then opens the link with
     * ACTION_VIEW; if no installed app can handle it, the exception is caught and a toast is shown
     * instead of crashing.
     */
    public final void openUrl(Context c, String link) {
        Handler handler = new Handler(Looper.getMainLooper());
        int delay = 500;

        // Scheduled before startActivity, so the delayed action is queued whether or not the
        // launch succeeds.
        DelayedAction.schedule(13, handler, delay);
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(c, c.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills wallNative with one house-ad card, advancing the shared AppSettings.moreAppIndex on
     * each call so successive screens rotate through GetKeyData's more-app list; the caller must
     * ensure that list is non-empty, as onCreate does.
     */
    public final void showNativeAd(Activity activity, FrameLayout wallNative) {
        // Set the visibility of the ad text view
        itemMusicBinding.llAdstext.setVisibility(View.GONE);

        // Inflate the layout for the ad view
        View adView = activity.getLayoutInflater().inflate(R.layout.small_native_clone, null);

        // Find the views in the inflated layout
        ImageView ivAppImage = adView.findViewById(R.id.appinstall_app_icon);
        TextView headlineText = adView.findViewById(R.id.appinstall_headline1);
        TextView appinstall_body = adView.findViewById(R.id.appinstall_body);
        TextView btn = adView.findViewById(R.id.appinstall_call_to_action);
        LinearLayout fullAppLayout = adView.findViewById(R.id.adview);

        // Clear the wallNative view and add the inflated ad view
        wallNative.removeAllViews();
        // Clearing first keeps repeated calls from stacking several cards in the same container.
        wallNative.addView(adView);

        // Update the current ad index
        AppSettings.moreAppIndex++;

        // Reset to zero if the app list size is reached
        if (((List<?>) GetKeyData.INSTANCE.getMoreapp_list()).size() == AppSettings.moreAppIndex) {
            AppSettings.moreAppIndex = 0;
        }

        // Load the app icon using Glide
        int i = AppSettings.moreAppIndex;
        Glide.with(activity.getApplicationContext()).load((((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i)).getAppIcon())).into(ivAppImage);
        headlineText.setText(((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i)).getAppName());
        appinstall_body.setText(((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i)).getAppDescription());

        // Set click listeners
        btn.setOnClickListener(new MoreAppClickListener(this, activity, i, 0));
        fullAppLayout.setOnClickListener(new MoreAppClickListener(this, activity, i, 1));
        ivAppImage.setOnClickListener(new MoreAppClickListener(this, activity, i, 2));

        // Log the event
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "item_more_Native_click");
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Clears OpenAppManager.isAdDisabled for every result, whatever the request code.
        super.onActivityResult(i, i2, intent);
        OpenAppManager.isAdDisabled = false;

        // Acts only on the delete request returning RESULT_OK (-1); a cancelled or other result
        // changes nothing else.
        if (i == DataHolder.deleteRequestCode && i2 == -1) {
            Toast.makeText(this, this.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show();

            // Removes the pending song from the shared list that the adapter was given in
            // onCreate, so the refresh below reflects the removal.
            AppSettings.deviceSongList.remove(LocaleHelper.takePendingSong());
            MediaListAdapter mediaListAdapter = songAdapter;
            mediaListAdapter.notifyDataSetChanged();

            ArrayList arrayList = AppSettings.deviceSongList;
            // When the last song is gone, the list and ad area are hidden and the empty layout
            // shown; nothing here makes them visible again.
            if (arrayList == null || arrayList.size() <= 0) {
                itemMusicBinding.layEmpty.setVisibility(View.VISIBLE);
                itemMusicBinding.allSongRcy.setVisibility(View.GONE);
                itemMusicBinding.layoutAds.setVisibility(View.GONE);
            }

            // Message what = 1 is sent to StorageMusicActivity's static handler so that screen can
            // react to the deletion; this assumes uiHandler has already been set.
            Message obtain = new Message();
            obtain.what = 1;
            StorageMusicActivity.uiHandler.sendMessage(obtain);
            DelayedAction.schedule(12, new Handler(Looper.getMainLooper()), 500L);
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is applied before inflation so resources resolve in the saved language, with
        // "en" as the default.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));

        View inflate = getLayoutInflater().inflate(R.layout.activity_item_music, null, false);
        // i always holds the id being looked up, so the final exception can name whichever view
        // was missing.
        int i = R.id.allSongRcy;
        RecyclerView recyclerView = (RecyclerView) NullChecks.findChildViewById(R.id.allSongRcy, inflate);
        if (recyclerView != null) {
            i = R.id.backBtn;
            ImageView imageView = (ImageView) NullChecks.findChildViewById(R.id.backBtn, inflate);
            if (imageView != null) {
                i = R.id.layEmpty;
                LinearLayout linearLayout = (LinearLayout) NullChecks.findChildViewById(R.id.layEmpty, inflate);
                if (linearLayout != null) {
                    i = R.id.layoutAds;
                    RelativeLayout relativeLayout = (RelativeLayout) NullChecks.findChildViewById(R.id.layoutAds, inflate);
                    if (relativeLayout != null) {
                        i = R.id.ll_adstext;
                        LinearLayout linearLayout2 = (LinearLayout) NullChecks.findChildViewById(R.id.ll_adstext, inflate);
                        if (linearLayout2 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) inflate;
                            i = R.id.smallNative;
                            FrameLayout frameLayout = (FrameLayout) NullChecks.findChildViewById(R.id.smallNative, inflate);
                            if (frameLayout != null) {
                                i = R.id.title;
                                TextView textView = (TextView) NullChecks.findChildViewById(R.id.title, inflate);
                                if (textView != null) {
                                    i = R.id.top;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) NullChecks.findChildViewById(R.id.top, inflate);
                                    if (relativeLayout2 != null) {
                                        itemMusicBinding = new DownloadMusicBinding(linearLayout3, recyclerView, imageView, linearLayout, relativeLayout, linearLayout2, frameLayout, textView);
                                        setContentView(linearLayout3);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark
                                            // status icons on M and later; on O and later 8208
                                            // replaces it and adds
                                            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR (16) for dark
                                            // navigation icons too.
                                            getWindow().getDecorView().setSystemUiVisibility(8192);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                                getWindow().getDecorView().setSystemUiVisibility(8208);
                                        }
                                        // N and later get a white navigation bar as well; on M and
                                        // below only the status bar colour is set.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                            getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.white));
                                        } else {
                                            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                        }

                                        AppContextHolder.getAnalytics().logEvent("item_oncreate", new Bundle());

                                        InterstitialAdManager.showInterstitial(this,"item_oncreate");
                                        // Ads appear only when showAds is exactly "yes"; any other
                                        // value hides the whole ad area.
                                        if (AppSettings.showAds.equals("yes")) {
                                            itemMusicBinding.layoutAds.setVisibility(View.VISIBLE);
                                            if (AppSettings.showMoreApps.equals("yes")) {
                                                // With more-apps mode on but a null or empty list,
                                                // the ad area stays visible and smallNative is left
                                                // empty.
                                                if (GetKeyData.INSTANCE.getMoreapp_list() != null && GetKeyData.INSTANCE.getMoreapp_list().size() > 0) {
                                                    FrameLayout frameLayout2 = itemMusicBinding.smallNative;
                                                    showNativeAd(this, frameLayout2);
                                                }
                                            } else {
                                                String bannerId = AppSettings.nativeAdId;
                                                AdLoader.Builder builder = new AdLoader.Builder(this, bannerId);
                                                final Bundle bundle2 = new Bundle();
                                                // The configured maximum content rating is passed to
                                                // AdMob as a network extra on the request.
                                                bundle2.putString("max_ad_content_rating", AppSettings.maxAdContentRating);
                                                AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle2).build();
                                                // NativeAdListener2 receives the loaded native ad
                                                // and AdListenerImpl2 receives the load events;
                                                // codes 23 and 2 are passed as they stand.
                                                builder.forNativeAd(new NativeAdListener2(this, this, 23)).withAdListener(new AdListenerImpl2(this, this, 2)).build().loadAd(build);
                                            }
                                        } else {
                                            itemMusicBinding.layoutAds.setVisibility(View.GONE);
                                        }

                                        DownloadMusicBinding downloadMusicBinding = itemMusicBinding;
                                        // Orientation 1 is vertical, and false keeps the normal
                                        // top-to-bottom order.
                                        downloadMusicBinding.allSongRcy.setLayoutManager(new LinearLayoutManager(this, 1, false));

                                        // The launching intent must carry a "nameset" extra, since
                                        // length() is called on it; an empty value falls back to
                                        // the app name as the title.
                                        String stringExtra = getIntent().getStringExtra("nameset");
                                        if (stringExtra.length() == 0) {
                                            DownloadMusicBinding downloadMusicBinding2 = itemMusicBinding;
                                            String app_name = getResources().getString(R.string.app_name);
                                            downloadMusicBinding2.title.setText(app_name);
                                        } else {
                                            DownloadMusicBinding downloadMusicBinding3 = itemMusicBinding;
                                            downloadMusicBinding3.title.setText(stringExtra);
                                        }

                                        // The adapter uses the shared deviceSongList, the same
                                        // list that onActivityResult edits, with ActionCallback
                                        // mode 2 for item actions.
                                        songAdapter = new MediaListAdapter(this, (ArrayList) AppSettings.deviceSongList, new ActionCallback(this, 2));
                                        // Stable ids require the adapter's getItemId to return a
                                        // unique, unchanging id for each song.
                                        songAdapter.setHasStableIds(true);
                                        DownloadMusicBinding downloadMusicBinding4 = itemMusicBinding;
                                        MediaListAdapter mediaListAdapter = songAdapter;
                                        downloadMusicBinding4.allSongRcy.setAdapter(mediaListAdapter);
                                        // The on-screen back button and the system back gesture
                                        // are handled separately, each by its own handler built
                                        // with code 4.
                                        itemMusicBinding.backBtn.setOnClickListener(new ClickHandler2(this, 4));
                                        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id held in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

    }
}
