/*
 * Handles clicks for six feedback toggles, chosen by an index fixed at construction. Indices 0 to
 * 2 toggle one of three feedback strings in the activity's likedChoices list. Index 3 and every
 * other value toggle the same strings in dislikedChoices. Each toggle also swaps the matching icon
 * between its plain and selected drawable. After each toggle the handler reads the feedback text
 * and restyles the submit button: highlighted once any choice is selected in either list and the
 * text is longer than six characters, dimmed otherwise. Both choice lists live on the activity, so
 * every listener built for it reads and writes the same state.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;

import java.util.ArrayList;

public final class FeedButtonClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 4 have explicit cases; every other value, negative
     * ones included, falls into the default case, which handles the feed_txt2 dislike toggle.
     */
    public final int buttonIndex;
    /**
     * Supplies the strings, colors and the two choice lists that each click reads and mutates.
     */
    public final OnlineMusicPlayerActivity activity;
    /**
     * Holds the icon views, feedback input and submit views of the same screen. The icon fields
     * are cast to ImageView and feedbackInput to EditText, so those views must have these types.
     */
    public final DetailPropertyBinding binding;

    /**
     * Stores the three values as they are. The lists are not read here but fetched from the
     * activity on every click, so a later replacement of those list fields is seen by the
     * listener.
     */
    public FeedButtonClickListener(OnlineMusicPlayerActivity activity, DetailPropertyBinding binding, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Runs in two phases for every index: first toggle one string in one list together with its
     * icon, then recompute the submit button look from both lists and the current text. Every
     * styling branch sets both tint and text color and returns at once, so each click applies
     * exactly one look.
     */
    @Override
    public final void onClick(View view) {
        DetailPropertyBinding dPropetyBinding = this.binding;
        OnlineMusicPlayerActivity activity = this.activity;
        switch (this.buttonIndex) // Utilizzata per capire quale button è stato cliccato
        {
            case 0: //likeTxt4Btn
            {
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(dPropetyBinding, "$dPropetyBinding");
                // The displayed feedback text itself is the stored choice, so entries are matched
                // by string equality. Index 3 uses the same feed_txt4 text against
                // dislikedChoices, so one text can be liked and disliked at the same time.
                String s = activity.getResources().getString(R.string.feed_txt4);
                NullChecks.checkNotNullExpressionValue(s, "getString(...)");
                ArrayList<String> arrayList = activity.likedChoices;
                NullChecks.checkNotNull(arrayList);
                // This listener only adds s when it is absent. A click on a selected entry removes
                // it and resets the icon to ic_like; a click on an unselected one marks the icon
                // first and then appends s.
                if (arrayList.contains(s)) {
                    ArrayList<String> arrayList2 = activity.likedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(s);
                    ((ImageView) dPropetyBinding.likeIcon4).setImageResource(R.drawable.ic_like);
                } else {
                    ((ImageView) dPropetyBinding.likeIcon4).setImageResource(R.drawable.ic_like_select);
                    ArrayList<String> arrayList3 = activity.likedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(s);
                }
                // The text is read fresh on each click; in this handler only a toggle restyles the
                // button, so typing alone does not.
                String textFeedback = ((EditText) dPropetyBinding.feedbackInput).getText().toString();
                ArrayList<String> arrayList4 = activity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                // Liked entries are checked first. If any exist, the outcome depends only on the
                // text length and the disliked list is never examined.
                if (!arrayList4.isEmpty()) {
                    // The first test is implied by the second, so the condition holds only for
                    // seven or more characters. For example, "great!!" (7) gives the maincolor
                    // tint with white text, while "great!" (6) gives the ratelightbg tint with
                    // light_dark text.
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                // Reached only when nothing is liked. A non-empty disliked list applies the same
                // length rule, so the combined rule is: any selection and more than six
                // characters.
                ArrayList<String> newPlaylist = activity.dislikedChoices;
                NullChecks.checkNotNull(newPlaylist);
                if (!newPlaylist.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                // Both lists are empty, so the button always gets the dimmed look whatever was
                // typed. This handler changes only tint and text color, not whether the submit
                // button accepts clicks.
                dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                        PermissionHelper.getColor(activity, R.color.ratelightbg)));
                dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                return;
            }

            case 1: //likeTxt3Btn
            {
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(dPropetyBinding, "$dPropetyBinding");
                // Same flow as index 0, but for the feed_txt3 text and likeIcon3; index 4 toggles
                // the identical text in dislikedChoices.
                String s = activity.getResources().getString(R.string.feed_txt3);
                NullChecks.checkNotNullExpressionValue(s, "getString(...)");
                ArrayList<String> arrayList = activity.likedChoices;
                NullChecks.checkNotNull(arrayList);
                // Removing a just-selected entry can empty likedChoices; the styling below then
                // falls through to the disliked check.
                if (arrayList.contains(s)) {
                    ArrayList<String> arrayList2 = activity.likedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(s);
                    ((ImageView) dPropetyBinding.likeIcon3).setImageResource(R.drawable.ic_like);
                } else {
                    ((ImageView) dPropetyBinding.likeIcon3).setImageResource(R.drawable.ic_like_select);
                    ArrayList<String> arrayList3 = activity.likedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(s);
                }
                String textFeedback = ((EditText) dPropetyBinding.feedbackInput).getText().toString();
                ArrayList<String> arrayList4 = activity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                if (!arrayList4.isEmpty()) {
                    // For example, with feed_txt3 liked and twelve typed characters, this branch
                    // tints the button maincolor and returns.
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                ArrayList<String> newPlaylist1 = activity.dislikedChoices;
                NullChecks.checkNotNull(newPlaylist1);
                if (!newPlaylist1.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                // Reached when the click deselected the last choice in both lists, for example
                // liking and then unliking feed_txt3 with nothing disliked.
                dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                        PermissionHelper.getColor(activity, R.color.ratelightbg)));
                dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                return;
            }

            case 2: //likeTxt2Btn
            {
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(dPropetyBinding, "$dPropetyBinding");
                // Third like toggle, pairing feed_txt2 with likeIcon2; the default case toggles
                // the same text on the dislike side.
                String s = activity.getResources().getString(R.string.feed_txt2);
                NullChecks.checkNotNullExpressionValue(s, "getString(...)");
                ArrayList<String> arrayList = activity.likedChoices;
                NullChecks.checkNotNull(arrayList);
                // remove(Object) drops only the first equal entry. This branch never adds a
                // duplicate, so one click clears the choice unless other code inserted copies.
                if (arrayList.contains(s)) {
                    ArrayList<String> arrayList2 = activity.likedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(s);
                    ((ImageView) dPropetyBinding.likeIcon2).setImageResource(R.drawable.ic_like);
                } else {
                    ((ImageView) dPropetyBinding.likeIcon2).setImageResource(R.drawable.ic_like_select);
                    ArrayList<String> arrayList3 = activity.likedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(s);
                }
                // Every case repeats this same decision table, so a change to the length threshold
                // or the colors has to be made in all six copies.
                String textFeedback = ((EditText) dPropetyBinding.feedbackInput).getText().toString();
                ArrayList<String> arrayList4 = activity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                if (!arrayList4.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                ArrayList<String> newPlaylist2 = activity.dislikedChoices;
                NullChecks.checkNotNull(newPlaylist2);
                if (!newPlaylist2.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                        PermissionHelper.getColor(activity, R.color.ratelightbg)));
                dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                return;
            }

            case 3: //dislikeTxt4Btn
            {
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(dPropetyBinding, "$dPropetyBinding");
                // Dislike side of feed_txt4. It mirrors index 0 but mutates dislikedChoices and
                // switches dislikeIcon4 between ic_dislike and ic_dislike_selected.
                String s = activity.getResources().getString(R.string.feed_txt4);
                NullChecks.checkNotNullExpressionValue(s, "getString(...)");
                ArrayList<String> arrayList = activity.dislikedChoices;
                NullChecks.checkNotNull(arrayList);
                if (arrayList.contains(s)) {
                    ArrayList<String> arrayList2 = activity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(s);
                    ((ImageView) dPropetyBinding.dislikeIcon4).setImageResource(R.drawable.ic_dislike);
                } else {
                    ((ImageView) dPropetyBinding.dislikeIcon4).setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList<String> arrayList3 = activity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(s);
                }
                String textFeedback = ((EditText) dPropetyBinding.feedbackInput).getText().toString();
                // The styling still starts with likedChoices even though this case changed only
                // the disliked list, because the button look depends on both lists together.
                ArrayList<String> arrayList4 = activity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                if (!arrayList4.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                ArrayList<String> newPlaylist3 = activity.dislikedChoices;
                NullChecks.checkNotNull(newPlaylist3);
                // For example, with nothing liked, feed_txt4 just disliked and the text "ok" (2
                // characters), this branch is taken and the dimmed ratelightbg look is applied.
                if (!newPlaylist3.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                        PermissionHelper.getColor(activity, R.color.ratelightbg)));
                dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                return;
            }

            case 4: //dislikeTxt3Btn
            {
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(dPropetyBinding, "$dPropetyBinding");
                // Dislike side of feed_txt3, paired with dislikeIcon3.
                String s = activity.getResources().getString(R.string.feed_txt3);
                NullChecks.checkNotNullExpressionValue(s, "getString(...)");
                ArrayList<String> arrayList = activity.dislikedChoices;
                NullChecks.checkNotNull(arrayList);
                // Toggling here never touches likedChoices, so a like on feed_txt3 made through
                // index 1 stays in place.
                if (arrayList.contains(s)) {
                    ArrayList<String> arrayList2 = activity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(s);
                    ((ImageView) dPropetyBinding.dislikeIcon3).setImageResource(R.drawable.ic_dislike);
                } else {
                    ((ImageView) dPropetyBinding.dislikeIcon3).setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList<String> arrayList3 = activity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(s);
                }
                String textFeedback = ((EditText) dPropetyBinding.feedbackInput).getText().toString();
                ArrayList<String> arrayList4 = activity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                if (!arrayList4.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                ArrayList<String> newPlaylist4 = activity.dislikedChoices;
                NullChecks.checkNotNull(newPlaylist4);
                if (!newPlaylist4.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.ratelightbg)));
                dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                return;
            }

            // Catches index 5 and any other index alike, so a listener built with an unexpected
            // index behaves as this feed_txt2 dislike toggle.
            default: //dislikeTxt2Btn
            {
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(dPropetyBinding, "$dPropetyBinding");
                String s = activity.getResources().getString(R.string.feed_txt2);
                NullChecks.checkNotNullExpressionValue(s, "getString(...)");
                ArrayList<String> arrayList = activity.dislikedChoices;
                NullChecks.checkNotNull(arrayList);
                if (arrayList.contains(s)) {
                    ArrayList<String> arrayList2 = activity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList2);
                    arrayList2.remove(s);
                    // Unlike the other cases, dislikeIcon2 is used without a cast, so its declared
                    // field type already offers setImageResource.
                    dPropetyBinding.dislikeIcon2.setImageResource(R.drawable.ic_dislike);
                } else {
                    dPropetyBinding.dislikeIcon2.setImageResource(R.drawable.ic_dislike_selected);
                    ArrayList<String> arrayList3 = activity.dislikedChoices;
                    NullChecks.checkNotNull(arrayList3);
                    arrayList3.add(s);
                }
                String textFeedback = ((EditText) dPropetyBinding.feedbackInput).getText().toString();
                ArrayList<String> arrayList4 = activity.likedChoices;
                NullChecks.checkNotNull(arrayList4);
                // Same precedence as in the other cases: liked entries decide first, then disliked
                // ones, then the dimmed fallback.
                if (!arrayList4.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                ArrayList<String> newPlaylist5 = activity.dislikedChoices;
                NullChecks.checkNotNull(newPlaylist5);
                if (!newPlaylist5.isEmpty()) {
                    if (textFeedback.length() > 0 && textFeedback.length() > 6) {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.maincolor)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.white));
                        return;
                    } else {
                        dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.ratelightbg)));
                        dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                        return;
                    }
                }
                // Fallback look for an empty selection; keep these two calls in step with the
                // other dimmed branches so that every path renders alike.
                dPropetyBinding.submitButton.setBackgroundTintList(ColorStateList.valueOf(PermissionHelper.getColor(activity, R.color.ratelightbg)));
                dPropetyBinding.submitText.setTextColor(activity.getResources().getColor(R.color.light_dark));
                return;
            }
        }
    }
}
