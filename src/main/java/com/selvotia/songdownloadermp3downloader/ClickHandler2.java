/*
 * Routes button clicks from several screens through one View.OnClickListener: the int id chosen at
 * construction decides which branch runs and what type the stored target is cast to. Ids 2, 3, 4
 * and 7 perform a back navigation, id 1 continues ContinueActivity, and id 5 picks the next screen
 * from runtime permission state. Id 6 and every unlisted id schedule a DelayedAction and then open
 * the WhatsApp store listing. The target must be of the type its id expects, or onClick fails with
 * ClassCastException.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvotia.songdownloadermp3downloader.activity.ContinueActivity;
import com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.FavoriteActivity;
import com.selvotia.songdownloadermp3downloader.activity.ItemMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.PermissionActivity;
import com.selvotia.songdownloadermp3downloader.wp.SelectFolderActivity;

public final class ClickHandler2 implements View.OnClickListener {
    public final int id;
    /**
     * Held as Object so one class can serve activities and fragments alike; only the id given with
     * it fixes its real type.
     */
    public final Object target;

    public ClickHandler2(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 1:
                ContinueActivity continueActivity = (ContinueActivity) this.target;
                NullChecks.checkNotNullParameter(continueActivity, "this$0");
                continueActivity.proceed();
                return;

            case 2:
                DownloadMusicActivity downloadMusicActivity = (DownloadMusicActivity) this.target;
                NullChecks.checkNotNullParameter(downloadMusicActivity, "this$0");
                // Going through the OnBackPressedDispatcher lets any registered back callbacks run
                // before the default behaviour, unlike case 7, which calls onBackPressed on the
                // activity directly.
                downloadMusicActivity.getOnBackPressedDispatcher().onBackPressed();
                return;

            case 3:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                NullChecks.checkNotNullParameter(favoriteActivity, "this$0");
                favoriteActivity.getOnBackPressedDispatcher().onBackPressed();
                return;

            case 4:
                ItemMusicActivity itemMusicActivity = (ItemMusicActivity) this.target;
                NullChecks.checkNotNullParameter(itemMusicActivity, "this$0");
                itemMusicActivity.getOnBackPressedDispatcher().onBackPressed();
                return;

            case 5:
                StartFragment startFragment = (StartFragment) this.target;
                NullChecks.checkNotNullParameter(startFragment, "this$0");
                FragmentActivity requireActivity = startFragment.requireActivity();
                NullChecks.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // Opens the main screen only when every storage/media permission is granted
                boolean granted;
                // API 33 and above grant media access per type, so images, video and audio are
                // each checked; older versions check the read and write external storage pair
                // instead. A result of 0 is PackageManager.PERMISSION_GRANTED, so, for example, on
                // API 30 with read granted and write denied, granted is false and
                // PermissionActivity opens.
                if (Build.VERSION.SDK_INT >= 33) {
                    int imagesPermission = PermissionHelper.checkSelfPermission(requireActivity, "android.permission.READ_MEDIA_IMAGES");
                    int videoPermission = PermissionHelper.checkSelfPermission(requireActivity, "android.permission.READ_MEDIA_VIDEO");
                    int audioPermission = PermissionHelper.checkSelfPermission(requireActivity, "android.permission.READ_MEDIA_AUDIO");
                    granted = imagesPermission == 0 && videoPermission == 0 && audioPermission == 0;
                } else {
                    int readPermission = PermissionHelper.checkSelfPermission(requireActivity, "android.permission.READ_EXTERNAL_STORAGE");
                    int writePermission = PermissionHelper.checkSelfPermission(requireActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    granted = readPermission == 0 && writePermission == 0;
                }
                // Both outcomes finish the hosting activity after starting the next one, so
                // pressing back from either screen does not return here.
                if (granted) {
                    startFragment.startActivity(new Intent(startFragment.requireContext(), MainActivity.class));
                    startFragment.requireActivity().finish();
                    return;
                } else {
                    startFragment.startActivity(new Intent(startFragment.requireContext(), PermissionActivity.class));
                    startFragment.requireActivity().finish();
                    return;
                }

            case 6:
                StatusImagesFragment statusImagesFragment = (StatusImagesFragment) this.target;
                NullChecks.checkNotNullParameter(statusImagesFragment, "this$0");
                // The DelayedAction is queued on the main looper before the store is launched, so
                // it is already scheduled whichever startActivity call below runs.
                DelayedAction.schedule(19, new Handler(Looper.getMainLooper()), 500L);
                try {
                    statusImagesFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.whatsapp")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    statusImagesFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    return;
                }

            case 7:
                SelectFolderActivity selectFolderActivity = (SelectFolderActivity) this.target;
                NullChecks.checkNotNullParameter(selectFolderActivity, "this$0");
                selectFolderActivity.onBackPressed();
                return;

            // Covers every id not listed above, including 0 and 8, and repeats case 6 for
            // VideoFragment with DelayedAction id 26.
            default:
                VideoFragment videoFragment = (VideoFragment) this.target;
                NullChecks.checkNotNullParameter(videoFragment, "this$0");
                DelayedAction.schedule(26, new Handler(Looper.getMainLooper()), 500L);
                try {
                    videoFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.whatsapp")));
                    return;
                } catch (ActivityNotFoundException unused2) {
                    videoFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    return;
                }
        }
    }
}
