/*
 * Handles clicks on six feedback options. Each click toggles one option's text in or out of a list
 * on the activity, then restyles the submit button. An instance is built for each option with its
 * index fixed, and onClick switches on that index to pick the list, the string resource and the
 * icon to flip. Indexes 0 to 2 work on likedChoices, while 3, 4 and every other value work on
 * dislikedChoices. Both lists live on the OnlineMusicActivity, so all listeners built on one
 * activity share and change the same state. After each toggle the submit look is worked out again
 * from both lists and the current feedback text.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity;

import java.util.ArrayList;

/**
 * Each option button gets its own instance, and the behaviour is chosen by the index passed in,
 * not by the clicked view, which onClick never reads.
 */
public final class PropertyToggleClickListener implements View.OnClickListener {
    /**
     * Option index read by onClick: 0, 1 and 2 select liked options, 3 and 4 select disliked ones,
     * and any other value falls to the default branch, which toggles the disliked option backed by
     * feed_txt2 and dislikeIcon2.
     */
    public final int buttonView;
    /**
     * Owner of likedChoices and dislikedChoices and the source of resources. The lists are changed
     * in place, so every listener built on the same activity sees the others' changes.
     */
    public final OnlineMusicActivity propertyActivity;
    /**
     * Views of the feedback layout used here: the like and dislike icons, the feedback text field,
     * and the submit button with its label.
     */
    public final DetailPropertyBinding propertyBinding;

    /**
     * The index argument decides everything onClick does, so passing the same index for two
     * buttons makes both toggle the same option.
     */
    public PropertyToggleClickListener(OnlineMusicActivity onlineMusicActivity, DetailPropertyBinding detailPropertyBinding, int index) {
        this.buttonView = index;
        this.propertyActivity = onlineMusicActivity;
        this.propertyBinding = detailPropertyBinding;
    }

    @Override
    public final void onClick(View view) {
        // The submit button is highlighted only when an option is selected and the feedback text is longer than 6 characters.
        boolean hasSelection;
        int optionIndex = this.buttonView;
        DetailPropertyBinding detailPropertyBinding = this.propertyBinding;
        OnlineMusicActivity onlineMusicActivity = this.propertyActivity;
        // Every branch repeats one pattern: toggle the option, read the text, check both lists,
        // restyle the button. A change to that rule has to be made in all six branches to keep
        // them alike.
        switch (optionIndex) {
            // Index 0 toggles the liked option labelled by feed_txt4, shown by likeIcon4. Index 3
            // uses the same text on the dislike side.
            case 0:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding, "$dPropetyBinding");
                // The list entry is the resolved string for the current resource configuration,
                // not the resource id, so membership is tested by text equality.
                String string = onlineMusicActivity.getResources().getString(R.string.feed_txt4);
                NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                // The list is read from the activity field at each access rather than kept in a
                // local, so a list later assigned to the activity is used on the next click.
                ArrayList arrayList = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList);
                // Membership decides the direction. If the text is present, it is removed and
                // ic_like is shown. If absent, it is added and ic_like_select is shown. A second
                // click therefore undoes the first.
                if (arrayList.contains(string)) {
                    ArrayList arrayList2 = onlineMusicActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    // remove(Object) drops only the first equal entry, and this listener adds the
                    // text only when it is absent, so this path keeps at most one copy of each
                    // option in the list.
                    arrayList2.remove(string);
                    ((ImageView) detailPropertyBinding.likeIcon4).setImageResource(R.drawable.ic_like);
                } else {
                    ((ImageView) detailPropertyBinding.likeIcon4).setImageResource(R.drawable.ic_like_select);
                    ArrayList arrayList3 = onlineMusicActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(string);
                }
                // The feedback text is read only at click time, so typing afterwards does not
                // change the submit look through this listener.
                String inputText = ((EditText) detailPropertyBinding.feedbackInput).getText().toString();
                ArrayList arrayList4 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                // A selection on either side counts. The liked list is checked first, and the
                // disliked list only when liked is empty, so a dislike alone is enough for the
                // highlighted style.
                if (!arrayList4.isEmpty()) {
                    hasSelection = true;
                } else {
                    ArrayList arrayList5 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList5);
                    hasSelection = !arrayList5.isEmpty();
                }
                // Example: likedChoices is empty and dislikedChoices holds one entry. The user
                // taps index 0, so liked gains feed_txt4 and hasSelection is true. With the text
                // "great app" (9 characters) the button gets maincolor and white text, while
                // "good" (4 characters) leaves it ratelightbg with light_dark text.
                TextView textView = detailPropertyBinding.submitText;
                if (hasSelection) {
                    // length() counts every character, spaces included, and no trimming is
                    // applied, so exactly 7 characters is the shortest text that passes and 6 does
                    // not.
                    if (inputText.length() > 6) {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.maincolor)));
                        textView.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                        textView.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                // Reached when both lists are empty, for example after deselecting the only chosen
                // option; the text length is then not consulted. Only the tint and text colour
                // change here, and nothing in this listener disables the button.
                detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                textView.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            // Index 1 runs the same steps for the liked feed_txt3 option and likeIcon3.
            case 1:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding, "$dPropetyBinding");
                String string2 = onlineMusicActivity.getResources().getString(R.string.feed_txt3);
                NullChecks.checkNotNullExpressionValue(string2, "getString(...)");
                ArrayList arrayList6 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList6);
                if (arrayList6.contains(string2)) {
                    ArrayList arrayList7 = onlineMusicActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList7);
                    arrayList7.remove(string2);
                    ((ImageView) detailPropertyBinding.likeIcon3).setImageResource(R.drawable.ic_like);
                } else {
                    ((ImageView) detailPropertyBinding.likeIcon3).setImageResource(R.drawable.ic_like_select);
                    ArrayList arrayList8 = onlineMusicActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList8);
                    arrayList8.add(string2);
                }
                String inputText2 = ((EditText) detailPropertyBinding.feedbackInput).getText().toString();
                ArrayList arrayList9 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList9);
                // The check runs after the toggle, so deselecting this option turns the style off
                // when it was the only selection on either side.
                if (!arrayList9.isEmpty()) {
                    hasSelection = true;
                } else {
                    ArrayList arrayList10 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList10);
                    hasSelection = !arrayList10.isEmpty();
                }
                TextView textView2 = detailPropertyBinding.submitText;
                if (hasSelection) {
                    if (inputText2.length() > 6) {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.maincolor)));
                        textView2.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                        textView2.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                textView2.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            // Index 2 runs the same steps for the liked feed_txt2 option and likeIcon2.
            case 2:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding, "$dPropetyBinding");
                String string3 = onlineMusicActivity.getResources().getString(R.string.feed_txt2);
                NullChecks.checkNotNullExpressionValue(string3, "getString(...)");
                ArrayList arrayList11 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList11);
                if (arrayList11.contains(string3)) {
                    ArrayList arrayList12 = onlineMusicActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList12);
                    arrayList12.remove(string3);
                    ((ImageView) detailPropertyBinding.likeIcon2).setImageResource(R.drawable.ic_like);
                } else {
                    ((ImageView) detailPropertyBinding.likeIcon2).setImageResource(R.drawable.ic_like_select);
                    ArrayList arrayList13 = onlineMusicActivity.likedChoices;
                    NullChecks.checkNotNull(arrayList13);
                    arrayList13.add(string3);
                }
                String inputText3 = ((EditText) detailPropertyBinding.feedbackInput).getText().toString();
                ArrayList arrayList14 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList14);
                if (!arrayList14.isEmpty()) {
                    hasSelection = true;
                } else {
                    ArrayList arrayList15 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList15);
                    hasSelection = !arrayList15.isEmpty();
                }
                TextView textView3 = detailPropertyBinding.submitText;
                if (hasSelection) {
                    if (inputText3.length() > 6) {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.maincolor)));
                        textView3.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                        textView3.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                textView3.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            // Index 3 is the first disliked case: it toggles dislikedChoices and swaps
            // dislikeIcon4 between ic_dislike and ic_dislike_selected. The selection check below
            // still reads likedChoices first.
            case 3:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding, "$dPropetyBinding");
                // This is the same feed_txt4 text as index 0, but in the other list. The two lists
                // are independent, so the text can be in both at once and each side flips on its
                // own.
                String string4 = onlineMusicActivity.getResources().getString(R.string.feed_txt4);
                NullChecks.checkNotNullExpressionValue(string4, "getString(...)");
                ArrayList arrayList16 = onlineMusicActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList16);
                if (arrayList16.contains(string4)) {
                    ArrayList arrayList17 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList17);
                    arrayList17.remove(string4);
                    ((ImageView) detailPropertyBinding.dislikeIcon4).setImageResource(R.drawable.ic_dislike);
                } else {
                    ((ImageView) detailPropertyBinding.dislikeIcon4).setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList arrayList18 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList18);
                    arrayList18.add(string4);
                }
                String inputText4 = ((EditText) detailPropertyBinding.feedbackInput).getText().toString();
                // The submit rule on the dislike side is the same as on the like side: it reads
                // both lists, not only the one just changed.
                ArrayList arrayList19 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList19);
                if (!arrayList19.isEmpty()) {
                    hasSelection = true;
                } else {
                    ArrayList arrayList20 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList20);
                    hasSelection = !arrayList20.isEmpty();
                }
                TextView textView4 = detailPropertyBinding.submitText;
                if (hasSelection) {
                    if (inputText4.length() > 6) {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.maincolor)));
                        textView4.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                        textView4.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                textView4.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            // Index 4 runs the same steps for the disliked feed_txt3 option on dislikeIcon3.
            case 4:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding, "$dPropetyBinding");
                // The text matches the one index 1 adds to likedChoices, but it is added to or
                // removed from dislikedChoices only.
                String string5 = onlineMusicActivity.getResources().getString(R.string.feed_txt3);
                NullChecks.checkNotNullExpressionValue(string5, "getString(...)");
                ArrayList arrayList21 = onlineMusicActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList21);
                if (arrayList21.contains(string5)) {
                    ArrayList arrayList22 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList22);
                    arrayList22.remove(string5);
                    ((ImageView) detailPropertyBinding.dislikeIcon3).setImageResource(R.drawable.ic_dislike);
                } else {
                    ((ImageView) detailPropertyBinding.dislikeIcon3).setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList arrayList23 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList23);
                    arrayList23.add(string5);
                }
                String inputText5 = ((EditText) detailPropertyBinding.feedbackInput).getText().toString();
                ArrayList arrayList24 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList24);
                if (!arrayList24.isEmpty()) {
                    hasSelection = true;
                } else {
                    ArrayList arrayList25 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList25);
                    hasSelection = !arrayList25.isEmpty();
                }
                TextView textView5 = detailPropertyBinding.submitText;
                if (hasSelection) {
                    if (inputText5.length() > 6) {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.maincolor)));
                        textView5.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                        textView5.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                textView5.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
            // Every index other than 0 to 4 lands here, including 5 and any negative or larger
            // value, and toggles the disliked feed_txt2 option on dislikeIcon2.
            default:
                NullChecks.checkNotNullParameter(onlineMusicActivity, "this$0");
                NullChecks.checkNotNullParameter(detailPropertyBinding, "$dPropetyBinding");
                String string6 = onlineMusicActivity.getResources().getString(R.string.feed_txt2);
                NullChecks.checkNotNullExpressionValue(string6, "getString(...)");
                ArrayList arrayList26 = onlineMusicActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList26);
                if (arrayList26.contains(string6)) {
                    ArrayList arrayList27 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList27);
                    arrayList27.remove(string6);
                    detailPropertyBinding.dislikeIcon2.setImageResource(R.drawable.ic_dislike);
                } else {
                    detailPropertyBinding.dislikeIcon2.setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList arrayList28 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList28);
                    arrayList28.add(string6);
                }
                String inputText6 = ((EditText) detailPropertyBinding.feedbackInput).getText().toString();
                ArrayList arrayList29 = onlineMusicActivity.likedChoices;
                NullChecks.checkNotNull(arrayList29);
                if (!arrayList29.isEmpty()) {
                    hasSelection = true;
                } else {
                    ArrayList arrayList30 = onlineMusicActivity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList30);
                    hasSelection = !arrayList30.isEmpty();
                }
                TextView textView6 = detailPropertyBinding.submitText;
                if (hasSelection) {
                    if (inputText6.length() > 6) {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.maincolor)));
                        textView6.setTextColor(onlineMusicActivity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                        textView6.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                // Fallback when no option is selected on either side, the same as in the other
                // five branches.
                detailPropertyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(onlineMusicActivity, R.color.ratelightbg)));
                textView6.setTextColor(onlineMusicActivity.getResources().getColor(R.color.light_dark));
                return;
        }
    }
}
