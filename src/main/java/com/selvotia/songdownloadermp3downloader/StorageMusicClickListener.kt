/*
 * Routes taps on the storage-music screen to one action, picked by the fixed index each listener
 * is built with. Indices 0 and 1 go back or open search. Indices 2 to 5 highlight a tab and add
 * its fragment to the shared container. Index 6 hands the song list to the player, 7 and 8 drive
 * the music service, and any other index opens the sort dialog. All shared state lives in the
 * activity and in DataHolder and AppSettings; the listener keeps only the activity and the index,
 * so it can be reused across taps.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity
import com.selvotia.songdownloadermp3downloader.service.MusicService

/**
 * The suppression covers the sort dialog's local view named v, which shadows the onClick parameter
 * v; inside that branch every use of v means the inflated layout, not the clicked view.
 */
@Suppress("NAME_SHADOWING")
class StorageMusicClickListener(private val activity: StorageMusicActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {


        // The index is fixed at construction, so each view gets its own listener instance and the
        // whole choice is made here on every tap.
        when(index){
            0->{
                // Goes through the dispatcher rather than finishing directly, so any back
                // callbacks the activity has registered still run first.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1->{
                activity.startActivity(
                    Intent(
                        activity,
                        SearchMusicActivity::class.java
                    )
                )
            }
            2->{

                // Every tab branch follows the same order: clear all tab highlights, set the sort
                // button's visibility, then paint only the chosen tab. If the reset is skipped,
                // two tabs can stay highlighted at once.
                activity.resetTabColors()
                activity.storageMusicBinding.sortBtn.visibility = View.VISIBLE
                activity.storageMusicBinding.laySong.setBackgroundResource(R.drawable.main_bg_round)
                activity.storageMusicBinding.txtSong.setTextColor(activity.resources.getColor(R.color.white))

                // The tag lookup decides whether to add anything. No fragment with this tag means
                // a first visit, so a new one is added. A tagged fragment that exists but is not
                // visible gets a fresh instance under the same tag. A visible one means the tab is
                // already showing, and nothing happens.
                if (activity.fragmentManager!!.findFragmentByTag("songall") == null) {
                    // currentFragment is reassigned only when a fragment is actually added, so a
                    // repeated tap on the visible tab leaves it pointing at the existing instance.
                    activity.currentFragment = SongFragment()
                    val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                    // add places the fragment in the container on top of what is already there;
                    // nothing in this branch removes or hides the fragments of other tabs.
                    ft.add(
                        R.id.addFragment,
                        activity.currentFragment as SongFragment, "songall")
                    ft.commit()
                    ft.setReorderingAllowed(false)
                } else {
                    // The second !! relies on the outer check: this branch runs only when the
                    // lookup just returned non-null.
                    if (!activity.fragmentManager!!.findFragmentByTag("songall")!!.isVisible) {
                        activity.currentFragment = SongFragment()
                        val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                        ft.add(R.id.addFragment,
                            activity.currentFragment as SongFragment, "songall")
                        ft.commit()
                        ft.setReorderingAllowed(false)
                    }
                }

            }
            3->{
                activity.resetTabColors()
                activity.storageMusicBinding.sortBtn.visibility = View.VISIBLE
                activity.storageMusicBinding.layFolder.setBackgroundResource(R.drawable.main_bg_round)
                activity.storageMusicBinding.txtFolder.setTextColor(activity.resources.getColor(R.color.white))

                // Same add-or-skip logic as the song tab, keyed by its own tag, so each tab's
                // fragment is tracked independently.
                if (activity.fragmentManager!!.findFragmentByTag("songfolder") == null) {
                    activity.currentFragment = SongFragment2()
                    val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                    ft.add(R.id.addFragment,
                        activity.currentFragment as SongFragment2, "songfolder")
                    ft.commit()
                    ft.setReorderingAllowed(false)
                } else {
                    if (!activity.fragmentManager!!.findFragmentByTag("songfolder")!!.isVisible) {
                        activity.currentFragment = SongFragment2()
                        val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                        ft.add(R.id.addFragment,
                            activity.currentFragment as SongFragment2, "songfolder")
                        ft.commit()
                        ft.setReorderingAllowed(false)
                    }
                }

            }
            4->{

                activity.resetTabColors()
                // The sort button is shown for the first two tabs (indices 2 and 3) and hidden for
                // this tab and the next, so the sort dialog is reachable only from the song and
                // folder tabs.
                activity.storageMusicBinding.sortBtn.visibility = View.GONE
                activity.storageMusicBinding.layAlbums.setBackgroundResource(R.drawable.main_bg_round)
                activity.storageMusicBinding.txtAlbums.setTextColor(activity.resources.getColor(R.color.white))

                // Same add-or-skip logic keyed by this tab's tag; note that this tab and the next
                // create different fragment classes.
                if (activity.fragmentManager!!.findFragmentByTag("songalbums") == null) {
                    activity.currentFragment = ArtistListFragment()
                    val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                    ft.add(R.id.addFragment,
                        activity.currentFragment as ArtistListFragment, "songalbums")
                    ft.commit()

                    ft.setReorderingAllowed(false)
                } else {
                    if (!activity.fragmentManager!!.findFragmentByTag("songalbums")!!.isVisible) {
                        activity.currentFragment = ArtistListFragment()
                        val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                        ft.add(R.id.addFragment,
                            activity.currentFragment as ArtistListFragment, "songalbums")
                        ft.commit()

                        ft.setReorderingAllowed(false)
                    }
                }

            }
            5->{
                activity.resetTabColors()
                activity.storageMusicBinding.sortBtn.visibility = View.GONE
                activity.storageMusicBinding.layArtists.setBackgroundResource(R.drawable.main_bg_round)
                activity.storageMusicBinding.txtArtists.setTextColor(activity.resources.getColor(R.color.white))

                // Same add-or-skip logic as the other tabs, keyed by this tab's tag.
                if (activity.fragmentManager!!.findFragmentByTag("songartist") == null) {
                    activity.currentFragment = ArtistFragment()
                    val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                    ft.add(R.id.addFragment,
                        activity.currentFragment as ArtistFragment, "songartist")
                    ft.commit()
                    ft.setReorderingAllowed(false)
                } else {
                    if (!activity.fragmentManager!!.findFragmentByTag("songartist")!!.isVisible) {
                        activity.currentFragment = ArtistFragment()
                        val ft: FragmentTransaction = activity.fragmentManager!!.beginTransaction()

                        ft.add(R.id.addFragment,
                            activity.currentFragment as ArtistFragment, "songartist")
                        ft.commit()
                        ft.setReorderingAllowed(false)
                    }
                }

            }
            6->{
                val intent = Intent(activity, MusicPlayerActivity::class.java)

                // The activity's list is filled lazily from DataHolder.allSongs the first time the
                // player is opened with no list set; the !! throws if allSongs is also null.
                if (activity.songList == null) {
                    activity.songList = ArrayList()
                    activity.songList!!.addAll(DataHolder.allSongs!!)
                }
                // A new ArrayList is handed over, so later adds or removes on the activity's list
                // do not change the list the player reads; the song objects themselves are shared.
                AppSettings.deviceSongList = ArrayList(activity.songList!!)
                // The activity's playMode is passed to the player through
                // AppSettings.selectedIndex.
                AppSettings.selectedIndex = activity.playMode
                activity.startActivity(intent)

            }
            7->{
                // The safe call makes both service actions do nothing while musicService is null,
                // for example before the activity has bound to the service.
                activity.musicService?.togglePlayPause()

            }
            8->{
                activity.musicService?.closeService()

            }
            else->{
                // orEmpty turns a null list into an empty one, so a missing list and an empty list
                // both fall through to the no-data toast.
                val selectedSongs = DataHolder.songList.orEmpty()
                if (selectedSongs.size > 0) {

                    val dialog = Dialog(activity)
                    val v = LayoutInflater.from(activity).inflate(R.layout.shorting_dialog, null, false)

                    // Fails the same way as a view binding when the layout lacks one of its views
                    fun <T : View> requireView(id: Int): T = v.findViewById(id)
                        ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

                    // Each lookup goes through requireView, so a layout missing any of these ids
                    // fails right away with that id's resource name instead of failing later
                    // inside a listener.
                    val imgClose: ImageView = requireView(R.id.img_close)
                    val imgSort1: ImageView = requireView(R.id.img_sort1)
                    val imgSort2: ImageView = requireView(R.id.img_sort2)
                    val imgSort3: ImageView = requireView(R.id.img_sort3)
                    val imgSort4: ImageView = requireView(R.id.img_sort4)
                    val imgSort5: ImageView = requireView(R.id.img_sort5)
                    val imgSort6: ImageView = requireView(R.id.img_sort6)
                    val layDone: LinearLayout = requireView(R.id.lay_done)
                    val layFromAz: LinearLayout = requireView(R.id.lay_from_az)
                    val layFromZa: LinearLayout = requireView(R.id.lay_from_za)
                    val laySortDate: LinearLayout = requireView(R.id.lay_sort_date)
                    val laySortLength: LinearLayout = requireView(R.id.lay_sort_length)
                    val laySortName: LinearLayout = requireView(R.id.lay_sort_name)
                    val laySortSize: LinearLayout = requireView(R.id.lay_sort_size)
                    val sortLay1: LinearLayout = requireView(R.id.sort_lay1)
                    val sortLay2: LinearLayout = requireView(R.id.sort_lay2)
                    val sortLay3: LinearLayout = requireView(R.id.sort_lay3)
                    val sortLay4: LinearLayout = requireView(R.id.sort_lay4)
                    requireView<LinearLayout>(R.id.sort_lay6)
                    val sortTxt1: TextView = requireView(R.id.sort_txt1)
                    val sortTxt2: TextView = requireView(R.id.sort_txt2)
                    val sortTxt3: TextView = requireView(R.id.sort_txt3)
                    val sortTxt4: TextView = requireView(R.id.sort_txt4)
                    val sortTxt5: TextView = requireView(R.id.sort_txt5)
                    val sortTxt6: TextView = requireView(R.id.sort_txt6)
                    requireView<TextView>(R.id.txt_folder_name)

                    // The binding is built by hand from the views just found, so every
                    // SortOptionClickListener below works on the same view objects this method
                    // highlights. The cast throws if the layout's root is not a LinearLayout.
                    val shortingDialogBinding = ShortingDialogBinding(
                        v as LinearLayout, imgClose, imgSort1, imgSort2, imgSort3, imgSort4, imgSort5, imgSort6, layDone, layFromAz, layFromZa, laySortDate, laySortLength, laySortName, laySortSize, sortLay1, sortLay2, sortLay3, sortLay4, sortTxt1, sortTxt2, sortTxt3, sortTxt4, sortTxt5, sortTxt6)

                    dialog.setContentView(v)
                    // A transparent window background lets the layout's own background show at the
                    // corners; the window is then sized full width and only as tall as its
                    // content.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog.setCancelable(true)
                    dialog.window!!
                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.window!!.attributes.windowAnimations = R.style.PauseDialogAnimation
                    dialog.window!!.setGravity(Gravity.CENTER)

                    // The dialog is shown before its state is painted; this works because every
                    // view was already inflated and found above.
                    dialog.show()

                    // DataHolder.ascending picks which direction row is highlighted: true marks
                    // the first row (layFromAz, imgSort5, sortTxt5), false marks the second. Each
                    // branch sets both rows, so neither keeps an old color.
                    if (DataHolder.ascending) {

                        layFromAz.backgroundTintList = ColorStateList.valueOf(
                            PermissionHelper.getColor(activity, R.color.maincolor))
                        layFromZa.backgroundTintList = ColorStateList.valueOf(
                            PermissionHelper.getColor(activity, R.color.light_color))

                        imgSort5.setImageResource(R.drawable.ic_oldest_select)
                        imgSort6.setImageResource(R.drawable.ic_oldest)

                        sortTxt5.setTextColor(activity.resources.getColor(R.color.white))
                        sortTxt6.setTextColor(activity.resources.getColor(R.color.black))
                    } else {
                        layFromAz.backgroundTintList = ColorStateList.valueOf(
                            PermissionHelper.getColor(activity, R.color.light_color))
                        layFromZa.backgroundTintList = ColorStateList.valueOf(
                            PermissionHelper.getColor(activity, R.color.maincolor))

                        imgSort5.setImageResource(R.drawable.ic_oldest)
                        imgSort6.setImageResource(R.drawable.ic_oldest_select)

                        sortTxt5.setTextColor(activity.resources.getColor(R.color.black))
                        sortTxt6.setTextColor(activity.resources.getColor(R.color.white))
                    }

                    // sortType does two things: it picks which of the four criteria rows is
                    // highlighted, and it relabels the two direction rows. For example, sortType 3
                    // with ascending true highlights the size row and the row labelled smallest.
                    // Any value other than 1, 3 or 4 highlights the date row, labelled oldest and
                    // newest.
                    when(DataHolder.sortType){
                        1->{
                            sortTxt5.text = activity.resources.getString(R.string.from_a_z)
                            sortTxt6.text = activity.resources.getString(R.string.from_z_a)

                            // resetSortOptions receives all four criteria rows before one is
                            // highlighted, so only the current criterion stays marked.
                            activity.resetSortOptions(imgSort1, imgSort2, imgSort3, imgSort4, sortLay1, sortLay2, sortLay3, sortLay4, sortTxt1, sortTxt2, sortTxt3, sortTxt4)

                            sortLay1.backgroundTintList = ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor))
                            imgSort1.setImageResource(R.drawable.ic_name_select)
                            sortTxt1.setTextColor(activity.resources.getColor(R.color.white))

                        }
                        3->{
                            sortTxt6.text = activity.resources.getString(R.string.txt_largest)
                            sortTxt5.text = activity.resources.getString(R.string.txt_smallest)

                            activity.resetSortOptions(imgSort1, imgSort2, imgSort3, imgSort4, sortLay1, sortLay2, sortLay3, sortLay4, sortTxt1, sortTxt2, sortTxt3, sortTxt4)
                            sortLay3.backgroundTintList = ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor))
                            imgSort3.setImageResource(R.drawable.ic_size_select)
                            sortTxt3.setTextColor(activity.resources.getColor(R.color.white))

                        }
                        4->{
                            sortTxt6.text = activity.resources.getString(R.string.txt_longest)
                            sortTxt5.text = activity.resources.getString(R.string.txt_shortest)

                            activity.resetSortOptions(imgSort1, imgSort2, imgSort3, imgSort4, sortLay1, sortLay2, sortLay3, sortLay4, sortTxt1, sortTxt2, sortTxt3, sortTxt4)

                            sortLay4.backgroundTintList = ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor))
                            imgSort4.setImageResource(R.drawable.ic_length_select)
                            sortTxt4.setTextColor(activity.resources.getColor(R.color.white))

                        }
                        else->{
                            sortTxt6.text = activity.resources.getString(R.string.txt_newest)
                            sortTxt5.text = activity.resources.getString(R.string.txt_oldest)

                            activity.resetSortOptions(imgSort1, imgSort2, imgSort3, imgSort4, sortLay1, sortLay2, sortLay3, sortLay4, sortTxt1, sortTxt2, sortTxt3, sortTxt4)

                            sortLay2.backgroundTintList = ColorStateList.valueOf(
                                PermissionHelper.getColor(activity, R.color.maincolor))
                            imgSort2.setImageResource(R.drawable.ic_date_select)
                            sortTxt2.setTextColor(activity.resources.getColor(R.color.white))

                        }
                    }

                    // The close and done listeners receive the dialog itself so they can act on
                    // this instance.
                    imgClose.setOnClickListener(CloseDialogClickListener(dialog,15))
                    layDone.setOnClickListener(MultiActionClickListener(dialog,activity,3))

                    // The direction rows get indices 0 and 1 with the activity passed first, and
                    // the criteria rows below get 2 to 5 with the binding passed first. Both forms
                    // share the one binding built above.
                    layFromAz.setOnClickListener(SortOptionClickListener(activity, shortingDialogBinding, 0))
                    layFromZa.setOnClickListener(SortOptionClickListener(activity, shortingDialogBinding, 1))

                    laySortName.setOnClickListener(SortOptionClickListener(shortingDialogBinding,activity,2))
                    laySortDate .setOnClickListener(SortOptionClickListener(shortingDialogBinding,activity,3))
                    laySortSize .setOnClickListener(SortOptionClickListener(shortingDialogBinding,activity,4))
                    laySortLength .setOnClickListener(SortOptionClickListener(shortingDialogBinding,activity,5))

                } else {
                    // Reached when DataHolder.songList is null or empty; no dialog is built in
                    // that case.
                    Toast.makeText(activity,
                        activity.resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

    }
}
