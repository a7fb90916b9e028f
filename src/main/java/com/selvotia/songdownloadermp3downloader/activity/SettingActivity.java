/*
 * Builds the settings screen: applies the saved language, inflates the layout by hand, checks that
 * every required view exists, and wraps them in a DetailPropertyBinding that the rest of onCreate
 * reads through. It then fills in the download folder, a native-script name for the current
 * language and the installed version name. It gives each of the six rows or buttons its own
 * SettingClickListener, told apart only by an index, and registers a back-press callback.
 * onRestart recreates the activity, so onCreate runs again from the top and everything it shows is
 * read afresh.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.BackPressCallback;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.DetailPropertyBinding;
import com.selvotia.songdownloadermp3downloader.EventLogger;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.SettingClickListener;

import java.util.ArrayList;

/**
 * A final activity whose screen state lives in the binding field; the other public fields keep
 * their initial values throughout the code shown here.
 */
public final class SettingActivity extends BaseActivity {


   public String feedbackBody;


   public static final int $stable;

   static {
      $stable = 0;
   }

   /**
    * Set only in onCreate, after all child views are found. Every later read goes through a null
    * check that throws with the name "settingBinding".
    */
   public DetailPropertyBinding binding;

   public ArrayList<String> likedChoices = new ArrayList<>();

   public ArrayList<String> dislikedChoices = new ArrayList<>();
   public String likeReportText = "";
   public String dislikeReportText = "";

   /**
    * Runs in a fixed order: locale, then inflation, then view lookup, binding, content view,
    * window styling, text fields, and finally the listeners. If any required view is missing, it
    * throws before setContentView, so no half-built screen is ever shown.
    */
   @Override
   public final void onCreate(Bundle bundle) {


      super.onCreate(bundle);

      // The locale is applied before the layout is inflated, so strings resolved during inflation
      // come from the chosen language's resources. Moving this below the inflate call would show
      // the previous language until the next recreate.
      LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));

      // Inflates with a null parent and no attach, so the root's own layout params are not
      // resolved against a container; setContentView attaches it later.
      View inflate = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
      // i always holds the ID of the view being looked up, so if a lookup fails, the code after
      // the nested ifs can name that exact view in its exception.
      int i = R.id.backbtn;
      // Each lookup runs only if the one before it succeeded, so at most one missing view is
      // reported: the first one in this order.
      ImageView imageView = (ImageView) NullChecks.findChild(R.id.backbtn, inflate);
      if (imageView != null) {
         i = R.id.feedback;
         LinearLayout linearLayout = (LinearLayout) NullChecks.findChild(R.id.feedback, inflate);
         if (linearLayout != null) {
            i = R.id.lay_language;
            LinearLayout linearLayout2 = (LinearLayout) NullChecks.findChild(R.id.lay_language, inflate);
            if (linearLayout2 != null) {
               i = R.id.privacy_policy;
               LinearLayout linearLayout3 = (LinearLayout) NullChecks.findChild(R.id.privacy_policy, inflate);
               if (linearLayout3 != null) {
                  i = R.id.rate_us;
                  LinearLayout linearLayout4 = (LinearLayout) NullChecks.findChild(R.id.rate_us, inflate);
                  if (linearLayout4 != null) {
                     i = R.id.setDPath;
                     TextView textView = (TextView) NullChecks.findChild(R.id.setDPath, inflate);
                     if (textView != null) {
                        i = R.id.setLan;
                        TextView textView2 = (TextView) NullChecks.findChild(R.id.setLan, inflate);
                        if (textView2 != null) {
                           i = R.id.share_app;
                           LinearLayout linearLayout5 = (LinearLayout) NullChecks.findChild(R.id.share_app, inflate);
                           if (linearLayout5 != null) {
                              i = R.id.title;
                              TextView textView3 = (TextView) NullChecks.findChild(R.id.title, inflate);
                              if (textView3 != null) {
                                 i = R.id.top;
                                 RelativeLayout relativeLayout = (RelativeLayout) NullChecks.findChild(R.id.top, inflate);
                                 if (relativeLayout != null) {
                                    i = R.id.txt_versioncode;
                                    TextView textView4 = (TextView) NullChecks.findChild(R.id.txt_versioncode, inflate);
                                    if (textView4 != null) {
                                       // The root is cast to LinearLayout here, so the layout's
                                       // top-level element must be a LinearLayout, or this line
                                       // throws ClassCastException.
                                       LinearLayout linearLayout6 = (LinearLayout) inflate;
                                       this.binding = new DetailPropertyBinding(linearLayout6, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, linearLayout5, textView3, relativeLayout, textView4);
                                       setContentView(linearLayout6);
                                       // setSystemUiVisibility replaces the whole flag set, so on
                                       // API 26 and up the second call overrides the first. It
                                       // keeps bit 8192 and adds bit 16, rather than adding to the
                                       // earlier value.
                                       if (Build.VERSION.SDK_INT >= 23) {
                                          getWindow().getDecorView().setSystemUiVisibility(8192);
                                          if (Build.VERSION.SDK_INT >= 26) {
                                             getWindow().getDecorView().setSystemUiVisibility(8192 | 16);
                                          }
                                       }
                                       // The check is strictly greater than 23, unlike the check
                                       // above, so on API 23 itself only the status bar colour is
                                       // set and the navigation bar keeps its default. Both
                                       // branches set the same white status bar colour.
                                       if (Build.VERSION.SDK_INT > 23) {
                                          getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                          getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.bgcolor));
                                       } else {
                                          getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white));
                                       }
                                       DetailPropertyBinding detailPropertyBinding = this.binding;
                                       // The binding was assigned a few lines above, so in this
                                       // flow the branch is not taken. The throw after the helper
                                       // call makes sure the code below only ever sees a non-null
                                       // binding.
                                       if (detailPropertyBinding == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       // Shows whatever path AppSettings.downloadDir holds when
                                       // the screen is created. A change made elsewhere appears
                                       // here only after onCreate runs again, for example through
                                       // the recreate in onRestart.
                                       String path = AppSettings.downloadDir.getPath();
                                       detailPropertyBinding.downloadPath.setText(path);
                                       // The same language lookup as the setLocale call above.
                                       // Each known code maps to that language's name in its own
                                       // script, so the label reads the same whatever the UI
                                       // language is. For example, "fr" shows "Français" and "hi"
                                       // shows "हिंदी".
                                       String language = LocaleHelper.getLanguage(this, "en");
                                       if (language.equals("en")) {
                                          DetailPropertyBinding detailPropertyBinding2 = this.binding;
                                          if (detailPropertyBinding2 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding2.languageText.setText("English");
                                       } else if (language.equals("hi")) {
                                          DetailPropertyBinding detailPropertyBinding3 = this.binding;
                                          if (detailPropertyBinding3 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding3.languageText.setText("हिंदी");
                                       } else if (language.equals("ur")) {
                                          DetailPropertyBinding detailPropertyBinding4 = this.binding;
                                          if (detailPropertyBinding4 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding4.languageText.setText("اردو");
                                       } else if (language.equals("bn")) {
                                          DetailPropertyBinding detailPropertyBinding5 = this.binding;
                                          if (detailPropertyBinding5 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding5.languageText.setText("বাংলা");
                                       } else if (language.equals("zh")) {
                                          DetailPropertyBinding detailPropertyBinding6 = this.binding;
                                          if (detailPropertyBinding6 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding6.languageText.setText("普通话");
                                       } else if (language.equals("ar")) {
                                          DetailPropertyBinding detailPropertyBinding7 = this.binding;
                                          if (detailPropertyBinding7 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding7.languageText.setText("عربي");
                                       } else if (language.equals("ja")) {
                                          DetailPropertyBinding detailPropertyBinding8 = this.binding;
                                          if (detailPropertyBinding8 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding8.languageText.setText("日本");
                                       } else if (language.equals("ru")) {
                                          DetailPropertyBinding detailPropertyBinding9 = this.binding;
                                          if (detailPropertyBinding9 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding9.languageText.setText("Русский");
                                       } else if (language.equals("es")) {
                                          DetailPropertyBinding detailPropertyBinding10 = this.binding;
                                          if (detailPropertyBinding10 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding10.languageText.setText("Española");
                                       } else if (language.equals("fr")) {
                                          DetailPropertyBinding detailPropertyBinding11 = this.binding;
                                          if (detailPropertyBinding11 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding11.languageText.setText("Français");
                                       } else if (language.equals("pt")) {
                                          DetailPropertyBinding detailPropertyBinding12 = this.binding;
                                          if (detailPropertyBinding12 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding12.languageText.setText("Português");
                                       } else if (language.equals("de")) {
                                          DetailPropertyBinding detailPropertyBinding13 = this.binding;
                                          if (detailPropertyBinding13 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          detailPropertyBinding13.languageText.setText("Deutsch");
                                       }

                                       // Logged on every onCreate, so each recreate triggered from
                                       // onRestart sends this event again.
                                       EventLogger.logEvent(AppContextHolder.getAnalytics(), "setting_onCreate");
                                       try {
                                          // Looks up this app's own package with flags 0, which is
                                          // enough for versionName. If NameNotFoundException is
                                          // thrown, the catch below ignores it and versionText
                                          // keeps its inflated text.
                                          PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                          NullChecks.checkNotNullValue(packageInfo, "getPackageInfo(...)");
                                          DetailPropertyBinding detailPropertyBinding14 = this.binding;
                                          if (detailPropertyBinding14 == null) {
                                             NullChecks.throwNotInitialized("settingBinding");
                                             throw null;
                                          }
                                          // versionName is passed to setText as it is; setText
                                          // also accepts null.
                                          detailPropertyBinding14.versionText.setText(packageInfo.versionName);
                                       } catch (PackageManager.NameNotFoundException unused) {
                                       }
                                       DetailPropertyBinding detailPropertyBinding15 = this.binding;
                                       if (detailPropertyBinding15 == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       // Each click target gets its own listener instance, and
                                       // this index is the only difference between them. Here 0
                                       // goes to the back button, then 1 to 5 in order to
                                       // feedback, language, privacy policy, rate us and share.
                                       // The mapping inside SettingClickListener has to match this
                                       // numbering.
                                       final int i2 = 0;

                                       detailPropertyBinding15.backBtn.setOnClickListener(new SettingClickListener(this, i2));
                                       DetailPropertyBinding detailPropertyBinding16 = this.binding;
                                       if (detailPropertyBinding16 == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       final int i3 = 1;
                                       detailPropertyBinding16.feedback.setOnClickListener(new SettingClickListener(this, i3));
                                       DetailPropertyBinding detailPropertyBinding17 = this.binding;
                                       if (detailPropertyBinding17 == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       final int i4 = 2;
                                       detailPropertyBinding17.layLanguage.setOnClickListener(new SettingClickListener(this, i4));
                                       DetailPropertyBinding detailPropertyBinding18 = this.binding;
                                       if (detailPropertyBinding18 == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       final int i5 = 3;
                                       detailPropertyBinding18.privacyPolicy.setOnClickListener(new SettingClickListener(this, i5));
                                       DetailPropertyBinding detailPropertyBinding19 = this.binding;
                                       if (detailPropertyBinding19 == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       final int i6 = 4;
                                       detailPropertyBinding19.rateUs.setOnClickListener(new SettingClickListener(this, i6));
                                       DetailPropertyBinding detailPropertyBinding20 = this.binding;
                                       if (detailPropertyBinding20 == null) {
                                          NullChecks.throwNotInitialized("settingBinding");
                                          throw null;
                                       }
                                       final int i7 = 5;
                                       detailPropertyBinding20.shareApp.setOnClickListener(new SettingClickListener(this, i7));
                                       // Passing the activity as the lifecycle owner ties the
                                       // callback to it, so the dispatcher drops it when the
                                       // activity is destroyed. That includes each recreate, after
                                       // which onCreate registers a fresh one.
                                       this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 12));
                                       // The return skips the exception below; control reaches
                                       // that code only when a lookup returns null.
                                       return;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName gives the full "package:id/name" form of the ID left in i. If the feedback
      // row were missing, for example, the message would end in "id/feedback".
      String resourceName = inflate.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Runs whenever the activity comes back from the stopped state, not only after the language
    * screen. Any return, such as from the share or rate flow, rebuilds the screen as well.
    */
   @Override
   protected void onRestart() {
      super.onRestart();
      // back from the language screen: the rows in the language chosen there
      recreate();
   }
}
