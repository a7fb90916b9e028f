/*
 * Shows the songs saved as favourites, read from the LitePal database into a RecyclerView, or an
 * empty-state layout when none are stored. onCreate builds the view binding by hand and styles the
 * system bars. It then logs analytics and makes the interstitial call, after which it fills the ad
 * area with either a promoted-app card or an AdMob native ad, depending on AppSettings flags.
 * loadMoreAppAd advances the shared AppSettings.moreAppIndex, so each call shows the next promoted
 * app in the list. openUrl opens a link in whatever installed app handles it, and onRestart
 * recreates the activity so the list is read again.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import com.selvotia.songdownloadermp3downloader.AppContextHolder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.DelayedAction;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;
import com.selvotia.songdownloadermp3downloader.MediaListAdapter;
import com.selvotia.songdownloadermp3downloader.DownloadMusicBinding;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.NativeAdListener2;
import com.selvotia.songdownloadermp3downloader.ActionCallback;
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.ClickHandler2;
import com.selvotia.songdownloadermp3downloader.EventLogger;
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class FavoriteActivity extends BaseActivity {

    /**
     * Set once in onCreate, only after every required child view has been found; code that reads
     * it later throws through NullChecks if it is still null.
     */
    @Nullable
    public DownloadMusicBinding binding;

    /**
     * Created only when the favourites list is non-empty, so it stays null on the empty-state
     * path.
     */
    @Nullable
    public MediaListAdapter favoriteAdapter;

    /**
     * Starts as an empty list so it is not null before onCreate replaces it with the LitePal query
     * result, or with a fresh empty list if that query throws.
     */
    @NonNull
    public List<FaviroteModel> favorites = new ArrayList<>();

    /**
     * Schedules a DelayedAction on the main looper 500 ms ahead, then fires an ACTION_VIEW intent
     * for the URL; if no installed app can handle it, the stack trace is printed and a short toast
     * is shown instead of the exception escaping.
     */
    public final void openUrl(@NonNull Context c, @NonNull String url) {
        DelayedAction.schedule(8, new Handler(Looper.getMainLooper()), 500L);
        try {
            c.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            activityNotFoundException.printStackTrace();
            Toast.makeText(c, c.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills frameLayout with an inflated small_native_clone card that describes one promoted app
     * from GetKeyData's more-app list. It needs binding to be set and the list to be non-empty,
     * and onCreate checks both before calling it.
     */
    public final void loadMoreAppAd(@NonNull Activity activity, @NonNull FrameLayout frameLayout) {
        NullChecks.checkNotNullParameter(activity, "activity");
        DownloadMusicBinding downloadMusicBinding = this.binding;
        if (downloadMusicBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("faviroteBinding");
            throw null;
        }
        // Hides the llAdstext row (visibility 8 is View.GONE) while the promoted-app card takes
        // the slot.
        downloadMusicBinding.llAdstext.setVisibility(8);
        View inflate = activity.getLayoutInflater().inflate(R.layout.small_native_clone, null);
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(...)");
        ImageView imageView = inflate.findViewById(R.id.appinstall_app_icon);
        TextView headlineText = inflate.findViewById(R.id.appinstall_headline1);
        TextView textView2 = inflate.findViewById(R.id.appinstall_body);
        TextView textView3 = inflate.findViewById(R.id.appinstall_call_to_action);
        LinearLayout linearLayout = inflate.findViewById(R.id.adview);
        // The container is cleared first, so repeated calls replace the card instead of stacking
        // several cards.
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
        // rotate through the promoted apps, wrapping around at the end of the list
        AppSettings.moreAppIndex++;
        // Worked example: with three apps and the index at 2, the increment gives 3, which equals
        // the size, so the index wraps to 0 and the first app is shown.
        if (GetKeyData.INSTANCE.getMoreapp_list().size() == AppSettings.moreAppIndex) {
            AppSettings.moreAppIndex = 0;
        }
        // The index is read once, so the icon, name, description and all three click listeners
        // refer to the same app.
        int i = AppSettings.moreAppIndex;
        Glide.with(activity.getApplicationContext()).load(GetKeyData.INSTANCE.getMoreapp_list().get(i).getAppIcon()).into(imageView);
        headlineText.setText(GetKeyData.INSTANCE.getMoreapp_list().get(i).getAppName());
        textView2.setText(GetKeyData.INSTANCE.getMoreapp_list().get(i).getAppDescription());
        // The call-to-action, the card body and the icon each get their own MoreAppClickListener
        // for the same app index; the three listeners differ only in their last argument.
        textView3.setOnClickListener(new MoreAppClickListener(this, activity, i, 0));
        linearLayout.setOnClickListener(new MoreAppClickListener(this, activity, i, 1));
        imageView.setOnClickListener(new MoreAppClickListener(this, activity, i, 2));
        // The event is logged each time the card is filled, not from inside the click listeners.
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "fav_more_Native_click");
    }


    /**
     * Looks up each required child view in turn and keeps the current view ID in id; if a lookup
     * fails, control drops out of the nesting to the end, which throws a NullPointerException that
     * names that resource. On success the steps run in order: content view, bar styling, analytics
     * and interstitial, loading favourites, ad area, list or empty state, then back handling.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before the layout is inflated, so the inflated text uses the
        // chosen locale, which falls back to "en".
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));

        View rootView = getLayoutInflater().inflate(R.layout.activity_favirote, null, false);
        // id always holds the ID of the view being looked up, so the error at the end can name
        // whichever one was missing.
        int id = R.id.backBtn;
        ImageView backBtn = (ImageView) NullChecks.findChildViewById(R.id.backBtn, rootView);
        if (backBtn != null) {
            id = R.id.layEmpty;
            LinearLayout layEmpty = (LinearLayout) NullChecks.findChildViewById(R.id.layEmpty, rootView);
            if (layEmpty != null) {
                id = R.id.layoutAds;
                RelativeLayout layoutAds = (RelativeLayout) NullChecks.findChildViewById(R.id.layoutAds, rootView);
                if (layoutAds != null) {
                    id = R.id.ll_adstext;
                    LinearLayout llAdstext = (LinearLayout) NullChecks.findChildViewById(R.id.ll_adstext, rootView);
                    if (llAdstext != null) {
                        // The root needs no lookup because it is the inflated view itself, cast to
                        // LinearLayout.
                        LinearLayout root = (LinearLayout) rootView;
                        id = R.id.musicRcy;
                        RecyclerView musicRcy = (RecyclerView) NullChecks.findChildViewById(R.id.musicRcy, rootView);
                        if (musicRcy != null) {
                            id = R.id.smallNative;
                            FrameLayout smallNative = (FrameLayout) NullChecks.findChildViewById(R.id.smallNative, rootView);
                            if (smallNative != null) {
                                id = R.id.title;
                                TextView title = (TextView) NullChecks.findChildViewById(R.id.title, rootView);
                                if (title != null) {
                                    id = R.id.top;
                                    RelativeLayout top = (RelativeLayout) NullChecks.findChildViewById(R.id.top, rootView);
                                    if (top != null) {
                                        // The binding is built only after all eight child lookups
                                        // succeed; top is checked for existence but is not stored
                                        // in it.
                                        this.binding = new DownloadMusicBinding(root, backBtn, layEmpty, layoutAds, llAdstext, musicRcy, smallNative, title, 1);
                                        setContentView(root);

                                        // From here on, id holds the SDK level rather than a view
                                        // ID.
                                        id = Build.VERSION.SDK_INT;
                                        if (id >= 23) {
                                            // On API 23+ this sets the light status bar flag
                                            // (8192). From 26 the next call replaces it with 8208,
                                            // the same flag plus light navigation bar, because
                                            // setSystemUiVisibility overwrites the previous value
                                            // rather than adding to it.
                                            getWindow().getDecorView().setSystemUiVisibility(8192);
                                            if (id >= 26) {
                                                getWindow().getDecorView().setSystemUiVisibility(8208);
                                            }
                                        }
                                        // Above API 23 both bars are white; otherwise only the
                                        // status bar colour is set.
                                        if (id > 23) {
                                            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                            getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.white));
                                        } else {
                                            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                        }
                                        String str = "";
                                        Bundle bundle2 = new Bundle();
                                        // The event and the interstitial call run on every
                                        // creation, including each recreate started from
                                        // onRestart.
                                        AppContextHolder.getAnalytics().logEvent("favorite_oncreate", bundle2);
                                        InterstitialAdManager.showInterstitial(this, "favorite_oncreate");
                                        // If the query throws, the code falls back to an empty
                                        // list, which leads to the empty-state layout below.
                                        try {
                                            this.favorites = LitePal.findAll(FaviroteModel.class, new long[0]);
                                        } catch (Exception unused) {
                                            this.favorites = new ArrayList<>();
                                        }
                                        // The ad area shows only when showAds is exactly "yes".
                                        // Then showMoreApps set to "yes" selects the promoted-app
                                        // card, and any other value loads an AdMob native ad. If
                                        // more-apps is on but the list is null or empty, the area
                                        // stays visible with nothing loaded into it.
                                        if (AppSettings.showAds.equals("yes")) {
                                            DownloadMusicBinding downloadMusicBinding = this.binding;
                                            if (downloadMusicBinding != null) {
                                                downloadMusicBinding.layoutAds.setVisibility(0);
                                                if (AppSettings.showMoreApps.equals("yes")) {
                                                    if (GetKeyData.INSTANCE.getMoreapp_list() != null && GetKeyData.INSTANCE.getMoreapp_list().size() > 0) {
                                                        DownloadMusicBinding downloadMusicBinding2 = this.binding;
                                                        if (downloadMusicBinding2 != null) {
                                                            FrameLayout frameLayout3 = downloadMusicBinding2.smallNative;
                                                            NullChecks.checkNotNullExpressionValue(frameLayout3, "smallNative");
                                                            loadMoreAppAd(this, frameLayout3);
                                                        } else {
                                                            NullChecks.throwUninitializedPropertyAccessException("faviroteBinding");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    // The native ad unit ID is checked for null by
                                                    // NullChecks before the AdLoader is built with it.
                                                    str = AppSettings.nativeAdId;
                                                    NullChecks.checkNotNull(str);
                                                    AdLoader.Builder builder = new AdLoader.Builder(this, str);
                                                    Bundle bundle = new Bundle();
                                                    // AppSettings.maxAdContentRating reaches AdMob as
                                                    // the max_ad_content_rating network extra, attached
                                                    // through AdMobAdapter.
                                                    bundle.putString("max_ad_content_rating", AppSettings.maxAdContentRating);
                                                    AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                                                    NullChecks.checkNotNullExpressionValue(build, "build(...)");
                                                    // NativeAdListener2 handles the loaded native ad and
                                                    // AdListenerImpl2 handles the load events; both are
                                                    // built with this activity.
                                                    builder.forNativeAd(new NativeAdListener2(this, this, 22)).withAdListener(new AdListenerImpl2(this, this, 1)).build().loadAd(build);
                                                }
                                            } else {
                                                NullChecks.throwUninitializedPropertyAccessException("faviroteBinding");
                                                throw null;
                                            }
                                        } else {
                                            DownloadMusicBinding downloadMusicBinding3 = this.binding;
                                            if (downloadMusicBinding3 != null) {
                                                downloadMusicBinding3.layoutAds.setVisibility(8);
                                            } else {
                                                NullChecks.throwUninitializedPropertyAccessException("faviroteBinding");
                                                throw null;
                                            }
                                        }
                                        DownloadMusicBinding downloadMusicBinding4 = this.binding;
                                        if (downloadMusicBinding4 != null) {
                                            // Vertical, non-reversed list; orientation 1 is
                                            // RecyclerView.VERTICAL.
                                            downloadMusicBinding4.musicRcy.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                            List<FaviroteModel> list = this.favorites;
                                            // An empty or null list shows layEmpty and hides the
                                            // RecyclerView; otherwise the visibility is reversed,
                                            // and only on that path is the adapter created.
                                            if (list == null || list.size() <= 0) {
                                                DownloadMusicBinding downloadMusicBinding5 = this.binding;
                                                if (downloadMusicBinding5 != null) {
                                                    downloadMusicBinding5.layEmpty.setVisibility(0);
                                                    DownloadMusicBinding downloadMusicBinding6 = this.binding;
                                                    if (downloadMusicBinding6 != null) {
                                                        downloadMusicBinding6.musicRcy.setVisibility(8);
                                                    } else {
                                                        str = "faviroteBinding";
                                                        NullChecks.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                } else {
                                                    str = "faviroteBinding";
                                                    NullChecks.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                }
                                            } else {
                                                DownloadMusicBinding downloadMusicBinding7 = this.binding;
                                                if (downloadMusicBinding7 != null) {
                                                    downloadMusicBinding7.layEmpty.setVisibility(8);
                                                    DownloadMusicBinding downloadMusicBinding8 = this.binding;
                                                    if (downloadMusicBinding8 != null) {
                                                        downloadMusicBinding8.musicRcy.setVisibility(0);
                                                        List<FaviroteModel> list2 = this.favorites;
                                                        ActionCallback action = new ActionCallback(this, 1);
                                                        // The adapter is handed the favorites list reference
                                                        // together with an ActionCallback bound to this
                                                        // activity.
                                                        this.favoriteAdapter = new MediaListAdapter(this, list2, action);
                                                        // Stable IDs must be set before the adapter is
                                                        // attached, because RecyclerView rejects the change
                                                        // once observers are registered; this is why the
                                                        // call comes before setAdapter.
                                                        this.favoriteAdapter.setHasStableIds(true);
                                                        DownloadMusicBinding downloadMusicBinding9 = this.binding;
                                                        if (downloadMusicBinding9 != null) {
                                                            RecyclerView recyclerView = downloadMusicBinding9.musicRcy;
                                                            MediaListAdapter mediaListAdapter = this.favoriteAdapter;
                                                            if (mediaListAdapter != null) {
                                                                recyclerView.setAdapter(mediaListAdapter);
                                                            } else {
                                                                str = "favoriteAdapter";
                                                                NullChecks.throwUninitializedPropertyAccessException(str);
                                                                throw null;
                                                            }
                                                        } else {
                                                            str = "faviroteBinding";
                                                            NullChecks.throwUninitializedPropertyAccessException(str);
                                                            throw null;
                                                        }
                                                    } else {
                                                        str = "faviroteBinding";
                                                        NullChecks.throwUninitializedPropertyAccessException(str);
                                                        throw null;
                                                    }
                                                } else {
                                                    str = "faviroteBinding";
                                                    NullChecks.throwUninitializedPropertyAccessException(str);
                                                    throw null;
                                                }
                                            }
                                            DownloadMusicBinding downloadMusicBinding10 = this.binding;
                                            if (downloadMusicBinding10 != null) {
                                                // The on-screen back button and the system back
                                                // dispatcher each get a handler; the callback is
                                                // tied to this activity's lifecycle, so it is
                                                // removed when the activity is destroyed.
                                                ClickHandler2 clickHandler = new ClickHandler2(this, 3);
                                                downloadMusicBinding10.backBtn.setOnClickListener(clickHandler);
                                                BackPressCallback backPressCallback = new BackPressCallback(this,3);
                                                getOnBackPressedDispatcher().addCallback(this, backPressCallback);
                                                return;
                                            }
                                            str = "faviroteBinding";
                                            NullChecks.throwUninitializedPropertyAccessException(str);
                                            throw null;
                                        }
                                        str = "faviroteBinding";
                                        NullChecks.throwUninitializedPropertyAccessException(str);
                                        throw null;
                                    }
                                } else {
                                    id = R.id.title;
                                }
                            } else {
                                id = R.id.smallNative;
                            }
                        } else {
                            id = R.id.musicRcy;
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup failed; id still holds that view's ID, and
        // getResourceName turns it into the resource name used in the message.
        String concat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(concat);
    }

    /**
     * recreate reruns onCreate, so favourites are queried again, and the analytics event, the
     * interstitial call and the ad load all repeat each time the screen comes back after being
     * stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the favourites player, which may have changed the list
        recreate();
    }
}
