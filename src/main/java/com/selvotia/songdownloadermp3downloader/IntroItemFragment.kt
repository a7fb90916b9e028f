/*
 * Builds the second intro page and publishes itself and its frame, ad container, spacer and text
 * views through companion fields so other classes can reach the live views. After wiring the next
 * button, it sizes the shared ad spacer from IntroActivity.screenHeight. It then picks one ad path
 * from global AppSettings state: reuse a loaded native ad, retry later while config is missing,
 * or, when an ad URL is set, show the container and show or load an ad.
 */
package com.selvotia.songdownloadermp3downloader

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData

class IntroItemFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before a view has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nextText: TextView
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.intro_item2, container, false)
        // Set before any ad work starts, and replaced each time a new view is created.
        currentInstance = this
        val imageView = view.findViewById<View>(R.id.imageViewMain) as ImageView
        val textView = view.findViewById<View>(R.id.tvMsg) as TextView
        val imgDot1: ImageView = view.findViewById(R.id.imgDot1)
        val imgDot2: ImageView = view.findViewById(R.id.imgDot2)
        val imgDot3: ImageView = view.findViewById(R.id.imgDot3)

        nextText = view.findViewById(R.id.txtNext)
        spaceText = view.findViewById(R.id.tvSpace2)
        mainFrame = view.findViewById(R.id.frmmainIntro2)
        spaceView = view.findViewById(R.id.space2)
        adContainer = view.findViewById(R.id.addLay2)

        nextText.setOnClickListener(ClickHandler(2))

        // Ad space takes a sixth of the screen height, 300px as fallback
        val params = NativeAdHelper.getSecondSpace().layoutParams
        // Integer division: a screenHeight of 1920 gives 320, while any height below 6, including
        // an unset 0, gives 0 and takes the 300 fallback.
        val displayHeight = IntroActivity.screenHeight / 6
        if (displayHeight > 0) {
            params.height = displayHeight
        } else {
            params.height = 300
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        NativeAdHelper.getSecondSpace().layoutParams = params

        // Branches are checked in order, so a ready cached ad wins even when config is still null.
        // A null config retries after 1000 ms whatever adsDisabled says. With config present and
        // ads disabled, nothing runs and the container keeps its layout visibility.
        if (AppSettings.nativeAd != null && AppSettings.nativeAdLoaded) {
            if (IntroActivity.instance != null) {
                // The cached ad is used only while IntroActivity.instance is set; otherwise this
                // branch does nothing.
                NativeAdHelper.populateNativeAd(requireActivity(), AppSettings.nativeAd!!)
            }
        } else if (AppSettings.configLoaded == null) {
            // Config not available yet: check again after a second
            Handler().postDelayed(DispatchRunnable(this, 27), 1000)
        } else if (!AppSettings.adsDisabled) {
            if (StringUtils.isNotEmpty(AppSettings.adUrl)) {
                adContainer!!.setVisibility(View.VISIBLE)
                
                // More-app promotion needs the flag to be exactly "yes" and moreapp_list to be
                // non-null with at least one entry. Otherwise the spacer is sized again and a
                // native ad is requested with AppSettings.adId.
                if (AppSettings.moreAppFlag == "yes") {
                    if (GetKeyData.moreapp_list != null && GetKeyData.moreapp_list.size > 0) {
                        NativeAdHelper.showMoreAppAd(requireActivity())
                    } else {
                        val params = NativeAdHelper.getSecondSpace().layoutParams
                        val displayHeight = IntroActivity.screenHeight / 6
                        if (displayHeight > 0) {
                            params.height = displayHeight
                        } else {
                            params.height = 300
                        }
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        NativeAdHelper.getSecondSpace().layoutParams = params
                        NativeAdHelper.loadNativeAd(requireActivity(), AppSettings.adId)
                    }
                } else {
                    val params = NativeAdHelper.getSecondSpace().layoutParams
                    val displayHeight = IntroActivity.screenHeight / 6
                    if (displayHeight > 0) {
                        params.height = displayHeight
                    } else {
                        params.height = 300
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    NativeAdHelper.getSecondSpace().layoutParams = params
                    NativeAdHelper.loadNativeAd(requireActivity(), AppSettings.adId)
                }
            } else {
                adContainer!!.setVisibility(View.GONE)
            }
        }

        return view
    }

    companion object {
        @JvmField
        var currentInstance: IntroItemFragment? = null
        @JvmField
        var mainFrame: FrameLayout? = null
        @JvmField
        var adContainer: RelativeLayout? = null
        /**
         * Unlike the nullable fields beside it, reading this before the first onCreateView throws.
         */
        lateinit var spaceView: Space
        @JvmField
        var spaceText: TextView? = null
    }

}
