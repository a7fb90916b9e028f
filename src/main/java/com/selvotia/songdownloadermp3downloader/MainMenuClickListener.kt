/*
 * Routes each click on the main screen's buttons and dialogs to one action, chosen by the index
 * fixed at construction, so one listener class serves many views. Branches act on the owning
 * MainActivity: some set musicType before checking media permissions, some dismiss one of its
 * nullable dialogs, and others start another activity, a system picker or a settings screen.
 * Branches that use `!!` need the matching activity field (dialog, resultLauncher,
 * appUpdateManager) to be created before that button can be clicked.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import android.widget.Toast

import com.selvotia.songdownloadermp3downloader.activity.FavoriteActivity
import com.selvotia.songdownloadermp3downloader.activity.MainActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

/**
 * index picks the branch in onClick; 0 to 13 have their own branches and any other value falls to
 * else, which dismisses exitDialog and closes the task stack.
 */
class MainMenuClickListener(val activity: MainActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // musicType is set before the check, so it holds 1 whether the screen opens now or
                // requestMediaPermissions() runs instead.
                activity.musicType = 1
                if (activity.hasMediaPermissions()) {
                    activity.startActivity(
                        Intent(
                            activity,
                            OnlineMusicActivity::class.java
                        )
                    )
                } else {
                    activity.requestMediaPermissions()
                }
            }

            1 -> {
                activity.musicType = 2
                if (activity.hasMediaPermissions()) {
                    activity.startActivity(Intent(activity, StorageMusicActivity::class.java))
                } else {
                    activity.requestMediaPermissions()
                }

            }

            2 -> {
                activity.startActivity(Intent(activity, SettingActivity::class.java))
            }

            3 -> {
                activity.startActivity(Intent(activity, FavoriteActivity::class.java))
            }

            4 -> {
                // Same set-then-check order as branches 0 and 1, with musicType 3.
                activity.musicType = 3
                if (activity.hasMediaPermissions()) {
                    activity.openWhatsappFolder()
                } else {
                    activity.requestMediaPermissions()
                }
            }

            5 -> {
                // The dialog must exist here, since `!!` throws a NullPointerException when it is
                // null.
                activity.whatsappPermissionDialog!!.dismiss()
            }

            6 -> {
                val sharedPreferences = activity.getSharedPreferences(
                    activity.packageName,
                    Context.MODE_PRIVATE
                )
                // A missing key yields the default, whose zero length sends the flow to the picker
                // below.
                val getWpDataUri = sharedPreferences.getString("getwpdatat", "")
                val persistedUriPermissions = activity.contentResolver.persistedUriPermissions

                var hasPermission = false
                // Scans every persisted grant for one whose URI string equals the saved value and
                // that allows reading; a write-only grant for the same URI does not count.
                persistedUriPermissions.forEach {
                    if (it.uri.toString() == getWpDataUri && it.isReadPermission) {
                        hasPermission = true
                    }
                }
                // The folder picker opens when no tree URI was saved yet or its read grant is gone
                if (!hasPermission || getWpDataUri!!.length == 0) {
                    OpenAppManager.wasShowingAd = true
                    // savedUri is set to the same document URI used as the picker's initial
                    // location, built from the external storage provider authority and the
                    // activity's status path.
                    activity.savedUri = DocumentsContract.buildDocumentUri(
                        "com.android.externalstorage.documents",
                        activity.whatsappStatusPath
                    )
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                    activity.resultLauncher!!.launch(
                        intent.putExtra(
                            "android.provider.extra.INITIAL_URI",
                            DocumentsContract.buildDocumentUri(
                                "com.android.externalstorage.documents",
                                activity.whatsappStatusPath
                            )
                        )
                    )
                } else {
                    // Reads the same key as getWpDataUri, so savedUri becomes the URI whose read
                    // grant was just found.
                    activity.savedUri = Uri.parse(
                        sharedPreferences.getString(
                            "getwpdatat",
                            ""
                        )
                    )
                    activity.openWhatsappIfConfigured()
                }
                // Uses `?.` here, so a null dialog is skipped instead of throwing as in branch 5.
                activity.whatsappPermissionDialog?.dismiss()
                // Both callbacks are posted whichever path ran above; the 300 ms one runs before
                // the 500 ms one on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(24), 500)
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(activity, 19), 300)
            }

            7 -> {
                OpenAppManager.isAdDisabled = false
                activity.permissionDialog!!.dismiss()
            }

            8 -> {
                // Queued before leaving for the settings screen, so it fires one second later on
                // the main thread.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(1), 1000)
                activity.permissionDialog!!.dismiss()
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts(
                            "package",
                            activity.packageName,
                            null
                        )
                    }
                // startActivityForResult with request code 1001 lets the activity's result
                // handling see the return from the app details screen.
                activity.startActivityForResult(
                    intent,
                    1001
                )
            }

            9 -> {
                activity.appUpdateManager!!.completeUpdate()
            }

            10 -> {
                activity.exitAdDialog!!.dismiss()
                // finishAffinity finishes this activity and every activity below it with the same
                // affinity in the task.
                activity.finishAffinity()
            }

            11 -> {
                DelayedAction.schedule(28, Handler(Looper.getMainLooper()), 500L)
                activity.notificationDialog!!.dismiss()
                // Set true before the settings screen starts, so the flag is already in place when
                // the user comes back.
                activity.pendingPermissionCheck = true
                // The package name goes under both keys, the older app_package extra and the
                // platform's EXTRA_APP_PACKAGE, since settings screens read one or the other.
                activity.startActivity(Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(
                        "app_package",
                        activity.packageName
                    )
                    putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        activity.packageName
                    )
                })
            }

            12 -> {
                activity.exitDialog!!.dismiss()

            }

            13 -> {
                // Only 4 or 5 stars lead to the store page; for example ratingStars 3 takes the
                // else path and opens showEditDialog.
                if (activity.ratingStars > 3) {
                    activity.exitDialog!!.dismiss()
                    Handler().postDelayed(DelayedAction(27), 500)
                    Toast.makeText(
                        activity,
                        activity.getResources().getString(R.string.rating_us),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    try {
                        val packageName: String? =
                            AppContextHolder.getApp().applicationContext.packageName
                        try {
                            // If no app handles the market scheme, startActivity throws
                            // ActivityNotFoundException and the catch opens the store's web page
                            // instead.
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } catch (e: Exception) {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    activity.exitDialog!!.dismiss()
                    activity.showEditDialog()
                }
            }

            else -> {
                activity.exitDialog!!.dismiss()
                activity.finishAffinity()
            }
        }
    }
}
