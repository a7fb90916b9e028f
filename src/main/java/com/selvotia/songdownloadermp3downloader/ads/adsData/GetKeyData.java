/*
 * Fetches remote ad and feature settings for the app's package and copies them into static fields
 * of AppSettings and InterstitialAdManager, then starts a second request for a more-apps list.
 * LoadAdsData builds a JSON body holding the package name, starts a timer runnable and enqueues
 * the request; getdata parses a response string shaped as data[].config[] key/value pairs. After
 * parsing, getdata swaps the first timer for the more-apps timer, may show a blocking update
 * dialog and may restart the splash app-open ad. All state is static and shared through the
 * INSTANCE singleton, so the Activity passed to LoadAdsData is the one later used by the dialog
 * and the store intent.
 */
package com.selvotia.songdownloadermp3downloader.ads.adsData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvotia.songdownloadermp3downloader.App;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;
import com.selvotia.songdownloadermp3downloader.ads.SplashOpenAds;
import com.selvotia.songdownloadermp3downloader.moregetdata.APIClient;
import com.selvotia.songdownloadermp3downloader.moregetdata.APIInterface;
import com.selvotia.songdownloadermp3downloader.moregetdata.Moreapp_data;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.EventLogger;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Final class with a private constructor, so INSTANCE is the only object; its fields are static,
 * so the instance methods read and write state shared by the whole process.
 */
public final class GetKeyData {
    public static final GetKeyData INSTANCE = new GetKeyData();
    private static GetApi getapiapi;
    /**
     * Activity last passed to LoadAdsData; getdata, UpdateAppDialog and gotoPlayStore all use it,
     * so LoadAdsData must run before any of them.
     */
    private static Activity context;
    /**
     * Goes into the name of the success analytics event; starttime_moreapp resets it to 0.
     */
    private static int secondset;
    /**
     * Set to true when either timer starts and to false when either stop method finds a runnable
     * to remove.
     */
    private static boolean dataload = true;
    private static boolean idload;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * first initializes this class, and every runnable posted here runs on that thread.
     */
    private static final Handler handlerads = new Handler();
    /**
     * Single slot shared by both timers: starttime and starttime_moreapp each overwrite it, and
     * both stop methods remove whatever it holds at that moment.
     */
    private static Runnable adsrun;
    private static String taglog = "musicdownload";
    private static Dialog updateAppDialog;
    private static APIInterface more_interface;
    /**
     * Replaced by a fresh empty list each time Load_moredata builds a client, so any code still
     * holding the old reference keeps the old contents.
     */
    public static ArrayList<Moreapp_data> moreapp_list = new ArrayList<>();

    private GetKeyData() {
    }

    /**
     * Starts the more-apps timer first, then logs the request, so the timer runs even when no
     * client can be built and is then stopped straight away.
     */
    private final void Load_moredata() {
        starttime_moreapp();
        FirebaseAnalytics analytics = AppContextHolder.getAnalytics();
        EventLogger.logEvent(analytics, "moreapp_req");
        try {
            // Retrofit rejects a base URL it cannot parse with IllegalArgumentException; in that
            // case more_interface keeps whatever value it held before this call.
            more_interface = APIClient.INSTANCE.getClient(AppSettings.moreAppUrl).create(APIInterface.class);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A null interface means no request can be sent, so the timer that was just started is
        // stopped again and moreapp_list is left as it was.
        if (more_interface == null) {
            stoptime_moreapp();
        } else {
            moreapp_list = new ArrayList<>();
            APIInterface apiInterface = more_interface;
            // The account name from AppSettings is the request argument; the reply goes to a
            // GetKeyDataLoadMoredataClosure instance, not to this method.
            apiInterface.getmore_list(AppSettings.moreAppAcName).enqueue(new GetKeyDataLoadMoredataClosure());
        }
    }

    public final GetApi getGetapiapi() {
        return getapiapi;
    }

    public final void setGetapiapi(GetApi getApi) {
        getapiapi = getApi;
    }

    public final Activity getContext() {
        return context;
    }

    public final void setContext(Activity activity) {
        context = activity;
    }

    public final int getSecondset() {
        return secondset;
    }

    public final void setSecondset(int value) {
        secondset = value;
    }

    public final boolean getDataload() {
        return dataload;
    }

    public final void setDataload(boolean value) {
        dataload = value;
    }

    /**
     * Entry point for the remote settings fetch: marks loading, starts the timer, stores the
     * activity and enqueues a POST whose body is {"package_name": <this app's package>}.
     */
    public final void LoadAdsData(Activity activity) {
        dataload = true;
        AppContextHolder.getAnalytics().logEvent("GETADSKEY_LOADDATA", new Bundle());
        // The timer is posted before the request is built, so it is already queued when the
        // asynchronous call starts.
        starttime();
        getapiapi = GetApiclient.getReportAdsid().create(GetApi.class);
        context = activity;
        JSONObject requestJson = new JSONObject();
        try {
            // put only throws JSONException for a null key or a non-finite number; if it ever did,
            // the request would still be sent with an empty object.
            requestJson.put("package_name", activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"), requestJson.toString());
        GetApi api = getapiapi;
        Call<ResponseBody> call = api.doGetAppList(requestBody);
        // The call runs asynchronously, and its result goes to a GetKeyDataLoadAdsDataClosure
        // instance.
        call.enqueue(new GetKeyDataLoadAdsDataClosure());
    }

    @SuppressLint("StaticFieldLeak")
    public final void getdata(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JSONArray config = data.getJSONObject(i).getJSONArray("config");
                int configLength = config.length();
                for (int j = 0; j < configLength; j++) {
                    JSONObject entry = config.getJSONObject(j);
                    String key = entry.getString("key");
                    String value = entry.getString("value");
                    if (key.equals("google_appopen")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            // Writes the ad unit id only when it differs from the current one; a
                            // repeat of the same id leaves the field untouched.
                            if (!NullChecks.areEqual(AppSettings.googleAppOpenId, newValue)) {
                                AppSettings.googleAppOpenId = newValue;
                            }
                        }
                    } else if (key.equals("SPLASH_APPOPENADS")) {
                        if (value != null) {
                            String newValue = "" + entry.getString("value");
                            if (!NullChecks.areEqual(newValue, AppSettings.splashAppOpenAds)) {
                                // This value is stored through LocaleHelper's setter, not by a
                                // direct field write, and the compare uses
                                // AppSettings.splashAppOpenAds as the current value.
                                LocaleHelper.setSplashAppOpenAds(newValue);
                            }
                        }
                    } else if (key.equals("SPLASH_APPOPENADS_EXTRA")) {
                        if (value != null) {
                            String newValue = "" + entry.getString("value");
                            if (!NullChecks.areEqual(newValue, AppSettings.splashAppOpenAdsExtra)) {
                                LocaleHelper.setSplashAppOpenAdsExtra(newValue);
                            }
                        }
                    } else if (key.equals("google_interstitial")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            if (!NullChecks.areEqual(newValue, AppSettings.googleInterstitialId)) {
                                AppSettings.googleInterstitialId = newValue;
                            }
                        }
                    } else if (key.equals("storage_google_native_banner")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            if (!NullChecks.areEqual(newValue, AppSettings.storageGoogleNativeBanner)) {
                                AppSettings.storageGoogleNativeBanner = newValue;
                            }
                        }
                    } else if (key.equals("max_ad_content_rating")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.maxAdContentRating = newValue;
                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            // The three ginter_* keys are parsed as decimal ints; the raw string
                            // "3" stores 3 in maxInterstitialShows.
                            InterstitialAdManager.maxInterstitialShows = Integer.parseInt(newValue);
                        }
                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            InterstitialAdManager.gapBetweenInterstitials = Integer.parseInt(newValue);
                        }
                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            InterstitialAdManager.cooldownMillis = Integer.parseInt(newValue);
                        }
                    } else if (key.equals("firsttime")) {
                        if (value != null) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case;
                            // any other text, such as "1" or "yes", stores false.
                            InterstitialAdManager.firstShowDone = Boolean.parseBoolean(entry.getString("value"));
                        }
                    } else if (key.equals("online_splash_appopen")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.onlineSplashAppOpen = newValue;
                        }
                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.splashAppOpenShow = newValue;
                        }
                    } else if (key.equals("updatenow")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.updateNow = newValue;
                        }
                    } else if (key.equals("playstore_link")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.playstoreLink = newValue;
                        }
                    } else if (key.equals("show_more_app_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.showMoreAppNative = newValue;
                        }
                    } else if (key.equals("only_show_more_app_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.onlyShowMoreAppNative = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "only_show_more_languaged")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.onlyShowMoreLanguage = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "more_app_language_ad")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.moreAppLanguageAd = newValue;
                        }
                    } else if (key.equals("more_app_url")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.moreAppUrl = newValue;
                        }
                    } else if (key.equals("more_app_ac_name")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.moreAppAcName = newValue;
                        }
                    } else if (key.equals("exit_native_ad_show")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.ExitNativeAdShow = newValue;
                        }
                    } else if (key.equals("exit_native_ad_id")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.ExitNativeAdId = newValue;
                        }
                    } else if (key.equals("language_native_banner_v2")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.LanguageNativeBannerv2 = newValue;
                        }
                    } else if (key.equals("language_native_bignative_v2")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.LanguageNativeBignativev2 = newValue;
                        }
                    } else if (key.equals("language_native_bignative_v2_show")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.LanguageNativeBignativev2show = newValue;
                        }
                    } else if (key.equals("only_show_more_app_native_banner")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.OnlyShowMoreAppNativeBanner = newValue;
                        }
                    } else if (key.equals("language_native_adshow")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.Language_native_adshow = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "splash_close_timer")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.splashCloseTimer = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "main_native_google_show")) {
                        if (value != null) {
                            AppSettings.main_native_google_show = entry.getString("value");
                        }
                    } else if (NullChecks.areEqual(key, "intro_native_google_show")) {
                        if (value != null) {
                            AppSettings.intro_native_google_show = entry.getString("value");
                        }
                    } else if (NullChecks.areEqual(key, "main_inter_google_show")) {
                        if (value != null) {
                            AppSettings.main_inter_google_show = entry.getString("value");
                        }
                    } else if (NullChecks.areEqual(key, "show_more_app_native_banner")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.showMoreAppNativeBanner = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "small_native_google_show")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.small_native_google_show = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "favorite_small_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.favorite_small_native = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "search_small_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.search_small_native = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "download_small_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.download_small_native = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "wp_small_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.wp_small_native = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "item_music_small_native")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.item_music_small_native = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "main_native_ad")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.main_native_ad = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "intro_1_native_ad")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.intro_1_native_ad = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "intro_2_native_ad")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.intro_2_native_ad = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "intro_3_native_ad")) {
                        if (value != null) {
                            String newValue = entry.getString("value");
                            AppSettings.intro_3_native_ad = newValue;
                        }
                    } else if (NullChecks.areEqual(key, "online_collap_banner") && value != null) {
                        String newValue = entry.getString("value");
                        AppSettings.collapseEnable = newValue;
                    }
                }
            }
                // Stops the first timer before Load_moredata replaces adsrun with the more-apps
                // runnable; in the reverse order the first runnable's reference would be lost and
                // removeCallbacks could no longer reach it.
                stoptime();
                Load_moredata();
                AppSettings instance = AppSettings.instance;
                // Loads the persisted settings for the stored activity only if AppSettings reports
                // they are not loaded yet, so repeated responses do not reload them.
                if (!instance.isLoaded(context)) {
                    AppSettings instance2 = AppSettings.instance;
                    instance2.load(context);
                }
                // Only the exact string "yes" triggers this branch. splashShown is set even when
                // the dialog is then skipped because the activity is finishing, the user is
                // premium or SplashActivity is already initialized.
                if (NullChecks.areEqual(AppSettings.updateNow, "yes")) {
                    SplashOpenAds.splashShown = true;
                    Activity activity = context;
                    if (!activity.isFinishing() && !AppSettings.isPremium && !SplashActivity.initialized) {
                        UpdateAppDialog();
                    }
                }
                // Clears the cached splash ad and its loading flag before building a new
                // SplashOpenAds with the app and the stored activity, so the new object starts
                // with no ad in place.
                if (AppSettings.onlineSplashAppOpen.equals("yes")) {
                    SplashOpenAds.splashAd = null;
                    SplashOpenAds.isSplashLoading = false;
                    App application = AppContextHolder.getApp();
                    Activity activity2 = context;
                    new SplashOpenAds(application, activity2);
                }
                // The event name has secondset appended, so each distinct count is logged as a
                // separate event name.
                AppContextHolder.getAnalytics().logEvent("GETADSKEY_LOADDATA_SUCESSTIME" + secondset, new Bundle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final Runnable getAdsrun() {
        return adsrun;
    }

    public final void setAdsrun(Runnable runnable) {
        adsrun = runnable;
    }

    public final Handler getHandlerads() {
        return handlerads;
    }

    public final String getTaglog() {
        return taglog;
    }

    public final void setTaglog(String tag) {
        taglog = tag;
    }

    public final Dialog getUpdateAppDialog() {
        return updateAppDialog;
    }

    public final void setUpdateAppDialog(Dialog dialog) {
        updateAppDialog = dialog;
    }

    public final boolean getIdload() {
        return idload;
    }

    public final void setIdload(boolean value) {
        idload = value;
    }

    public final APIInterface getMore_interface() {
        return more_interface;
    }

    public final void setMore_interface(APIInterface apiInterface) {
        more_interface = apiInterface;
    }

    public final ArrayList<Moreapp_data> getMoreapp_list() {
        return moreapp_list;
    }

    public final void setMoreapp_list(ArrayList<Moreapp_data> list) {
        moreapp_list = list;
    }

    /**
     * Builds or reuses the single update dialog and shows it. The Dialog is created once with the
     * activity current at the first call and is then kept, so later calls reuse it even if context
     * has changed.
     */
    public final void UpdateAppDialog() {
        if (updateAppDialog == null) {
            Activity activity = context;
            updateAppDialog = new Dialog(activity);
        }
        Activity activity2 = context;
        Activity activity3 = context;
        // Applies the saved language, "en" by default, before setContentView so that the inflated
        // layout picks up the chosen locale.
        LocaleHelper.setLocale(activity2, LocaleHelper.getLanguage(activity3, "en"));
        Dialog dialog = updateAppDialog;
        // setContentView inflates the layout again on each call, so the button listener below must
        // be attached after it, to the fresh view.
        dialog.setContentView(R.layout.dialog_update);
        Dialog dialog2 = updateAppDialog;
        Window window = dialog2.getWindow();
        // 17 is Gravity.CENTER; the next two steps give the window full width and content height
        // (MATCH_PARENT, WRAP_CONTENT) and a fully transparent background.
        window.setGravity(17);
        Dialog dialog3 = updateAppDialog;
        Window window2 = dialog3.getWindow();
        window2.setLayout(-1, -2);
        Dialog dialog4 = updateAppDialog;
        Window window3 = dialog4.getWindow();
        window3.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog5 = updateAppDialog;
        // Not cancelable, so back presses and outside touches do not close it, and the update
        // button is the only way out.
        dialog5.setCancelable(false);
        Dialog dialog6 = updateAppDialog;
        // Skipping show() when the dialog is already visible keeps a second response from stacking
        // a second show on the same dialog.
        if (!dialog6.isShowing()) {
            Dialog dialog7 = updateAppDialog;
            dialog7.show();
        }
        Dialog dialog8 = updateAppDialog;
        // Dismisses before launching the store, so the dialog is not left open behind the opened
        // app.
        dialog8.findViewById(R.id.btnUpdateApp).setOnClickListener(view -> {
            updateAppDialog.dismiss();
            INSTANCE.gotoPlayStore();
        });
    }

    /**
     * Posts a new first-timer runnable with no delay, so it runs on the handler's next loop pass.
     * Unlike starttime_moreapp, it does not reset secondset.
     */
    public final void starttime() {
        adsrun = new GetKeyDataStarttimeClosure();
        Handler handler = handlerads;
        Runnable runnable = adsrun;
        handler.post(runnable);
    }

    /**
     * The handler is a final field created at class load, so the check that matters is adsrun:
     * without a runnable, dataload stays as it was and nothing is removed.
     */
    public final void stoptime() {
        Handler handler = handlerads;
        if (handler != null && adsrun != null) {
            dataload = false;
            Runnable runnable = adsrun;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Opens playstoreLink with an ACTION_VIEW intent from the stored activity.
     */
    public final void gotoPlayStore() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(AppSettings.playstoreLink));
            Activity activity = context;
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String playstoreLink = AppSettings.playstoreLink;
            Intent makeMainSelectorActivity = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
            makeMainSelectorActivity.setData(Uri.parse(playstoreLink));
            Activity activity2 = context;
            activity2.startActivity(makeMainSelectorActivity);
        }
    }

    /**
     * Resets the counter and the loading flag, then posts the more-apps runnable, overwriting
     * adsrun; any earlier runnable still queued can no longer be removed by either stop method.
     */
    public final void starttime_moreapp() {
        secondset = 0;
        dataload = true;
        adsrun = new GetKeyDataStarttimeMoreappClosure();
        Handler handler = handlerads;
        Runnable runnable = adsrun;
        handler.post(runnable);
    }

    /**
     * Same steps as stoptime, so it removes whichever runnable adsrun holds now, not necessarily
     * the one starttime_moreapp posted.
     */
    public final void stoptime_moreapp() {
        Handler handler = handlerads;
        if (handler != null && adsrun != null) {
            dataload = false;
            Runnable runnable = adsrun;
            handler.removeCallbacks(runnable);
        }
    }
}
