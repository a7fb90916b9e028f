/*
 * Handles taps on the five stars of a rating dialog. The index given at construction fixes a
 * rating from 1 to 5, which is stored on the hosting activity and drawn by showing the stars up to
 * it as selected and the rest as unselected. Each instance serves one star, and all five write the
 * same activity field, so the last tap wins. The rate button gets the ratebg tint and white label
 * only for 4 or 5 stars, while 1 to 3 stars keep ratelightbg with light_dark text.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.res.ColorStateList;
import android.view.View;

import android.app.Activity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity;

public final class RateStarClickListener implements View.OnClickListener {
    /**
     * Star position counted from 0: index 0 gives one star and 3 gives four. Any other value,
     * including 4, gives five.
     */
    public final int index;
    /**
     * The host must be a MainActivity or an OnlineMusicActivity, because setRating casts it to one
     * of the two.
     */
    public final Activity rateActivity;
    public final DownloadDialogBinding rateBinding;

    public RateStarClickListener(Activity onlineMusicActivity, DownloadDialogBinding starsBinding, int index) {
        this.index = index;
        this.rateActivity = onlineMusicActivity;
        this.rateBinding = starsBinding;
    }

    /** The stars chosen: the home screen's exit dialog keeps them as ratingStars, the online screen as code. */
    private void setRating(int stars) {
        // MainActivity is tested first, and every other activity is cast to OnlineMusicActivity
        // without a check. Any other Activity type therefore throws ClassCastException on the
        // first tap.
        if (rateActivity instanceof MainActivity) {
            ((MainActivity) rateActivity).ratingStars = stars;
        } else {
            ((OnlineMusicActivity) rateActivity).code = stars;
        }
    }

    @Override
    public final void onClick(View view) {
        int starIndex = this.index;
        DownloadDialogBinding starsBinding = this.rateBinding;
        Activity onlineMusicActivity = this.rateActivity;
        // Each case writes all five star images, not only the one tapped, so lowering a rating
        // from 5 to 2 clears stars 3 to 5 in a single tap.
        switch (starIndex) {
            case 0:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(starsBinding, "$dRateUSBinding");
                setRating(1);
                starsBinding.star1.setImageResource(R.drawable.ic_star_1_select);
                starsBinding.star2.setImageResource(R.drawable.ic_star_2_unselect);
                starsBinding.star3.setImageResource(R.drawable.ic_star_3_unselect);
                starsBinding.star4.setImageResource(R.drawable.ic_star_4_unselect);
                starsBinding.star5.setImageResource(R.drawable.ic_star_5_unselect);
                starsBinding.rateButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                starsBinding.rateButtonText.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            case 1:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(starsBinding, "$dRateUSBinding");
                setRating(2);
                starsBinding.star1.setImageResource(R.drawable.ic_star_1_select);
                starsBinding.star2.setImageResource(R.drawable.ic_star_2_select);
                starsBinding.star3.setImageResource(R.drawable.ic_star_3_unselect);
                starsBinding.star4.setImageResource(R.drawable.ic_star_4_unselect);
                starsBinding.star5.setImageResource(R.drawable.ic_star_5_unselect);
                starsBinding.rateButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                starsBinding.rateButtonText.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            case 2:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(starsBinding, "$dRateUSBinding");
                setRating(3);
                starsBinding.star1.setImageResource(R.drawable.ic_star_1_select);
                starsBinding.star2.setImageResource(R.drawable.ic_star_2_select);
                starsBinding.star3.setImageResource(R.drawable.ic_star_3_select);
                starsBinding.star4.setImageResource(R.drawable.ic_star_4_unselect);
                starsBinding.star5.setImageResource(R.drawable.ic_star_5_unselect);
                starsBinding.rateButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                starsBinding.rateButtonText.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            case 3:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(starsBinding, "$dRateUSBinding");
                setRating(4);
                starsBinding.star1.setImageResource(R.drawable.ic_star_1_select);
                starsBinding.star2.setImageResource(R.drawable.ic_star_2_select);
                starsBinding.star3.setImageResource(R.drawable.ic_star_3_select);
                starsBinding.star4.setImageResource(R.drawable.ic_star_4_select);
                starsBinding.star5.setImageResource(R.drawable.ic_star_5_unselect);
                // Four stars is the lowest rating that switches the button to ratebg with white
                // text. Example: tapping index 3 stores 4 and highlights the button, then tapping
                // index 2 stores 3 and turns it back to ratelightbg.
                starsBinding.rateButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratebg)));
                starsBinding.rateButtonText.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                return;
            // Index 4 and every value outside 0 to 3 land here and store five stars.
            default:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(starsBinding, "$dRateUSBinding");
                setRating(5);
                starsBinding.star1.setImageResource(R.drawable.ic_star_1_select);
                starsBinding.star2.setImageResource(R.drawable.ic_star_2_select);
                starsBinding.star3.setImageResource(R.drawable.ic_star_3_select);
                starsBinding.star4.setImageResource(R.drawable.ic_star_4_select);
                starsBinding.star5.setImageResource(R.drawable.ic_star_5_select);
                starsBinding.rateButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratebg)));
                starsBinding.rateButtonText.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                return;
        }
    }
}
