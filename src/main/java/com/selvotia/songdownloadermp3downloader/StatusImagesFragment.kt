/*
 * Builds a two-column grid of status images when the app whose package is queried is installed,
 * and otherwise shows an install prompt. On Android 11 and above, items come from
 * AppSettings.treeUri through AppContextHolder.getMediaFiles, keeping every entry not named .mp4
 * or .nomedia. Earlier versions list statusesDir directly and keep jpg, jpeg, png and gif files.
 * Results go into the companion list mediaItems, which is replaced on each onCreateView and passed
 * to ImageAdapter. onResume redraws that adapter once when AppSettings.needsRefresh is set.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selvotia.songdownloadermp3downloader.activity.WhatsappActivity

import java.io.File

class StatusImagesFragment : Fragment() {

    /**
     * Shared through the companion object and recreated on every onCreateView, so a reference
     * taken earlier keeps pointing at the old list.
     */
    companion object {
        @JvmField
        var mediaItems: ArrayList<ItemInfo>? = null
    }

    var noDataLayout: RelativeLayout? = null

    var statusAdapter: ImageAdapter? = null
    var currentDir: File? = null
    var currentPath: String? = null
    var currentName: String? = null
    var currentFiles: Array<File>? = null
    var statusList: ArrayList<MediaFilesResult>? = null

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var wpLayout: RelativeLayout
    lateinit var noWpLayout: RelativeLayout
    lateinit var installLayout: LinearLayout

    /**
     * Resolved under the external storage root when the fragment is constructed. It is only
     * scanned on versions below Android 11.
     */
    val statusesDir = File(Environment.getExternalStorageDirectory().toString() + "/Whatsapp/Media/.Statuses/")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.image_fragment, container, false)

        noDataLayout = view.findViewById<View>(R.id.nodata) as RelativeLayout
        mediaItems = ArrayList()

        recyclerView = view.findViewById(R.id.imgGridRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        swipeRefresh = view.findViewById(R.id.lay_swiperefresh)
        swipeRefresh.setOnRefreshListener(RefreshListener(this, 24))

        wpLayout = view.findViewById(R.id.lay_wpv)
        noWpLayout = view.findViewById(R.id.lay_no_wp)
        installLayout = view.findViewById(R.id.lay_install)

        // Check if WhatsApp is installed
        val isWhatsappInstalled: Boolean = run {
            // Counts as installed only when a launch intent exists for the package and it resolves
            // to at least one activity with MATCH_DEFAULT_ONLY.
            val packageManager: PackageManager = requireActivity().packageManager
            val launchIntent: Intent? = packageManager.getLaunchIntentForPackage("com.whatsapp")
            if (launchIntent != null) {
                val list: List<ResolveInfo> = packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
                list.isNotEmpty()
            } else {
                false
            }
        }

        if (isWhatsappInstalled) {
            wpLayout.visibility = View.VISIBLE
            noWpLayout.visibility = View.GONE
            // On Android 11 (API 30) and above the tree URI is used instead of a file path. When
            // AppSettings.treeUri is null, no items are added and the no-data layout appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (AppSettings.treeUri != null) {
                    // The result is force-unwrapped, so getMediaFiles returning null throws here.
                    val mediaFiles: MediaFilesResult =
                        AppContextHolder.getMediaFiles(
                            requireActivity(),
                            AppSettings.treeUri!!
                        )!!
                    statusList = mediaFiles.items
                    for (i in 0 until statusList!!.size) {
                        // An entry with a null name makes !! throw NullPointerException. The catch
                        // swallows it, so that entry is skipped and the loop continues.
                        try {
                            // Filters by exclusion, with a case-sensitive match, unlike the
                            // case-insensitive match in the older-version branch below.
                            if (!StringUtils.endsWith(statusList!![i].name!!, ".mp4") &&
                                !StringUtils.endsWith(statusList!![i].name!!, ".nomedia")
                            ) {
                                val mediaItem = ItemInfo()
                                val uri: Uri = Uri.parse(statusList!![i].path)
                                mediaItem.path = uri.toString()
                                mediaItem.name = statusList!![i].name
                                mediaItems!!.add(mediaItem)
                            }
                        } catch (ex: NullPointerException) {
                            // Ignore NPE
                        }
                    }
                }
            } else {
                // currentDir is set only when storage is mounted. If it is still null, the
                // directory scan is skipped.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    currentDir = File(statusesDir.toString() + File.separator)
                }

                if (currentDir?.isDirectory == true) {
                    currentFiles = currentDir!!.listFiles()
                    // listFiles returns null when the path cannot be read, so the null check skips
                    // the loop in that case.
                    if (currentFiles != null) {
                        for (i in currentFiles!!.indices) {
                            currentPath = currentFiles!![i].absolutePath
                            currentName = currentFiles!![i].name
                            // Case-insensitive extension match: "IMG.JPG" is kept, while
                            // "clip.mp4" and files with other extensions are dropped.
                            if (StringUtils.endsWithIgnoreCase(currentName!!, ".jpg") ||
                                StringUtils.endsWithIgnoreCase(currentName!!, ".jpeg") ||
                                StringUtils.endsWithIgnoreCase(currentName!!, ".png") ||
                                StringUtils.endsWithIgnoreCase(currentName!!, ".gif")
                            ) {
                                val mediaItem = ItemInfo()
                                mediaItem.path = currentPath
                                mediaItem.name = currentName
                                mediaItems!!.add(mediaItem)
                            }
                        }
                    }
                }
            }
            mediaItems?.size
            // What 1 is sent to WhatsappActivity.firstHandler after the scan. The not-installed
            // branch below sends the same message, so the activity gets it on every path.
            run {
                val message: Message = Message()
                message.what = 1
                WhatsappActivity.firstHandler.sendMessage(message)
            }

            // Without any matching files, the no-data layout replaces the grid and no adapter is
            // set.
            if ((mediaItems?.size ?: 0) > 0) {
                noDataLayout!!.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // The adapter receives the same list object held in the companion field.
                statusAdapter = ImageAdapter(requireActivity(), mediaItems!!)
                recyclerView.adapter = statusAdapter
            } else {
                noDataLayout!!.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        } else {
            val message = Message()
            message.what = 1
            WhatsappActivity.firstHandler.sendMessage(message)
            wpLayout.visibility = View.GONE
            noWpLayout.visibility = View.VISIBLE
        }

        // Wired on every path, although the layout only matters while noWpLayout is shown.
        installLayout.setOnClickListener(ClickHandler2(this, 6))
        return view
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before redrawing, so one request causes one refresh.
        // notifyDataSetChanged redraws from the current contents of mediaItems and does not rescan
        // storage.
        if (AppSettings.needsRefresh) {
            AppSettings.needsRefresh = false
            statusAdapter?.notifyDataSetChanged()
        }
    }
}
