/*
 * Handles a tap on one of six feedback icons in a rating panel: three like icons and three dislike
 * icons, each tied to one string resource. caseIndex, fixed at construction, picks the icon, the
 * text and the list. 0, 1 and 2 toggle feed_txt4, feed_txt3 and feed_txt2 in the activity's
 * likedChoices. 3 and 4 toggle feed_txt4 and feed_txt3 in dislikedChoices, and every other value
 * toggles feed_txt2 in dislikedChoices. After each toggle the same rule restyles the submit button
 * from both lists and the current feedback text, so the two lists on MainActivity are the state
 * that all six listeners share.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvotia.songdownloadermp3downloader.activity.MainActivity;

import java.util.ArrayList;

/**
 * One instance is attached to each icon, and its three fields never change, so a given view takes
 * the same branch on every click.
 */
public final class FeedLikeClickListener implements View.OnClickListener {
    /**
     * Branch selector with no range check: any value outside 0..4, negatives included, falls to
     * the default branch, which is the dislike of feed_txt2.
     */
    public final int caseIndex;
    /**
     * Owner of likedChoices and dislikedChoices; each click reads these lists from the activity
     * again, so every listener sees the selections made through the others.
     */
    public final MainActivity activity;
    /**
     * Holds the six icons, the feedbackInput text field, and the submit button with its label;
     * this listener redraws one icon and restyles the button.
     */
    public final DetailPropertyBinding binding;

    /**
     * caseIndex must match the icon this listener is set on, because it alone decides which icon
     * is redrawn and which text is toggled.
     */
    public FeedLikeClickListener(MainActivity activity, DetailPropertyBinding binding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String value;
        int i = this.caseIndex;
        DetailPropertyBinding detailPropertyBinding2 = this.binding;
        MainActivity mainActivity = this.activity;
        // Each case repeats the same steps with a different string, icon and list, so a change to
        // the toggle or to the submit rule has to be made in all six.
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding2, "$dPropetyBinding");
                // The resource string itself is the list entry, and membership is tested with
                // String.equals against the text for the current configuration.
                String feedText = mainActivity.getResources().getString(R.string.feed_txt4);
                NullChecks.checkNotNullExpressionValue(feedText, "getString(...)");
                ArrayList arrayList = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList);
                // Present means selected, so the tap unselects it; absent means the tap selects
                // it. Nothing here touches dislikedChoices, so the same text can be in both lists
                // at once.
                boolean contains = arrayList.contains(feedText);
                ImageView imageView = (ImageView) detailPropertyBinding2.likeIcon4;
                if (contains) {
                    ArrayList arrayList2 = mainActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(feedText);
                    // After either branch the icon matches membership: ic_like when the text is
                    // absent and ic_like_select when it is present.
                    imageView.setImageResource(R.drawable.ic_like);
                } else {
                    imageView.setImageResource(R.drawable.ic_like_select);
                    ArrayList arrayList3 = mainActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(feedText);
                }
                // The field is read on every tap, so the length check uses what is typed at that
                // moment, not a cached value.
                value = ((EditText) detailPropertyBinding2.feedbackInput).getText().toString();
                ArrayList arrayList4 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                // The button can turn active only while at least one list has an entry; break
                // skips the styling below and lands on the inactive styling after the switch.
                if (arrayList4.isEmpty()) {
                    ArrayList arrayList5 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList5);
                    if (arrayList5.isEmpty()) {
                        break;
                    }
                }
                // Active needs more than six characters of feedback: "good app" (8) passes, while
                // "nice" (4) or exactly six characters leaves the button inactive.
                if (value.length() > 0 && value.length() > 6) {
                    View view2 = detailPropertyBinding2.submitButton;
                    // Active look: maincolor tint on the button and a white label; the return
                    // skips the inactive styling below it.
                    view2.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.maincolor)));
                    detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    return;
                }
                // A selection exists but the text is six characters or fewer, so the button keeps
                // the inactive tint and label color.
                View view3 = detailPropertyBinding2.submitButton;
                view3.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
                detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
                return;
            // Like icon 3: feed_txt3 in likedChoices, redrawn on likeIcon3.
            case 1:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding2, "$dPropetyBinding");
                String feedText2 = mainActivity.getResources().getString(R.string.feed_txt3);
                NullChecks.checkNotNullExpressionValue(feedText2, "getString(...)");
                ArrayList arrayList6 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList6);
                boolean contains2 = arrayList6.contains(feedText2);
                ImageView imageView2 = (ImageView) detailPropertyBinding2.likeIcon3;
                if (contains2) {
                    ArrayList arrayList7 = mainActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList7);
                    arrayList7.remove(feedText2);
                    imageView2.setImageResource(R.drawable.ic_like);
                } else {
                    imageView2.setImageResource(R.drawable.ic_like_select);
                    ArrayList arrayList8 = mainActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList8);
                    arrayList8.add(feedText2);
                }
                value = ((EditText) detailPropertyBinding2.feedbackInput).getText().toString();
                ArrayList arrayList9 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList9);
                if (arrayList9.isEmpty()) {
                    ArrayList arrayList10 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList10);
                    if (arrayList10.isEmpty()) {
                        break;
                    }
                }
                if (value.length() > 0 && value.length() > 6) {
                    View view4 = detailPropertyBinding2.submitButton;
                    view4.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.maincolor)));
                    detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    return;
                }
                View view5 = detailPropertyBinding2.submitButton;
                view5.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
                detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
                return;
            // Like icon 2: feed_txt2 in likedChoices, redrawn on likeIcon2.
            case 2:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding2, "$dPropetyBinding");
                String feedText3 = mainActivity.getResources().getString(R.string.feed_txt2);
                NullChecks.checkNotNullExpressionValue(feedText3, "getString(...)");
                ArrayList arrayList11 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList11);
                boolean contains3 = arrayList11.contains(feedText3);
                ImageView imageView3 = (ImageView) detailPropertyBinding2.likeIcon2;
                if (contains3) {
                    ArrayList arrayList12 = mainActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList12);
                    arrayList12.remove(feedText3);
                    imageView3.setImageResource(R.drawable.ic_like);
                } else {
                    imageView3.setImageResource(R.drawable.ic_like_select);
                    ArrayList arrayList13 = mainActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList13);
                    arrayList13.add(feedText3);
                }
                value = ((EditText) detailPropertyBinding2.feedbackInput).getText().toString();
                ArrayList arrayList14 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList14);
                if (arrayList14.isEmpty()) {
                    ArrayList arrayList15 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList15);
                    if (arrayList15.isEmpty()) {
                        break;
                    }
                }
                if (value.length() > 0 && value.length() > 6) {
                    View view6 = detailPropertyBinding2.submitButton;
                    view6.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.maincolor)));
                    detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    return;
                }
                View view7 = detailPropertyBinding2.submitButton;
                view7.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
                detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
                return;
            // The dislike branches reuse the like texts, feed_txt4 here, but store them in
            // dislikedChoices and switch between ic_dislike and ic_dislike_selected.
            case 3:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding2, "$dPropetyBinding");
                String feedText4 = mainActivity.getResources().getString(R.string.feed_txt4);
                NullChecks.checkNotNullExpressionValue(feedText4, "getString(...)");
                ArrayList arrayList16 = mainActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList16);
                boolean contains4 = arrayList16.contains(feedText4);
                ImageView imageView4 = (ImageView) detailPropertyBinding2.dislikeIcon4;
                if (contains4) {
                    ArrayList arrayList17 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList17);
                    arrayList17.remove(feedText4);
                    imageView4.setImageResource(R.drawable.ic_dislike);
                } else {
                    imageView4.setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList arrayList18 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList18);
                    arrayList18.add(feedText4);
                }
                value = ((EditText) detailPropertyBinding2.feedbackInput).getText().toString();
                // The emptiness test covers both lists, so a single dislike with no likes is
                // enough to let the button turn active.
                ArrayList arrayList19 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList19);
                if (arrayList19.isEmpty()) {
                    ArrayList arrayList20 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList20);
                    if (arrayList20.isEmpty()) {
                        break;
                    }
                }
                if (value.length() > 0 && value.length() > 6) {
                    View view8 = detailPropertyBinding2.submitButton;
                    view8.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.maincolor)));
                    detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    return;
                }
                View view9 = detailPropertyBinding2.submitButton;
                view9.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
                detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
                return;
            // Dislike icon 3: feed_txt3 in dislikedChoices, redrawn on dislikeIcon3.
            case 4:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding2, "$dPropetyBinding");
                String feedText5 = mainActivity.getResources().getString(R.string.feed_txt3);
                NullChecks.checkNotNullExpressionValue(feedText5, "getString(...)");
                ArrayList arrayList21 = mainActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList21);
                boolean contains5 = arrayList21.contains(feedText5);
                ImageView imageView5 = (ImageView) detailPropertyBinding2.dislikeIcon3;
                if (contains5) {
                    ArrayList arrayList22 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList22);
                    arrayList22.remove(feedText5);
                    imageView5.setImageResource(R.drawable.ic_dislike);
                } else {
                    imageView5.setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList arrayList23 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList23);
                    arrayList23.add(feedText5);
                }
                value = ((EditText) detailPropertyBinding2.feedbackInput).getText().toString();
                ArrayList arrayList24 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList24);
                if (arrayList24.isEmpty()) {
                    ArrayList arrayList25 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList25);
                    if (arrayList25.isEmpty()) {
                        break;
                    }
                }
                if (value.length() > 0 && value.length() > 6) {
                    View view10 = detailPropertyBinding2.submitButton;
                    view10.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.maincolor)));
                    detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    return;
                }
                View view11 = detailPropertyBinding2.submitButton;
                view11.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
                detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
                return;
            // Catch-all for any caseIndex other than 0 to 4; it toggles feed_txt2 in
            // dislikedChoices and redraws dislikeIcon2.
            default:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding2, "$dPropetyBinding");
                String feedText6 = mainActivity.getResources().getString(R.string.feed_txt2);
                NullChecks.checkNotNullExpressionValue(feedText6, "getString(...)");
                ArrayList arrayList26 = mainActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList26);
                boolean contains6 = arrayList26.contains(feedText6);
                ImageView imageView6 = detailPropertyBinding2.dislikeIcon2;
                if (contains6) {
                    ArrayList arrayList27 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList27);
                    arrayList27.remove(feedText6);
                    imageView6.setImageResource(R.drawable.ic_dislike);
                } else {
                    imageView6.setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList arrayList28 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList28);
                    arrayList28.add(feedText6);
                }
                value = ((EditText) detailPropertyBinding2.feedbackInput).getText().toString();
                ArrayList arrayList29 = mainActivity.likedChoices;
                NullChecks.checkNotNull(arrayList29);
                if (arrayList29.isEmpty()) {
                    ArrayList arrayList30 = mainActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList30);
                    if (arrayList30.isEmpty()) {
                        break;
                    }
                }
                if (value.length() > 0 && value.length() > 6) {
                    View view12 = detailPropertyBinding2.submitButton;
                    view12.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.maincolor)));
                    detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    return;
                }
                View view13 = detailPropertyBinding2.submitButton;
                view13.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
                detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
                return;
        }
        // Nothing is liked or disliked: the submit button keeps its inactive look
        View view14 = detailPropertyBinding2.submitButton;
        // Reached only by a break, and it applies the same inactive colors as the short-text path,
        // so any text length ends here once both lists are empty.
        view14.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(mainActivity, R.color.ratelightbg)));
        detailPropertyBinding2.submitText.setTextColor(mainActivity.getResources().getColor(R.color.light_dark));
    }
}
