/*
 * Runs the first-launch intro: it records the intro as shown in default shared preferences, styles
 * the system bars, and fills a ViewPager with three fragments through IntroPagerAdapter. The
 * activity, the pager and the screen height are kept in static fields. During creation, while the
 * pager is on its first page, it either requests a native ad or posts a delayed runnable, and a
 * page-change listener handles later swipes. Back press leaves the intro for MainActivity when the
 * storage or media permissions are granted, and for PermissionActivity otherwise.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.DispatchRunnable;
import com.selvotia.songdownloadermp3downloader.StartFragment;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.IntroFragment;
import androidx.fragment.app.FragmentManager;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.IntroPagerAdapter;
import com.selvotia.songdownloadermp3downloader.AdUtils;
import com.selvotia.songdownloadermp3downloader.PageChangeListener;
import com.selvotia.songdownloadermp3downloader.NativeAdHelper;
import com.selvotia.songdownloadermp3downloader.IntroItemFragment;

public final class IntroActivity extends BaseActivity {
    /**
     * Guards the first-page ad step: onCreate resets it to false and sets it to true as soon as
     * that step starts.
     */
    public boolean initialized;
    public boolean pendingRedirect;

    /**
     * Display height in pixels, written in onCreate from the default display's metrics.
     */
    public static int screenHeight = 0;
    @SuppressLint("StaticFieldLeak")
    public static IntroActivity instance;

    public static ViewPager viewPager;

    public IntroPagerAdapter pagerAdapter;

    /**
     * On API 33+ all three READ_MEDIA permissions must be granted (0 is
     * PackageManager.PERMISSION_GRANTED); below that, both external storage permissions must be.
     * Either way the intro finishes, so back does not return to it.
     */
    @Override
    public final void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            int result = PermissionHelper.checkSelfPermission(IntroActivity.this, "android.permission.READ_MEDIA_IMAGES");
            int result1 = PermissionHelper.checkSelfPermission(IntroActivity.this, "android.permission.READ_MEDIA_VIDEO");
            int result2 = PermissionHelper.checkSelfPermission(IntroActivity.this, "android.permission.READ_MEDIA_AUDIO");
            if (result == 0 && result1 == 0 && result2 == 0){
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                finish();
            }else {
                startActivity(new Intent(IntroActivity.this, PermissionActivity.class));
                finish();
            }
        }else {
            int result = PermissionHelper.checkSelfPermission(IntroActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
            int result1 = PermissionHelper.checkSelfPermission(IntroActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (result == 0 && result1 == 0){
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                finish();
            }else {
                startActivity(new Intent(IntroActivity.this, PermissionActivity.class));
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        setContentView(R.layout.activity_intro);
        this.initialized = false;
        this.pendingRedirect = false;
        instance = this;
        // remember that the intro has been shown
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("introScreenShow", true);
        editor.apply();

        // screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // On API 26+ the second call replaces the first with both light flags together; above
            // API 23 the navigation bar is coloured bgcolor and the status bar white.
            if (sdk >= Build.VERSION_CODES.O){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
        if (sdk > Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
            getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.bgcolor));
        }else {
            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
        }


        ViewPager findViewById = findViewById(R.id.imgViewPager);
        NullChecks.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // The pager is kept in the static viewPager field.
        viewPager = findViewById;

        boolean booleanExtra = getIntent().getBooleanExtra("fromUpdate", false);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        NullChecks.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // Pages are added in order: IntroFragment, then IntroItemFragment, then StartFragment,
        // giving three pages.
        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(supportFragmentManager);
        this.pagerAdapter = introPagerAdapter;
        IntroFragment introFragment = new IntroFragment();

        introPagerAdapter.fragmentList.add(introFragment);

        IntroPagerAdapter introPagerAdapter2 = this.pagerAdapter;
        NullChecks.checkNotNull(introPagerAdapter2);

        IntroItemFragment introItemFragment = new IntroItemFragment();

        introPagerAdapter2.fragmentList.add(introItemFragment);


        IntroPagerAdapter introPagerAdapter3 = this.pagerAdapter;
        NullChecks.checkNotNull(introPagerAdapter3);
        StartFragment introLastFragment = new StartFragment();
        introPagerAdapter3.fragmentList.add(introLastFragment);
        AdUtils.getImageViewPager().setAdapter(this.pagerAdapter);
        // An offscreen limit of 3 keeps all three pages alive, instead of the default of one page
        // on each side.
        AdUtils.getImageViewPager().setOffscreenPageLimit(3);
        // Runs only while the pager is on page 0 and the step has not yet run. With a native ad
        // already held in AppSettings, a new one is requested only if
        // IntroItemFragment.adContainer exists; otherwise a DispatchRunnable is posted to run
        // after 1000 ms.
        if (AdUtils.getImageViewPager().getCurrentItem() == 0 && !this.initialized) {
            if (AppSettings.nativeAd != null) {
                this.initialized = true;
                if (IntroItemFragment.adContainer != null) {
                    NativeAdHelper.loadNativeAd(this, AppSettings.adId);
                }
            } else {
                this.initialized = true;
                new Handler().postDelayed(new DispatchRunnable(this, 18), 1000L);
            }
        }
        // The listener is added after the adapter is attached, so later page changes go to
        // PageChangeListener.
        AdUtils.getImageViewPager().addOnPageChangeListener(new PageChangeListener(this));
    }
}
