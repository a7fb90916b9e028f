package com.selvotia.songdownloadermp3downloader.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvotia.songdownloadermp3downloader.App;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.BottomSheetBinding;
import com.selvotia.songdownloadermp3downloader.DarkModeDetector;
import com.selvotia.songdownloadermp3downloader.DelayedAdFlagSetter;
import com.selvotia.songdownloadermp3downloader.DialogPermissionBinding;
import com.selvotia.songdownloadermp3downloader.DismissListener;
import com.selvotia.songdownloadermp3downloader.EdgeApi23;
import com.selvotia.songdownloadermp3downloader.EdgeApi26;
import com.selvotia.songdownloadermp3downloader.EdgeApi29;
import com.selvotia.songdownloadermp3downloader.EdgeDefault;
import com.selvotia.songdownloadermp3downloader.EdgeToEdgeConfig;
import com.selvotia.songdownloadermp3downloader.EdgeToEdgeStrategy;
import com.selvotia.songdownloadermp3downloader.EventLogger;
import com.selvotia.songdownloadermp3downloader.InsetsListener;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.MyScreenOnOffReceiver;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.PermissionBinding;
import com.selvotia.songdownloadermp3downloader.PermissionChecker;
import com.selvotia.songdownloadermp3downloader.PermissionClickListener;
import com.selvotia.songdownloadermp3downloader.PermissionDismissListener;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.SystemBarColors;
import com.selvotia.songdownloadermp3downloader.SystemBarDefaults;
import com.selvotia.songdownloadermp3downloader.ViewInsets;
import com.selvotia.songdownloadermp3downloader.ViewRegistry;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

import java.util.WeakHashMap;

public final class PermissionActivity extends BaseActivity {
    public boolean awaitingResult;
    public Dialog cancelableDialog;
    public static final int DEFAULT_CODE = 0;
    public Dialog nonCancelableDialog;
    public PermissionBinding permissionBinding;
    public boolean returnedFromSettings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean z10 = AppSettings.flagEnabled;
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        View view = getLayoutInflater().inflate(R.layout.activity_permition2, null, false);
        LinearLayout root = (LinearLayout) view;
        int missingId = R.id.lay_permition;
        RelativeLayout permissionLayout = (RelativeLayout) NullChecks.findChildViewById(R.id.lay_permition, view);
        if (permissionLayout != null) {
            missingId = R.id.perAllow;
            LinearLayout allowLayout = (LinearLayout) NullChecks.findChildViewById(R.id.perAllow, view);
            if (allowLayout != null) {
                missingId = R.id.perDeny;
                LinearLayout denyLayout = (LinearLayout) NullChecks.findChildViewById(R.id.perDeny, view);
                if (denyLayout != null) {
                    this.permissionBinding = new PermissionBinding(root, root, permissionLayout, allowLayout, denyLayout, 7);
                    setContentView(root);

                    // Edge-to-edge setup of the system bars
                    int lightScrim = EdgeToEdgeConfig.defaultLightScrim;
                    int defaultColor = SystemBarColors.defaultColor;
                    DarkModeDetector detectDarkMode = SystemBarDefaults.detectDarkMode;
                    SystemBarColors statusBarStyle = new SystemBarColors(0, 0, detectDarkMode);
                    int navLightScrim = EdgeToEdgeConfig.defaultLightScrim;
                    int navDarkScrim = EdgeToEdgeConfig.defaultDarkScrim;
                    SystemBarColors navigationBarStyle = new SystemBarColors(navLightScrim, navDarkScrim, detectDarkMode);
                    View decorView = getWindow().getDecorView();
                    NullChecks.checkNotNullExpressionValue(decorView, "window.decorView");
                    Resources resources = decorView.getResources();
                    NullChecks.checkNotNullExpressionValue(resources, "view.resources");
                    boolean statusBarIsDark = (Boolean) detectDarkMode.invoke(resources);
                    Resources resources2 = decorView.getResources();
                    NullChecks.checkNotNullExpressionValue(resources2, "view.resources");
                    boolean navigationBarIsDark = (Boolean) detectDarkMode.invoke(resources2);
                    EdgeToEdgeStrategy strategy = EdgeToEdgeConfig.impl;
                    if (strategy == null) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 29) {
                            strategy = new EdgeApi29();
                        } else if (sdk >= 26) {
                            strategy = new EdgeApi26();
                        } else if (sdk >= 23) {
                            strategy = new EdgeApi23();
                        } else {
                            EdgeDefault edgeDefault = new EdgeDefault();
                            strategy = edgeDefault;
                            EdgeToEdgeConfig.impl = edgeDefault;
                        }
                    }
                    Window window = getWindow();
                    NullChecks.checkNotNullExpressionValue(window, "window");
                    strategy.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark);

                    PermissionBinding permissionBinding = this.permissionBinding;
                    if (permissionBinding == null) {
                        NullChecks.throwUninitialized("permissionbinding");
                        throw null;
                    }
                    LinearLayout rootLayout = (LinearLayout) permissionBinding.root;
                    InsetsListener insetsListener = new InsetsListener(28);
                    WeakHashMap viewMap = ViewRegistry.viewMap;
                    ViewInsets.setApplyInsetsListener(rootLayout, insetsListener);
                    if (LocaleHelper.getLanguage(this, "hh").equals("hh")) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        editor.putString("mudownLunnn", "en");
                        editor.apply();
                    }
                    MyScreenOnOffReceiver reciver = new MyScreenOnOffReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    filter.addAction("android.intent.action.SCREEN_ON");
                    registerReceiver(reciver, filter);
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isShowingAd = false;
                    if (OpenAppManager.appOpenAd == null) {
                        App app = App.instance;
                        AppContextHolder.getAppContext();
                        new OpenAppManager(AppContextHolder.getAppContext());
                    }
                    App app2 = App.instance;
                    EventLogger.logEvent(AppContextHolder.getAnalytics(), "permission_oncreate");
                    PermissionBinding permissionBinding2 = this.permissionBinding;
                    if (permissionBinding2 == null) {
                        NullChecks.throwUninitialized("permissionbinding");
                        throw null;
                    }
                    View allowButton = (LinearLayout) permissionBinding2.allowButton;
                    NullChecks.checkNotNull(allowButton);
                    allowButton.setOnClickListener(new PermissionClickListener(this, 0));
                    PermissionBinding permissionBinding3 = this.permissionBinding;
                    if (permissionBinding3 == null) {
                        NullChecks.throwUninitialized("permissionbinding");
                        throw null;
                    }
                    View denyButton = (LinearLayout) permissionBinding3.denyButton;
                    NullChecks.checkNotNull(denyButton);
                    denyButton.setOnClickListener(new PermissionClickListener(this, 1));
                    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 10));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showCancelableDialog() {
        this.cancelableDialog = new Dialog(this);
        DialogPermissionBinding bottomSheetBinding = DialogPermissionBinding.inflate(LayoutInflater.from(this));
        Dialog dialog = this.cancelableDialog;
        NullChecks.checkNotNull(dialog);
        dialog.setContentView(bottomSheetBinding.getRoot());
        Dialog dialog2 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        NullChecks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog3 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog3);
        dialog3.setCancelable(true);
        Dialog dialog4 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog4);
        Window window2 = dialog4.getWindow();
        NullChecks.checkNotNull(window2);
        window2.setLayout(-1, -2);
        Dialog dialog5 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog5);
        dialog5.setCanceledOnTouchOutside(false);
        Dialog dialog6 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog6);
        Window window3 = dialog6.getWindow();
        NullChecks.checkNotNull(window3);
        window3.setGravity(80);
        Dialog dialog7 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog7);
        dialog7.show();
        this.awaitingResult = false;
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdFlagSetter(13), 500);
        Dialog dialog8 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog8);
        dialog8.setOnDismissListener(new PermissionDismissListener(this, 0));
        ((ImageView) bottomSheetBinding.closeButton).setOnClickListener(new PermissionClickListener(this, 3));
        ((LinearLayout) bottomSheetBinding.allowButton).setOnClickListener(new PermissionClickListener(this, 4));
    }

    public final void showNonCancelableDialog() {
        this.nonCancelableDialog = new Dialog(this);
        BottomSheetBinding bottomSheetBinding = BottomSheetBinding.inflate(LayoutInflater.from(this));
        Dialog dialog = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog);
        dialog.setContentView(bottomSheetBinding.root);
        Dialog dialog2 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        NullChecks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog3 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog3);
        dialog3.setCancelable(false);
        Dialog dialog4 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog4);
        Window window2 = dialog4.getWindow();
        NullChecks.checkNotNull(window2);
        window2.setLayout(-1, -2);
        Dialog dialog5 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog5);
        dialog5.setCanceledOnTouchOutside(false);
        Dialog dialog6 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog6);
        Window window3 = dialog6.getWindow();
        NullChecks.checkNotNull(window3);
        window3.setGravity(80);
        Dialog dialog7 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog7);
        dialog7.show();
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdFlagSetter(12), 500);
        Dialog dialog8 = this.nonCancelableDialog;
        NullChecks.checkNotNull(dialog8);
        dialog8.setOnDismissListener(new DismissListener(18));
        PermissionClickListener clickListener = new PermissionClickListener(this, 2);
        bottomSheetBinding.actionButton.setOnClickListener(clickListener);
    }

    public final void requestStoragePermissions() {
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdFlagSetter(11), 500);
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES") && PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_VIDEO")) {
                PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO");
            }
            String[] strArr = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
            PermissionHelper.requestPermissions(this, strArr, 1011);
            return;
        }
        if (PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
        }
        String[] strArr2 = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        PermissionHelper.requestPermissions(this, strArr2, 1011);
    }

    public final void requestNotificationPermission() {
        PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
        String[] strArr = {"android.permission.POST_NOTIFICATIONS"};
        PermissionHelper.requestPermissions(this, strArr, 1111);
    }

    public final boolean hasStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            int checkSelfPermission = PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
            int checkSelfPermission2 = PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO");
            int checkSelfPermission3 = PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO");
            if (checkSelfPermission != 0 || checkSelfPermission2 != 0 || checkSelfPermission3 != 0) {
                return false;
            }
            return true;
        } else {
            int checkSelfPermission = PermissionHelper.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int checkSelfPermission2 = PermissionHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (checkSelfPermission != 0 || checkSelfPermission2 != 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        App app = App.instance;
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "permission_onResume");
        if (this.returnedFromSettings) {
            this.returnedFromSettings = false;
            if (hasStoragePermissions()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    int checkSelfPermission = PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
                    if (checkSelfPermission != 0) {
                        requestNotificationPermission();
                        return;
                    }
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.isShowingAd = false;
                    Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return;
                }
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
            requestStoragePermissions();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i10, String[] strArr, int[] iArr) {
        NullChecks.checkNotNullParameter(strArr, "permissions");
        NullChecks.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i10, strArr, iArr);
        if (i10 == 1011) {
            if (iArr.length == 0) return;
            if (Build.VERSION.SDK_INT >= 33) {
                if (iArr.length <= 0 || iArr[0] != 0 || iArr[1] != 0 || iArr[2] != 0) {
                    boolean isImagesPermanentlyDenied = PermissionChecker.isImagesPermanentlyDenied(this);
                    boolean isAudioPermanentlyDenied = PermissionChecker.isAudioPermanentlyDenied(this);
                    boolean isVideoPermanentlyDenied = PermissionChecker.isVideoPermanentlyDenied(this);
                    if (isImagesPermanentlyDenied || isAudioPermanentlyDenied || isVideoPermanentlyDenied) {
                        requestStoragePermissions();
                        return;
                    } else if (this.cancelableDialog == null) {
                        showCancelableDialog();
                        return;
                    } else if (!this.cancelableDialog.isShowing()) {
                        showCancelableDialog();
                        return;
                    } else {
                        return;
                    }
                } else if (PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                    requestNotificationPermission();
                    return;
                } else {
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.isShowingAd = false;
                    Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return;
                }
            } else if (iArr.length <= 0 || iArr[0] != 0) {
                boolean isWriteStoragePermanentlyDenied = PermissionChecker.isWriteStoragePermanentlyDenied(this);
                boolean isReadStoragePermanentlyDenied = PermissionChecker.isReadStoragePermanentlyDenied(this);
                if (isWriteStoragePermanentlyDenied || isReadStoragePermanentlyDenied) {
                    requestStoragePermissions();
                    return;
                } else if (this.cancelableDialog == null) {
                    showCancelableDialog();
                    return;
                } else if (!this.cancelableDialog.isShowing()) {
                    showCancelableDialog();
                    return;
                } else {
                    return;
                }
            } else {
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        } else if (i10 == 1111) {
            if (iArr.length > 0 && iArr[0] == 0) {
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (PermissionChecker.canRequestAgain(this)) {
                requestNotificationPermission();
            } else if (this.cancelableDialog == null) {
                showNonCancelableDialog();
            } else if (!this.cancelableDialog.isShowing()) {
                showNonCancelableDialog();
            }
        }
    }

    @Override
    public final void onActivityResult(int i10, int i11, Intent intent) {
        super.onActivityResult(i10, i11, intent);
        if (i10 == 1001) {
            if (hasStoragePermissions()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    int checkSelfPermission = PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
                    if (checkSelfPermission != 0) {
                        requestNotificationPermission();
                        return;
                    }
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.isShowingAd = false;
                    Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return;
                }
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
            requestStoragePermissions();
        }
    }
}
