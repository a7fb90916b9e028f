/*
 * Applies a star selection in the download rating dialog. Five instances share one dialog binding,
 * one per star. On a tap, an instance stores index + 1 in the activity's maxRetries, shows stars 1
 * to index + 1 as selected and the rest as unselected, and restyles the rate button. One to three
 * stars give a ratelightbg tint with light_dark text; four or five give a ratebg tint with white
 * text.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.res.ColorStateList;
import android.view.View;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;

/** Handles a tap on one of the five rating stars; index 0..4 selects 1..5 stars. */
public final class OnlineMusicPlayerRateClickListener implements View.OnClickListener {
    /**
     * Only 0 to 3 have their own case; every other value, negative or above 4, is handled like 4.
     */
    public final int index;
    public final OnlineMusicPlayerActivity activity;
    /**
     * The binding is shared by all five listeners of one dialog, so whichever star is tapped last
     * sets the final images and button style.
     */
    public final DownloadDialogBinding binding;

    public OnlineMusicPlayerRateClickListener(OnlineMusicPlayerActivity activity, DownloadDialogBinding binding, int index) {
        this.index = index;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        DownloadDialogBinding navHostFragment = this.binding;
        OnlineMusicPlayerActivity playerActivity = this.activity;
        // Every case sets all five images, not only the tapped star. Tapping a lower star after a
        // higher one therefore clears the higher ones. For example, index 2 gives maxRetries 3,
        // stars 1 to 3 selected, and stars 4 and 5 unselected.
        switch (i) {
            case 0:
                playerActivity.maxRetries = 1;
                navHostFragment.star1.setImageResource(R.drawable.ic_star_1_select);
                navHostFragment.star2.setImageResource(R.drawable.ic_star_2_unselect);
                navHostFragment.star3.setImageResource(R.drawable.ic_star_3_unselect);
                navHostFragment.star4.setImageResource(R.drawable.ic_star_4_unselect);
                navHostFragment.star5.setImageResource(R.drawable.ic_star_5_unselect);
                // The tint is resolved through PermissionHelper.getColor, while the text colour
                // comes from Resources.getColor.
                ColorStateList colorStateList = ColorStateList.valueOf(PermissionHelper.getColor(playerActivity, R.color.ratelightbg));
                navHostFragment.rateButton.setBackgroundTintList(colorStateList);
                int color = playerActivity.getResources().getColor(R.color.light_dark);
                navHostFragment.rateButtonText.setTextColor(color);
                // Each case returns, so no case falls through into the next and overwrites its
                // images.
                return;
            case 1:
                playerActivity.maxRetries = 2;
                navHostFragment.star1.setImageResource(R.drawable.ic_star_1_select);
                navHostFragment.star2.setImageResource(R.drawable.ic_star_2_select);
                navHostFragment.star3.setImageResource(R.drawable.ic_star_3_unselect);
                navHostFragment.star4.setImageResource(R.drawable.ic_star_4_unselect);
                navHostFragment.star5.setImageResource(R.drawable.ic_star_5_unselect);
                ColorStateList colorStateList2 = ColorStateList.valueOf(PermissionHelper.getColor(playerActivity, R.color.ratelightbg));
                navHostFragment.rateButton.setBackgroundTintList(colorStateList2);
                int color2 = playerActivity.getResources().getColor(R.color.light_dark);
                navHostFragment.rateButtonText.setTextColor(color2);
                return;
            case 2:
                playerActivity.maxRetries = 3;
                navHostFragment.star1.setImageResource(R.drawable.ic_star_1_select);
                navHostFragment.star2.setImageResource(R.drawable.ic_star_2_select);
                navHostFragment.star3.setImageResource(R.drawable.ic_star_3_select);
                navHostFragment.star4.setImageResource(R.drawable.ic_star_4_unselect);
                navHostFragment.star5.setImageResource(R.drawable.ic_star_5_unselect);
                ColorStateList colorStateList3 = ColorStateList.valueOf(PermissionHelper.getColor(playerActivity, R.color.ratelightbg));
                navHostFragment.rateButton.setBackgroundTintList(colorStateList3);
                int color3 = playerActivity.getResources().getColor(R.color.light_dark);
                navHostFragment.rateButtonText.setTextColor(color3);
                return;
            case 3:
                // Four stars is the first count that switches the button to the ratebg tint with
                // white text.
                playerActivity.maxRetries = 4;
                navHostFragment.star1.setImageResource(R.drawable.ic_star_1_select);
                navHostFragment.star2.setImageResource(R.drawable.ic_star_2_select);
                navHostFragment.star3.setImageResource(R.drawable.ic_star_3_select);
                navHostFragment.star4.setImageResource(R.drawable.ic_star_4_select);
                navHostFragment.star5.setImageResource(R.drawable.ic_star_5_unselect);
                ColorStateList colorStateList4 = ColorStateList.valueOf(PermissionHelper.getColor(playerActivity, R.color.ratebg));
                navHostFragment.rateButton.setBackgroundTintList(colorStateList4);
                int color4 = playerActivity.getResources().getColor(R.color.white);
                navHostFragment.rateButtonText.setTextColor(color4);
                return;
            // The default case covers index 4 and any out-of-range index, selecting all five stars
            // and storing 5.
            default:
                playerActivity.maxRetries = 5;
                navHostFragment.star1.setImageResource(R.drawable.ic_star_1_select);
                navHostFragment.star2.setImageResource(R.drawable.ic_star_2_select);
                navHostFragment.star3.setImageResource(R.drawable.ic_star_3_select);
                navHostFragment.star4.setImageResource(R.drawable.ic_star_4_select);
                navHostFragment.star5.setImageResource(R.drawable.ic_star_5_select);
                ColorStateList colorStateList5 = ColorStateList.valueOf(PermissionHelper.getColor(playerActivity, R.color.ratebg));
                navHostFragment.rateButton.setBackgroundTintList(colorStateList5);
                int color5 = playerActivity.getResources().getColor(R.color.white);
                navHostFragment.rateButtonText.setTextColor(color5);
        }
    }
}
