/*
 * Shows the online song list and manages the screen's ads, system bar colours and storage
 * permission flow. onCreate sets the locale, inflates the binding, requests an adaptive banner
 * when online, may show an interstitial, and then either starts song loading or builds the list
 * from the shared AppSettings.songList through updateEmptyState. Button and search handling is
 * handed to shared listener classes, each given this activity and an index. The permission path
 * goes from requestStoragePermissionWithDelay to onRequestPermissionsResult under request code
 * 1011. That callback either asks again or, once the system no longer offers a rationale, opens
 * showPermissionDialog to send the user to app settings.
 */
package com.selvotia.songdownloadermp3downloader.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.selvotia.songdownloadermp3downloader.ActivityOnlineMusicBinding
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.BaseActivity
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.ActionCallback
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2
import com.selvotia.songdownloadermp3downloader.ClickListener
import com.selvotia.songdownloadermp3downloader.DialogPermissionBinding
import com.selvotia.songdownloadermp3downloader.EditorActionListener
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.MultiTypeAdapter
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.SearchTextWatcher
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

class OnlineMusicActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other member reads it, so it must not be touched earlier.
     */
    lateinit var onlineMusicBinding: ActivityOnlineMusicBinding
    /**
     * Holds a reference to this same instance, set in onCreate, and exposed as a plain field for
     * Java callers.
     */
    @JvmField var activity: OnlineMusicActivity? = null
    /**
     * Stays null until updateEmptyState finds a non-empty song list, so onResume must treat it as
     * optional.
     */
    @JvmField var adapter: MultiTypeAdapter? = null
    var YOUR_ID: String? = null
    /**
     * Remembers the last settings dialog so that a second denial result does not stack another
     * copy while one is showing.
     */
    var permissionDialog: Dialog? = null
    var bannerLayout: LinearLayout? = null
    var adView: AdView? = null
    var adFrame: FrameLayout? = null
    @JvmField var likedChoices: ArrayList<String>? = ArrayList()
    @JvmField var dislikedChoices: ArrayList<String>? = ArrayList()
    @JvmField var likeReportText = ""
    @JvmField var dislikeReportText = ""
    @JvmField var code = 4


    /**
     * Setup order matters: the locale is applied before inflation, the binding before any
     * findViewById, and the layout manager before an adapter can be attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passed to LocaleHelper.getLanguage, and setLocale applies the result before any view is
        // built.
        val languageCode: String = "en"
        LocaleHelper.setLocale(
            this,
            LocaleHelper.getLanguage(this, languageCode)
        )
        onlineMusicBinding = ActivityOnlineMusicBinding.inflate(layoutInflater, null, false)
        setContentView(onlineMusicBinding.root)
        activity = this
        bannerLayout = findViewById<LinearLayout?>(R.id.ll_banner)
        val adText = findViewById<TextView?>(R.id.banner_txt)

        adFrame = findViewById<FrameLayout?>(R.id.frm_layout)


        // The banner is only built and requested when LocaleHelper reports the device online.
        if (LocaleHelper.isOnline(this@OnlineMusicActivity)) {
            val bannerId = AppSettings.bannerAdUnitId
            // Read with !! here so a missing ll_banner view fails before the ad is built, and the
            // same container is handed to the ad listener.
            val parentLayout = bannerLayout!!


            adView = AdView(this).apply {
                // The !! throws if AppSettings has no banner unit id.
                adUnitId = bannerId!!

                val extras = android.os.Bundle().apply {
                    // These extras travel to the AdMob adapter with the request: a collapsible
                    // banner anchored at the bottom and the configured maximum content rating.
                    putString("collapsible", "bottom")
                    putString("max_ad_content_rating", AppSettings.maxAdContentRating)
                }

                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()

                // Set adaptive ad size based on the banner width, or the screen width before layout
                val metrics = DisplayMetrics()
                this@OnlineMusicActivity.windowManager.defaultDisplay.getMetrics(metrics)
                val density = metrics.density
                val layoutWidth = bannerLayout!!.width.toFloat()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this@OnlineMusicActivity,
                    ((if (layoutWidth == 0.0f) metrics.widthPixels.toFloat() else layoutWidth) / density).toInt()
                )
                setAdSize(adSize)
                loadAd(adRequest)
                // The listener is set after loadAd and receives the banner container, this
                // activity and the index 4.
                setAdListener(
                    AdListenerImpl2(
                        parentLayout,
                        this@OnlineMusicActivity,
                        4
                    )
                )
            }

        }

        // On API 23 to 25 only the light status bar flag is set. On 26 and above the value is
        // overwritten with both light flags combined, so dark icons also appear in the navigation
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= 26) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // The navigation bar is only recoloured in this branch. Both branches set the same status
        // bar colour.
        if (Build.VERSION.SDK_INT > 23) {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.online_status)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.online_status)
        } else {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.online_status)
        }


        // One-shot flag: when set, this creation skips the interstitial and clears the flag, so
        // the next creation shows it again.
        if (AppSettings.skipOnCreateTracking) {
            AppSettings.skipOnCreateTracking = false
        } else {
            InterstitialAdManager.showInterstitial(this, "online_oncreate")
        }

        EventLogger.logEvent(AppContextHolder.getAnalytics(), "online_onCreate")


        // Orientation 1 is RecyclerView's vertical orientation, not reversed.
        onlineMusicBinding.musicRcy.setLayoutManager(LinearLayoutManager(this, 1, false))
        // A null shared list means nothing has been loaded yet, so loading is delegated. An
        // existing list, even an empty one, is shown straight away.
        if (AppSettings.songList == null) ClickListener.loadSongs(this) else updateEmptyState()
        // The shared listener classes pick their action by the index passed in
        onlineMusicBinding.backBtn.setOnClickListener(ClickListener(this, 0))
        onlineMusicBinding.downloadBtn.setOnClickListener(ClickListener(this, 1))
        onlineMusicBinding.layRefresh.setOnClickListener(ClickListener(this, 2))
        onlineMusicBinding.laySback.setOnClickListener(ClickListener(this, 3))
        onlineMusicBinding.laySearch.setOnClickListener(ClickListener(this, 4))
        onlineMusicBinding.searchView.setOnEditorActionListener(EditorActionListener(this, 0))
        onlineMusicBinding.searchView.addTextChangedListener(SearchTextWatcher(this, 0))
        getOnBackPressedDispatcher().addCallback(this, BackPressCallback(this, 8))
    }

    /**
     * When no view is given, the token comes from a new, unattached View, so the call hides the
     * keyboard only if a token is actually present.
     */
    fun hideKeyboard(view: View?, activity: Activity) {
        (activity
            .getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(if (view != null) view.getWindowToken() else View(activity).getWindowToken(), 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 1011 are handled, which is the code
        // requestStoragePermissionWithDelay uses, and an empty result array is ignored.
        if (requestCode != 1011) {
            return
        }
        if (grantResults.size == 0) {
            return
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // A first result other than 0 (PERMISSION_GRANTED) counts as a denial. On API 33 and
            // above only READ_MEDIA_AUDIO is considered.
            if (grantResults.size <= 0 || grantResults[0] != 0) {
                // No rationale after a denial means the system will not show the prompt again, so
                // the settings dialog is shown unless one is already visible. Otherwise the
                // permission is requested again.
                if (!PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO")) {
                    if (permissionDialog == null || !permissionDialog!!.isShowing) {
                        showPermissionDialog()
                    }
                } else {
                    requestStoragePermissionWithDelay()
                }
            } else {
                // On a grant, the three ad flags raised for the prompt are cleared at once, before
                // the confirmation toast.
                OpenAppManager.wasShowingAd = false
                OpenAppManager.isAdDisabled = false
                OpenAppManager.isShowingAd = false
                Toast.makeText(
                    this,
                    resources.getString(R.string.per_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (grantResults.size <= 0 || grantResults[0] != 0) {
            // Before API 33 the settings dialog is shown only when neither read nor write offers a
            // rationale. If either one does, the request is repeated.
            val canRead = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
            val canWrite = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            if (!canRead && !canWrite) {
                if (permissionDialog == null || !permissionDialog!!.isShowing) {
                    showPermissionDialog()
                }
            } else {
                requestStoragePermissionWithDelay()
            }
        } else {
            OpenAppManager.wasShowingAd = false
            OpenAppManager.isAdDisabled = false
            OpenAppManager.isShowingAd = false
            Toast.makeText(
                this,
                resources.getString(R.string.per_toast),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Before API 33 both read and write must be granted; one granted permission alone returns
     * false.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val readResult = PermissionHelper.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val writeResult = PermissionHelper.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            readResult == PackageManager.PERMISSION_GRANTED &&
                    writeResult == PackageManager.PERMISSION_GRANTED
        }
    }

    fun showPermissionDialog() {
        // The new dialog is stored in permissionDialog before it is shown, so the isShowing checks
        // in onRequestPermissionsResult can see it.
        val d = Dialog(this@OnlineMusicActivity).apply { permissionDialog = this }
        val binding = DialogPermissionBinding.inflate(LayoutInflater.from(this))
        d.setContentView(binding.root)
        d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back nor an outside touch can close the dialog, so its two buttons are the only
        // ways out.
        d.setCancelable(false)
        d.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        d.setCanceledOnTouchOutside(false)
        d.window!!.setGravity(Gravity.BOTTOM)
        d.show()
        // The flags are raised while the dialog opens, and a main-looper post clears all three 500
        // ms later whether or not the dialog is still open.
        OpenAppManager.wasShowingAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed({
            OpenAppManager.wasShowingAd = false
            OpenAppManager.isAdDisabled = false
            OpenAppManager.isShowingAd = false
        }, 500L)
        // Dismissal, whether from close or from allow before the settings screen opens, raises the
        // same flags again and clears them 500 ms later.
        d.setOnDismissListener { dialog: DialogInterface? ->
            OpenAppManager.wasShowingAd =
                true
            OpenAppManager.isAdDisabled = true
            Handler(Looper.getMainLooper()).postDelayed({
                OpenAppManager.wasShowingAd =
                    false
                OpenAppManager.isAdDisabled = false
                OpenAppManager.isShowingAd = false
            }, 500)
        }
        binding.closeButton.setOnClickListener { v: View? -> d.dismiss() }
        binding.allowButton.setOnClickListener { v: View? ->
            // the permission was denied for good: only the app's settings can grant it now
            d.dismiss()
            // Opens this package's app details screen with request code 1001; nothing in this
            // class reads that result.
            startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)), 1001)
        }
    }

    /**
     * The permission request itself is sent immediately; only the clearing of the ad flags waits
     * 500 ms.
     */
    fun requestStoragePermissionWithDelay() {
        OpenAppManager.wasShowingAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed({
            OpenAppManager.wasShowingAd = false
            OpenAppManager.isAdDisabled =
                false
            OpenAppManager.isShowingAd = false
        }, 500)
        if (Build.VERSION.SDK_INT >= 33) {
            val rationale = PermissionHelper.shouldShowRequestPermissionRationale(
                this, Manifest.permission.READ_MEDIA_AUDIO
            )
            // Uses code 1011 so that onRequestPermissionsResult processes the answer.
            PermissionHelper.requestPermissions(
                this, arrayOf<String?>(
                    Manifest.permission.READ_MEDIA_AUDIO
                ),
                1011
            )
        } else {
            if (PermissionHelper.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PermissionHelper.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            // Write and read are requested together in one prompt under the same code, and
            // hasStoragePermission needs both granted.
            PermissionHelper.requestPermissions(
                this, arrayOf<String?>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1011
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // needsRefresh is consumed once: it is reset before notifying, and nothing happens if no
        // adapter has been built yet.
        if (AppSettings.needsRefresh) {
            AppSettings.needsRefresh = false
            val recyclerAdapter: RecyclerView.Adapter<*>? = adapter
            recyclerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Requires AppSettings.songList to be non-null, because the !! throws otherwise. onCreate only
     * calls this when the list exists.
     */
    fun updateEmptyState() {
        if (AppSettings.songList!!
                .isEmpty()
        ) {
            // An empty list hides the RecyclerView and shows the empty layout but leaves any
            // previous adapter attached.
            onlineMusicBinding.musicRcy.setVisibility(View.GONE)
            onlineMusicBinding.layEmpty.setVisibility(View.VISIBLE)
        } else {
            onlineMusicBinding.musicRcy.setVisibility(View.VISIBLE)
            onlineMusicBinding.layEmpty.setVisibility(View.GONE)
            // A fresh adapter is built on every non-empty call, wrapping the shared list directly,
            // with null as its third argument and an ActionCallback with index 3.
            adapter = MultiTypeAdapter(
                this,
                AppSettings.songList!!,
                null,
                ActionCallback(this, 3)
            )
            onlineMusicBinding.musicRcy.setAdapter(adapter)
        }
    }
}
