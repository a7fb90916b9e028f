/*
 * Builds the first intro page and decides which ad fills its bottom area. It inflates the layout
 * and sizes a Space to a sixth of the screen height. If a native ad is already loaded, that ad is
 * used. Otherwise, for non-premium users with a native ad id configured, it either shows the intro
 * ad drawn from the more-apps list or requests a new native ad. The main frame, ad layout, space
 * and its label are kept in the companion, so they refer to the views of the most recently created
 * page.
 */
package com.selvotia.songdownloadermp3downloader

import android.os.Bundle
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

class IntroFragment : Fragment() {
    lateinit var txtNext: TextView

    /**
     * These static view references can be reached without a fragment instance. They are reassigned
     * each time onCreateView runs.
     */
    companion object {
        @JvmField
        var mainFrame: FrameLayout? = null
        @JvmField
        var adLayout: RelativeLayout? = null
        @JvmField
        var spaceText: TextView? = null
        lateinit var space: Space
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.intro_item1, container, false)
        val imageView: ImageView = view.findViewById(R.id.imageViewMain)
        val textView: TextView = view.findViewById(R.id.tvMsg)
        val imgDot1: ImageView = view.findViewById(R.id.imgDot1)
        val imgDot2: ImageView = view.findViewById(R.id.imgDot2)
        val imgDot3: ImageView = view.findViewById(R.id.imgDot3)
        txtNext = view.findViewById(R.id.txtNext)

        space = view.findViewById(R.id.space)
        spaceText = view.findViewById(R.id.tvSpace)
        mainFrame = view.findViewById(R.id.frmmainIntro)
        adLayout = view.findViewById(R.id.addLay)

        val spaceParams = space.layoutParams
        spaceParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 1920 px screen gives 320 px. A screenHeight from 0 to 5 gives 0, which
        // falls back to 300.
        val spaceHeight: Int = IntroActivity.screenHeight / 6
        if (spaceHeight > 0) {
            spaceParams.height = spaceHeight
        } else {
            spaceParams.height = 300
        }
        space.layoutParams = spaceParams
        val nativeAd = DataHolder.nativeAd
        if (nativeAd != null && DataHolder.isNativeLoaded) {

            // The loaded ad is populated only while IntroActivity.instance is set.
            if (IntroActivity.instance != null) {

                AdUtils.populateNativeAd(requireActivity(), DataHolder.nativeAd!!)
            }
        } else if (!DataHolder.isPremium) {
            // This branch runs only for non-premium users without a loaded native ad. For premium
            // users, the ad layout keeps the visibility set in the layout file.
            if (StringUtils.isNotEmpty(DataHolder.nativeAdId)) {

                adLayout!!.setVisibility(View.VISIBLE)
                // The flag is compared case-sensitively with "yes". The more-apps ad is used only
                // if its list also has at least one entry.
                if (DataHolder.moreAppFlag.equals("yes")) {

                    if (GetKeyData.moreapp_list != null && GetKeyData.moreapp_list.size > 0) {

                        AdUtils.showIntroAd(requireActivity())
                    } else {
                        val myParam = space.layoutParams
                        myParam.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val spaceHeight: Int = IntroActivity.screenHeight / 6
                        if (spaceHeight > 0) {
                            myParam.height = spaceHeight
                        } else {
                            myParam.height = 300
                        }
                        space.layoutParams = myParam
                        // The request uses nativeAdUnitId, while the branch condition checked
                        // nativeAdId.
                        AdUtils.loadNativeAd(requireActivity(), DataHolder.nativeAdUnitId)

                    }
                } else {
                    val myParam = space.layoutParams
                    myParam.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val spaceHeight: Int = IntroActivity.screenHeight / 6
                    if (spaceHeight > 0) {
                        myParam.height = spaceHeight
                    } else {
                        myParam.height = 300
                    }
                    space.layoutParams = myParam
                    AdUtils.loadNativeAd(requireActivity(), DataHolder.nativeAdUnitId)
                }
            } else {
                adLayout!!.setVisibility(View.GONE)
            }


        }


        txtNext.setOnClickListener(ClickHandler(1))

        return view
    }
}
