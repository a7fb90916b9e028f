/*
 * Checks the settings screen's rows: the folder and language it shows, and the intents started by
 * the policy, rate, share, language and feedback rows. Another test checks the language label
 * after the screen is returned to. click taps a row and returns the intent it started, taking the
 * target intent out of a chooser when the row wrapped it in one.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity;
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static Intent click(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        // Intent.createChooser keeps the real intent under EXTRA_INTENT; rows without a chooser
        // return the started intent unchanged.
        return next.hasExtra(Intent.EXTRA_INTENT) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
    }

    @Test
    public void rowsShowTheFolderAndOpenThePolicyStoreAndShare() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(AppSettings.downloadDir.getPath(), ((TextView) settings.findViewById(R.id.setDPath)).getText().toString());
        // English is shown because no language has been stored.
        assertEquals("English", ((TextView) settings.findViewById(R.id.setLan)).getText().toString());
        assertEquals(settings.getString(R.string.privacy_policy_url), click(settings, R.id.privacy_policy).getDataString());
        assertEquals("market://details?id=" + settings.getPackageName(), click(settings, R.id.rate_us).getDataString());
        assertTrue(click(settings, R.id.share_app).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + settings.getPackageName()));
    }

    @Test
    public void languageChosenThereShowsOnReturn() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        Intent languages = click(controller.get(), R.id.lay_language);
        assertEquals(LanguageActivity.class.getName(), languages.getComponent().getClassName());
        // Sets the German locale and stores "de" under the language key before the return.
        LocaleHelper.setLocale(controller.get(), "de");
        android.preference.PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
                .putString(LocaleHelper.LANGUAGE_KEY, "de").commit();
        // Pause, stop, restart, start and resume take the screen through a return from another
        // screen, so its label is read again and shows Deutsch.
        controller.pause().stop().restart().start().resume();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("Deutsch", ((TextView) controller.get().findViewById(R.id.setLan)).getText().toString());
    }

    @Test
    public void feedbackSendNeedsAChoice() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.feedbackInput)).setText("the search is slow");
        feedback.findViewById(R.id.submitButton).performClick();
        // Submitting with text but no choice only shows the select_report toast.
        assertEquals(settings.getString(R.string.select_report), ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.dislikeIcon2).performClick();
        feedback.findViewById(R.id.submitButton).performClick();
        // After a choice the submit starts a chooser, and the mail intent inside it carries the
        // typed text.
        Intent mail = Shadows.shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("the search is slow"));
    }
}
