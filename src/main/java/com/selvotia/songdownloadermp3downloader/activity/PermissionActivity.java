/*
 * Runs the permission screen that asks for media or storage access and, on API 33 and above,
 * notification access, then opens MainActivity once the needed permissions are granted. onCreate
 * binds the layout and attaches PermissionClickListener instances to the allow and deny buttons.
 * The flow then runs through requestStoragePermissions, onRequestPermissionsResult and the two
 * bottom dialogs, and onResume and onActivityResult check again when the user comes back.
 * OpenAppManager's static ad flags are shared state: they are set while a system prompt or dialog
 * opens and cleared just before leaving for MainActivity. Storage requests use request code 1011
 * and notification requests use 1111.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.BottomSheetBinding;
import com.selvotia.songdownloadermp3downloader.DelayedAdFlagSetter;
import com.selvotia.songdownloadermp3downloader.DialogPermissionBinding;
import com.selvotia.songdownloadermp3downloader.DismissListener;
import com.selvotia.songdownloadermp3downloader.EventLogger;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.MyScreenOnOffReceiver;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.PermissionBinding;
import com.selvotia.songdownloadermp3downloader.PermissionClickListener;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;


public final class PermissionActivity extends BaseActivity {
    /**
     * Cleared when the cancelable dialog opens. This class never reads it.
     */
    public boolean awaitingResult;
    /**
     * Null until the first storage refusal without rationale. It is kept so
     * onRequestPermissionsResult can check isShowing and avoid opening a second copy.
     */
    public Dialog cancelableDialog;
    /**
     * Same role as cancelableDialog, but for a notification refusal. Null until
     * showNonCancelableDialog first runs.
     */
    public Dialog nonCancelableDialog;
    /**
     * Assigned in onCreate only after all three required child views are found. Later reads
     * re-check for null and throw through throwUninitialized.
     */
    public PermissionBinding permissionBinding;
    /**
     * One-shot flag for onResume. It is cleared before the checks, so only the first resume after
     * it is set re-evaluates permissions.
     */
    public boolean returnedFromSettings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the stored language before inflating, so strings in this layout resolve in that
        // locale. "en" is passed as the fallback.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        View view = getLayoutInflater().inflate(R.layout.activity_permition2, null, false);
        LinearLayout root = (LinearLayout) view;
        // missingId always holds the id of the next view being looked up, and each successful
        // lookup advances it. If perAllow is absent, missingId is R.id.perAllow when the loop
        // falls through, and the exception at the end names that view.
        int missingId = R.id.lay_permition;
        RelativeLayout permissionLayout = (RelativeLayout) NullChecks.findChildViewById(R.id.lay_permition, view);
        if (permissionLayout != null) {
            missingId = R.id.perAllow;
            LinearLayout allowLayout = (LinearLayout) NullChecks.findChildViewById(R.id.perAllow, view);
            if (allowLayout != null) {
                missingId = R.id.perDeny;
                LinearLayout denyLayout = (LinearLayout) NullChecks.findChildViewById(R.id.perDeny, view);
                if (denyLayout != null) {
                    // root fills both the binding's root slot and its next slot. The two button
                    // layouts become allowButton and denyButton.
                    this.permissionBinding = new PermissionBinding(root, root, permissionLayout, allowLayout, denyLayout, 7);
                    setContentView(root);

                    // Edge-to-edge: the layout draws behind the system bars and pads itself by their insets
                    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

                    PermissionBinding permissionBinding = this.permissionBinding;
                    if (permissionBinding == null) {
                        NullChecks.throwUninitialized("permissionbinding");
                        throw null;
                    }
                    LinearLayout rootLayout = (LinearLayout) permissionBinding.root;
                    // Pads the root by the system bar insets and returns the insets unconsumed.
                    // For example, a 24px status bar and a 48px navigation bar give top padding 24
                    // and bottom padding 48, with left and right usually 0.
                    ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (insetsView, insets) -> {
                        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        insetsView.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                        return insets;
                    });
                    // When LocaleHelper reports "hh", the same value passed here as its fallback,
                    // "en" is written under "mudownLunnn". apply() writes the change to disk
                    // asynchronously.
                    if (LocaleHelper.getLanguage(this, "hh").equals("hh")) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        editor.putString("mudownLunnn", "en");
                        editor.apply();
                    }
                    // Registers for both SCREEN_OFF and SCREEN_ON. The receiver is registered
                    // against this activity's context.
                    MyScreenOnOffReceiver screenOffReceiver = new MyScreenOnOffReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    filter.addAction("android.intent.action.SCREEN_ON");
                    registerReceiver(screenOffReceiver, filter);
                    // Resets all three ad flags on entry to this screen. An OpenAppManager is
                    // created only when no app-open ad is held yet.
                    OpenAppManager.isAdDisabled = false;
                    OpenAppManager.wasShowingAd = false;
                    OpenAppManager.isShowingAd = false;
                    if (OpenAppManager.appOpenAd == null) {
                        new OpenAppManager(AppContextHolder.getApp());
                    }
                    EventLogger.logEvent(AppContextHolder.getAnalytics(), "permission_oncreate");
                    PermissionBinding permissionBinding2 = this.permissionBinding;
                    if (permissionBinding2 == null) {
                        NullChecks.throwUninitialized("permissionbinding");
                        throw null;
                    }
                    // Each button gets its own PermissionClickListener holding this activity. The
                    // allow button is built with 0 and the deny button with 1.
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
                    // Passing this activity as owner ties the back callback to its lifecycle, so
                    // the dispatcher drops it when the activity is destroyed.
                    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 10));
                    return;
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName gives the full
        // "package:type/name" form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Creates a new Dialog on every call and replaces the field, which is why callers check
     * isShowing first. The dialog has a transparent background, full width (-1) and wrap-content
     * height (-2), and sits at the bottom (gravity 80). Back can close it, but touches outside
     * cannot.
     */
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
        // Sets the ad flags while the dialog opens, then posts a DelayedAdFlagSetter to the main
        // thread 500 ms later.
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdFlagSetter(13), 500);
        Dialog dialog8 = this.cancelableDialog;
        NullChecks.checkNotNull(dialog8);
        // The dismiss listener is attached after show(). The close and allow views get listeners
        // built with 3 and 4.
        dialog8.setOnDismissListener(new DismissListener(19));
        ((ImageView) bottomSheetBinding.closeButton).setOnClickListener(new PermissionClickListener(this, 3));
        ((LinearLayout) bottomSheetBinding.allowButton).setOnClickListener(new PermissionClickListener(this, 4));
    }

    /**
     * Uses the same window setup as showCancelableDialog, but with setCancelable(false), so
     * neither back nor an outside touch closes it. Its action button gets a listener built with 2.
     */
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

    /**
     * Sets the ad flags before the system prompt appears. API 33 and above asks for the three
     * READ_MEDIA permissions in the order images, video, audio. Lower levels ask for write then
     * read external storage. Both use 1011, so the same result branch handles either set. The
     * rationale calls' return values are not used here.
     */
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

    /**
     * Always requested under 1111. In this class it is only reached from paths that run on API 33
     * and above.
     */
    public final void requestNotificationPermission() {
        PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
        String[] strArr = {"android.permission.POST_NOTIFICATIONS"};
        PermissionHelper.requestPermissions(this, strArr, 1111);
    }

    /**
     * Returns true only when every permission for the running API level reports 0
     * (PERMISSION_GRANTED). On API 33 and above that means all three media permissions. Below that
     * it means both read and write external storage.
     */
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
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "permission_onResume");
        if (this.returnedFromSettings) {
            this.returnedFromSettings = false;
            // If storage is granted, API 33 and above also needs notification permission before
            // moving on. If storage is not granted, the system prompt is shown again.
            if (hasStoragePermissions()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    int checkSelfPermission = PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
                    if (checkSelfPermission != 0) {
                        requestNotificationPermission();
                        return;
                    }
                    // Clears the ad flags before leaving so the next screen does not start in the
                    // suppressed state. The toast length 0 is LENGTH_SHORT.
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
        // The request code here pairs the result with the call that issued it: 1011 for storage
        // and 1111 for notifications.
        NullChecks.checkNotNullParameter(strArr, "permissions");
        NullChecks.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i10, strArr, iArr);
        if (i10 == 1011) {
            // An empty result array arrives when the request is interrupted. Nothing is done in
            // that case, so the user stays on this screen.
            if (iArr.length == 0) return;
            if (Build.VERSION.SDK_INT >= 33) {
                // Results follow the request order (images, video, audio). Any value other than 0
                // takes the refusal path.
                if (iArr.length <= 0 || iArr[0] != 0 || iArr[1] != 0 || iArr[2] != 0) {
                    boolean isImagesPermanentlyDenied = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES");
                    boolean isAudioPermanentlyDenied = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO");
                    boolean isVideoPermanentlyDenied = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_VIDEO");
                    // If any of the three permissions reports rationale true, the request is sent
                    // again. Otherwise the cancelable dialog opens, unless one is already visible.
                    // For example, after a first denial rationale is true, so the prompt returns.
                    // After "don't ask again" all three are false, so the dialog opens.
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
                boolean isWriteStoragePermanentlyDenied = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                boolean isReadStoragePermanentlyDenied = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
                // Uses the same rationale rule as the API 33 branch: true for either permission
                // re-requests, and false for both opens the cancelable dialog.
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
            // Notification granted means every required permission is in place, so the activity
            // leaves for MainActivity.
            if (iArr.length > 0 && iArr[0] == 0) {
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                Toast.makeText(this, getResources().getString(R.string.per_toast), 0).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                requestNotificationPermission();
            } else if (this.nonCancelableDialog == null) {
                showNonCancelableDialog();
            } else if (!this.nonCancelableDialog.isShowing()) {
                showNonCancelableDialog();
            }
        }
    }

    @Override
    public final void onActivityResult(int i10, int i11, Intent intent) {
        super.onActivityResult(i10, i11, intent);
        // For request code 1001, the resultCode and data are ignored. The outcome depends only on
        // the current permission state and follows the same branching as onResume.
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
