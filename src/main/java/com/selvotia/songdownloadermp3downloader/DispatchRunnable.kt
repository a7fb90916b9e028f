package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity
import com.selvotia.songdownloadermp3downloader.activity.MainActivity
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData
import com.selvotia.songdownloadermp3downloader.wp.SelectFolderActivity
import com.selvotia.songdownloadermp3downloader.wp.ShowImageActivity
import java.util.ArrayList

class DispatchRunnable(private val target: Any?, private val type: Int) : Runnable {

    // Delivers a finished task's value to its listeners, or its error when there is no value.
    private fun notifyListeners() {
        val task = target as AsyncResultTask
        val result = task.result
        if (result != null) {
            val value = result.value
            if (value != null) {
                synchronized(task) {
                    for (listener in ArrayList(task.successListeners)) {
                        listener.onResult(value)
                    }
                }
            } else {
                task.notifyFailureListeners(result.exception)
            }
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                (target as ComponentActivity).invalidateOptionsMenu()
                return
            }
            1 -> {
                val holder = target as PendingRunnableHolder
                val runnable = holder.pendingRunnable
                if (runnable != null) {
                    runnable.run()
                    holder.pendingRunnable = null
                }
                return
            }
            2 -> {
                DeferredAction.perform(target as DeferredAction)
                return
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val views = target as ArrayList<View>
                TransitionViewUtils.setViewVisibility(views, 4)
                return
            }
            5 -> {
                Fragment.OooO00o(target as Fragment)
                return
            }
            6 -> {
                val owner = target as AppLifecycleOwner
                if (owner.resumedCount == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (owner.startedCount == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    owner.stopSent = true
                }
                return
            }
            7 -> {
                notifyListeners()
                return
            }
            8 -> {
                WorkInitializer.OooO0O0(target as WorkInitializer)
                return
            }
            9 -> {
                DefaultAnalyticsCollector.Ooooooo(target as DefaultAnalyticsCollector)
                return
            }
            10 -> {
                SsMediaSource.OooO00o(target as SsMediaSource)
                return
            }
            11 -> {
                CarouselLayoutManager.OooO0Oo(target as CarouselLayoutManager)
                return
            }
            13 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
                return
            }
            14 -> {
                val holder = target as StateHolder
                holder.setState(false)
                return
            }
            15 -> {
                // Writes the whole queue to preferences, each item followed by the separator.
                val queue = target as PreferencesQueue
                synchronized(queue.items) {
                    val editor: SharedPreferences.Editor = queue.preferences.edit()
                    val key = queue.queueName
                    val builder = StringBuilder()
                    for (item in queue.items) {
                        builder.append(item)
                        builder.append(queue.itemSeparator)
                    }
                    editor.putString(key, builder.toString()).commit()
                    return
                }
            }
            16 -> {
                val request = target as ServiceBindRequest
                request.intent.action
                request.taskCompletionSource.trySetResult(null)
                return
            }
            17 -> {
                val callback = target as Callback
                callback.invoke()
                return
            }
            18 -> {
                val activity = target as IntroActivity
                if (NativeAdFragment.loadedAd != null) {
                    NativeAdHelper.showAd(activity)
                }
                return
            }
            19 -> {
                val context: Context = target as MainActivity
                context.startActivity(Intent(context, SelectFolderActivity::class.java))
                return
            }
            20 -> {
                val activity = target as SearchMusicActivity
                activity.searchBinding.searchInput.requestFocus()
                val manager = activity.getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(activity.searchBinding.searchInput, 1)
                return
            }
            21 -> {
                val activity = target as WpVideoPlayerActivity
                AppConfig.fileDeleted = true
                Toast.makeText(activity, activity.resources.getString(R.string.delete_toast), 0).show()
                activity.onBackPressedDispatcher.OooO0O0()
                return
            }
            22 -> {
                val manager = target as OpenAppManager
                val ad: AppOpenAd = OpenAppManager.appOpenAd!!
                val activity: Activity = manager.currentActivity!!
                ad.show(activity)
                return
            }
            23 -> {
                val task = target as DeferredUiTask
                task.execute()
                return
            }
            24 -> {
                val refresh = target as DeferredListRefresh
                refresh.refresh()
                return
            }
            25 -> {
                val update = target as DeferredViewUpdate
                update.update()
                return
            }
            26 -> {
                val sync = target as DeferredStateSync
                sync.sync()
                return
            }
            27 -> {
                // Shows the more-apps list or a native ad when ads are turned on.
                val fragment: Fragment = target as NativeAdFragment
                if (!AppConfig.adsDisabled) {
                    if (AdUtils.isActive(AppConfig.nativeAdStatus)) {
                        val view: View = NativeAdFragment.adContainer!!
                        view.visibility = 0
                        if (AppConfig.showMoreApps == "yes") {
                            val data = GetKeyData
                            if (data.moreapp_list != null && data.moreapp_list!!.size > 0) {
                                val activity: FragmentActivity = fragment.requireActivity()
                                NativeAdHelper.showMoreApps(activity)
                            } else {
                                val layoutParams: ViewGroup.LayoutParams = NativeAdHelper.getAdLayout().layoutParams
                                val height = IntroActivity.screenHeight / 6
                                if (height > 0) {
                                    layoutParams.height = height
                                } else {
                                    layoutParams.height = 300
                                }
                                layoutParams.width = -1
                                NativeAdHelper.getAdLayout().layoutParams = layoutParams
                                val adId = AppConfig.nativeAdId
                                val activity: FragmentActivity = fragment.requireActivity()
                                NativeAdHelper.loadNativeAd(activity, adId)
                            }
                        } else {
                            val layoutParams: ViewGroup.LayoutParams = NativeAdHelper.getAdLayout().layoutParams
                            val height = IntroActivity.screenHeight / 6
                            if (height > 0) {
                                layoutParams.height = height
                            } else {
                                layoutParams.height = 300
                            }
                            layoutParams.width = -1
                            NativeAdHelper.getAdLayout().layoutParams = layoutParams
                            val adId = AppConfig.nativeAdId
                            val activity: FragmentActivity = fragment.requireActivity()
                            NativeAdHelper.loadNativeAd(activity, adId)
                        }
                    } else {
                        val view: View = NativeAdFragment.adContainer!!
                        view.visibility = 8
                    }
                }
                return
            }
            else -> {
                val activity = target as ShowImageActivity
                AppConfig.fileDeleted = true
                Toast.makeText(activity, activity.resources.getString(R.string.delete_toast), 0).show()
                activity.onBackPressedDispatcher.OooO0O0()
                return
            }
        }
    }
}
