/*
 * Shows a swipeable gallery of items passed in as a JSON list, starting at a given index, with
 * back, delete, share and wpBtn controls. onCreate inflates the layout, decodes the list into the
 * static images field, sets the title to the current file's name, and wires a StoryPagerAdapter
 * plus this activity as page-change listener. onPageSelected keeps currentPath and the title in
 * step with the pager, and steps over entries whose path ends in ".mp4", using lastPosition to
 * tell the swipe direction. deleteImages asks the system to delete URIs on API 30 and up.
 * onActivityResult records a confirmed deletion in DataHolder and closes the screen.
 */
package com.selvotia.songdownloadermp3downloader.wp;

import com.selvotia.songdownloadermp3downloader.ClickListener4;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.selvotia.songdownloadermp3downloader.ActivityShowImageBinding;
import com.selvotia.songdownloadermp3downloader.StringUtils;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.StoryPagerAdapter;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.DataHolder;
import com.google.gson.Gson;
import com.selvotia.songdownloadermp3downloader.ItemInfo;
import com.selvotia.songdownloadermp3downloader.EventLogger;


import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so it is shared by every instance; onCreate replaces it when extras are present and
     * onPageSelected reads it, so pager indices index into this list.
     */
    public static ArrayList images;
    /**
     * Assigned once in onCreate after every required view is found; the guards elsewhere report
     * showImgBinding if it is read before that.
     */
    public ActivityShowImageBinding binding;
    /**
     * Path of the item in view; set from the start index in onCreate and again on every page
     * selection, including skipped .mp4 pages.
     */
    public String currentPath;
    public Uri imageUri;
    /**
     * Holds the start index or the index of the last .mp4 page selected; a newly selected .mp4
     * index is compared with it to pick the skip direction, and non-video selections leave it
     * unchanged.
     */
    public int lastPosition;
    public final Uri externalImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Starts as the intent's index, then onPageScrolled overwrites it with the leftmost visible
     * page while scrolling.
     */
    public int position;
    public ArrayList pendingImages;

    /**
     * On API 30 and above, builds a system delete request for the given content URIs and launches
     * its confirmation UI; the outcome arrives in onActivityResult under
     * DataHolder.deleteRequestCode. Below API 30 nothing happens, and a SendIntentException is
     * only printed, leaving the screen open.
     */
    public final void deleteImages(Activity activity, List list) {
        if (Build.VERSION.SDK_INT >= 30) {
            NullChecks.checkNotNull(list);
            // The generic cast does no element check at runtime, so callers must pass only Uri
            // values.
            PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), (List<Uri>) list);
            NullChecks.checkNotNullExpressionValue(createDeleteRequest, "createDeleteRequest(...)");
            try {
                // Zero flag masks and values with no fill-in intent launch the sender as built;
                // the request code ties the reply to this call.
                startIntentSenderForResult(createDeleteRequest.getIntentSender(), DataHolder.deleteRequestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK, so only a confirmed deletion from deleteImages sets the shared
        // DataHolder.mediaDeleted flag and closes the viewer; a cancel or another request code
        // leaves the screen open.
        if (i2 == -1 && i == DataHolder.deleteRequestCode) {
            DataHolder.mediaDeleted = true;
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ArrayList arrayList;
        super.onCreate(bundle);
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        View inflate = getLayoutInflater().inflate(R.layout.show_image_activity, (ViewGroup) null, false);
        // Each lookup first stores its view ID in i, so if a required view is absent the chain
        // falls through to the final exception naming that ID's resource.
        int i = R.id.backbtn;
        ImageView imageView = (ImageView) NullChecks.findChildViewById(R.id.backbtn, inflate);
        if (imageView != null) {
            i = R.id.bottommwenu;
            LinearLayout linearLayout = (LinearLayout) NullChecks.findChildViewById(R.id.bottommwenu, inflate);
            if (linearLayout != null) {
                i = R.id.img_delete;
                LinearLayout linearLayout2 = (LinearLayout) NullChecks.findChildViewById(R.id.img_delete, inflate);
                if (linearLayout2 != null) {
                    i = R.id.img_share;
                    LinearLayout linearLayout3 = (LinearLayout) NullChecks.findChildViewById(R.id.img_share, inflate);
                    if (linearLayout3 != null) {
                        // The inflated root is itself the outer container, so it needs no lookup
                        // and fills two binding slots.
                        LinearLayout linearLayout4 = (LinearLayout) inflate;
                        i = R.id.title;
                        TextView textView = (TextView) NullChecks.findChildViewById(R.id.title, inflate);
                        if (textView != null) {
                            i = R.id.top;
                            RelativeLayout relativeLayout = (RelativeLayout) NullChecks.findChildViewById(R.id.top, inflate);
                            if (relativeLayout != null) {
                                i = R.id.view_pager;
                                ViewPager viewPager = (ViewPager) NullChecks.findChildViewById(R.id.view_pager, inflate);
                                if (viewPager != null) {
                                    i = R.id.wpBtn;
                                    ImageView imageView2 = (ImageView) NullChecks.findChildViewById(R.id.wpBtn, inflate);
                                    if (imageView2 != null) {
                                        this.binding = new ActivityShowImageBinding(linearLayout4, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, relativeLayout, viewPager, imageView2, 3);
                                        setContentView(linearLayout4);
                                        // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving
                                        // dark status icons on the white bar; on API 26+ 8208
                                        // replaces it, adding SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                        // (16) for the navigation bar.
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            getWindow().getDecorView().setSystemUiVisibility(8192);
                                            if (Build.VERSION.SDK_INT >= 26) {
                                                getWindow().getDecorView().setSystemUiVisibility(8208);
                                            }
                                        }
                                        // Exactly API 23 takes the else branch, so there only the
                                        // status bar is painted white; above it the navigation bar
                                        // is too.
                                        if (Build.VERSION.SDK_INT > 23) {
                                            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                            getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.white));
                                        } else {
                                            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                        }
                                        // Without extras the static images list keeps any earlier
                                        // value, position stays 0, and no title is set.
                                        Bundle extras = getIntent().getExtras();
                                        if (extras != null) {
                                            // Bundle.getInt returns 0 when "Position" is absent,
                                            // so the gallery then opens on the first item.
                                            this.position = extras.getInt("Position");
                                            String string = extras.getString("listOfImage");
                                            // The anonymous TypeToken subclass keeps the ItemInfo
                                            // element type so Gson builds ItemInfo objects rather
                                            // than generic maps; a null JSON string makes fromJson
                                            // return null.
                                            Type listType = new TypeToken<ArrayList<ItemInfo>>() {
                                            }.getType();
                                            arrayList = new Gson().fromJson(string, listType);
                                            images = arrayList;
                                            NullChecks.checkNotNull(arrayList);
                                            // List.get throws IndexOutOfBoundsException when
                                            // position is outside the decoded list, for example
                                            // Position 5 with three items.
                                            this.currentPath = ((ItemInfo) arrayList.get(this.position)).path;
                                            ActivityShowImageBinding activityShowImageBinding = this.binding;
                                            if (activityShowImageBinding == null) {
                                                NullChecks.throwUninitializedProperty("showImgBinding");
                                                throw null;
                                            }
                                            TextView textView2 = (TextView) activityShowImageBinding.titleView;
                                            NullChecks.checkNotNull(textView2);
                                            // Only the last path segment is shown, for example
                                            // a.jpg for a path ending in /a.jpg.
                                            textView2.setText(new File(this.currentPath).getName());
                                            // Seeds the skip direction, so the first .mp4
                                            // selection is compared against the start index.
                                            this.lastPosition = this.position;
                                        }
                                        EventLogger.logEvent(AppContextHolder.getAnalytics(), "simg_act_onCreat");
                                        // binding was assigned near the top of this method, so
                                        // these guards cannot fire during onCreate.
                                        ActivityShowImageBinding activityShowImageBinding2 = this.binding;
                                        if (activityShowImageBinding2 == null) {
                                            NullChecks.throwUninitializedProperty("showImgBinding");
                                            throw null;
                                        }
                                        ViewPager viewPager2 = (ViewPager) activityShowImageBinding2.viewPager;
                                        NullChecks.checkNotNull(viewPager2);
                                        ArrayList arrayList2 = images;
                                        NullChecks.checkNotNull(arrayList2);
                                        // The adapter gets the same list object as images, so
                                        // indices from page callbacks line up with images.
                                        viewPager2.setAdapter(new StoryPagerAdapter(this, arrayList2));
                                        ActivityShowImageBinding activityShowImageBinding3 = this.binding;
                                        if (activityShowImageBinding3 == null) {
                                            NullChecks.throwUninitializedProperty("showImgBinding");
                                            throw null;
                                        }
                                        ViewPager viewPager3 = (ViewPager) activityShowImageBinding3.viewPager;
                                        NullChecks.checkNotNull(viewPager3);
                                        // The start item is set before this activity is added as
                                        // listener, so this initial jump never reaches
                                        // onPageSelected and is not checked for .mp4.
                                        viewPager3.setCurrentItem(this.position);
                                        ActivityShowImageBinding activityShowImageBinding4 = this.binding;
                                        if (activityShowImageBinding4 == null) {
                                            NullChecks.throwUninitializedProperty("showImgBinding");
                                            throw null;
                                        }
                                        ViewPager viewPager4 = (ViewPager) activityShowImageBinding4.viewPager;
                                        NullChecks.checkNotNull(viewPager4);
                                        viewPager4.addOnPageChangeListener(this);
                                        ActivityShowImageBinding activityShowImageBinding5 = this.binding;
                                        if (activityShowImageBinding5 == null) {
                                            NullChecks.throwUninitializedProperty("showImgBinding");
                                            throw null;
                                        }
                                        ImageView imageView3 = (ImageView) activityShowImageBinding5.backButton;
                                        NullChecks.checkNotNull(imageView3);
                                        // Each button gets its own ClickListener4 bound to this
                                        // activity with a distinct index: 0 back, 1 delete, 2
                                        // share, 3 wpBtn.
                                        imageView3.setOnClickListener(new ClickListener4(this, 0));
                                        ActivityShowImageBinding activityShowImageBinding6 = this.binding;
                                        if (activityShowImageBinding6 == null) {
                                            NullChecks.throwUninitializedProperty("showImgBinding");
                                            throw null;
                                        }
                                        LinearLayout linearLayout5 = (LinearLayout) activityShowImageBinding6.deleteButton;
                                        NullChecks.checkNotNull(linearLayout5);
                                        linearLayout5.setOnClickListener(new ClickListener4(this, 1));
                                        ActivityShowImageBinding activityShowImageBinding7 = this.binding;
                                        if (activityShowImageBinding7 == null) {
                                            NullChecks.throwUninitializedProperty("showImgBinding");
                                            throw null;
                                        }
                                        LinearLayout linearLayout6 = (LinearLayout) activityShowImageBinding7.shareButton;
                                        NullChecks.checkNotNull(linearLayout6);
                                        linearLayout6.setOnClickListener(new ClickListener4(this, 2));
                                        ActivityShowImageBinding activityShowImageBinding8 = this.binding;
                                        if (activityShowImageBinding8 != null) {
                                            ImageView imageView4 = (ImageView) activityShowImageBinding8.wpButton;
                                            NullChecks.checkNotNull(imageView4);
                                            imageView4.setOnClickListener(new ClickListener4(this, 3));
                                            // Registered with this activity as lifecycle owner, so
                                            // the dispatcher drops the callback when the activity
                                            // is destroyed.
                                            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 18));
                                            return;
                                        }
                                        NullChecks.throwUninitializedProperty("showImgBinding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then holds that view's ID, for example
        // R.id.title if the title TextView is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Scroll-state changes need no handling here.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // While dragging, i is the leftmost visible page, so dragging from 3 toward 4 reports 3
        // until the scroll settles.
        this.position = i;
    }

    /**
     * Records the newly selected page's path, then either shows its file name or, for a path
     * ending in .mp4, moves the pager one more step in the swipe direction so videos are stepped
     * over.
     */
    @Override
    public final void onPageSelected(int i) {
        ArrayList arrayList = images;
        NullChecks.checkNotNull(arrayList);
        String str = ((ItemInfo) arrayList.get(i)).path;
        this.currentPath = str;
        NullChecks.checkNotNull(str);
        // Only non-video pages update the title; a skipped .mp4 page leaves the previous name
        // until the next non-video page is selected.
        if (!StringUtils.endsWith(str, ".mp4")) {
            ActivityShowImageBinding activityShowImageBinding = this.binding;
            if (activityShowImageBinding == null) {
                NullChecks.throwUninitializedProperty("showImgBinding");
                throw null;
            }
            TextView textView = (TextView) activityShowImageBinding.titleView;
            NullChecks.checkNotNull(textView);
            textView.setText(new File(this.currentPath).getName());
        } else if (this.lastPosition < i) {
            this.lastPosition = i;
            ActivityShowImageBinding activityShowImageBinding2 = this.binding;
            if (activityShowImageBinding2 == null) {
                NullChecks.throwUninitializedProperty("showImgBinding");
                throw null;
            }
            ViewPager viewPager = (ViewPager) activityShowImageBinding2.viewPager;
            NullChecks.checkNotNull(viewPager);
            ActivityShowImageBinding activityShowImageBinding3 = this.binding;
            if (activityShowImageBinding3 != null) {
                ViewPager viewPager2 = (ViewPager) activityShowImageBinding3.viewPager;
                NullChecks.checkNotNull(viewPager2);
                // The move is taken from the pager's current item, and the new selection re-enters
                // this method, so a run of consecutive .mp4 pages is crossed one step at a time.
                viewPager.setCurrentItem(viewPager2.getCurrentItem() + 1);
                return;
            }
            NullChecks.throwUninitializedProperty("showImgBinding");
            throw null;
        } else {
            // An equal or lower index counts as moving backward. Example: lastPosition 4, swipe
            // from 5 back to 4 (.mp4): 4 < 4 is false, so lastPosition stays 4 and the pager moves
            // to 3.
            this.lastPosition = i;
            ActivityShowImageBinding activityShowImageBinding4 = this.binding;
            if (activityShowImageBinding4 == null) {
                NullChecks.throwUninitializedProperty("showImgBinding");
                throw null;
            }
            ViewPager viewPager3 = (ViewPager) activityShowImageBinding4.viewPager;
            NullChecks.checkNotNull(viewPager3);
            ActivityShowImageBinding activityShowImageBinding5 = this.binding;
            if (activityShowImageBinding5 != null) {
                ViewPager viewPager4 = (ViewPager) activityShowImageBinding5.viewPager;
                NullChecks.checkNotNull(viewPager4);
                viewPager3.setCurrentItem(viewPager4.getCurrentItem() - 1);
                return;
            }
            NullChecks.throwUninitializedProperty("showImgBinding");
            throw null;
        }
    }
}
