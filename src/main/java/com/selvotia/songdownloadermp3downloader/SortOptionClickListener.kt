/*
 * Updates the sort dialog when one of its choices is tapped. Direction choices record the order in
 * DataHolder.ascending and swap the highlight between the two direction buttons. Key choices
 * record DataHolder.sortType, reset all four key buttons through the activity and then highlight
 * the chosen one. A key choice also relabels the two direction buttons to suit that key, such as
 * oldest and newest for date.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.res.ColorStateList
import android.view.View
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity

/** The sort dialog's choices: ascending (0) or descending (1); by name (2), date (3), size (4) or length (5). */
class SortOptionClickListener private constructor(
    val activity: StorageMusicActivity,
    val binding: ShortingDialogBinding,
    val option: Int,
    unused: Unit
) : View.OnClickListener {
    /**
     * Two constructors take the same arguments in either order; both reach the private one, whose
     * Unit parameter only keeps its signature distinct.
     */
    constructor(activity: StorageMusicActivity, binding: ShortingDialogBinding, option: Int) : this(activity, binding, option, Unit)
    constructor(binding: ShortingDialogBinding, activity: StorageMusicActivity, option: Int) : this(activity, binding, option, Unit)

    private fun tint(view: View, color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(PermissionHelper.getColor(activity, color))
    }

    override fun onClick(view: View) = with(binding) {
        val resources = activity.resources
        if (option < 2) {
            DataHolder.ascending = option == 0
            tint(layFromAz, if (option == 0) R.color.maincolor else R.color.light_color)
            tint(layFromZa, if (option == 0) R.color.light_color else R.color.maincolor)
            imgSort5.setImageResource(if (option == 0) R.drawable.ic_oldest_select else R.drawable.ic_oldest)
            imgSort6.setImageResource(if (option == 0) R.drawable.ic_oldest else R.drawable.ic_oldest_select)
            sortTxt5.setTextColor(resources.getColor(if (option == 0) R.color.white else R.color.black))
            sortTxt6.setTextColor(resources.getColor(if (option == 0) R.color.black else R.color.white))
            return
        }
        // sortType is option minus 1: name (2) gives 1, date gives 2, size gives 3 and length
        // gives 4.
        DataHolder.sortType = option - 1
        activity.resetSortOptions(imgSort1, imgSort2, imgSort3, imgSort4, sortLay1, sortLay2, sortLay3, sortLay4, sortTxt1, sortTxt2, sortTxt3, sortTxt4)
        // option - 2 turns options 2 to 5 into list indexes 0 to 3; option 3 (date) picks
        // sortLay2, imgSort2 and sortTxt2.
        val chosen = listOf(sortLay1, sortLay2, sortLay3, sortLay4)[option - 2]
        val icon = listOf(imgSort1, imgSort2, imgSort3, imgSort4)[option - 2]
        val text = listOf(sortTxt1, sortTxt2, sortTxt3, sortTxt4)[option - 2]
        tint(chosen, R.color.maincolor)
        icon.setImageResource(listOf(R.drawable.ic_name_select, R.drawable.ic_date_select, R.drawable.ic_size_select, R.drawable.ic_length_select)[option - 2])
        text.setTextColor(resources.getColor(R.color.white))
        val labels = listOf(
            R.string.from_a_z to R.string.from_z_a,
            R.string.txt_oldest to R.string.txt_newest,
            R.string.txt_smallest to R.string.txt_largest,
            R.string.txt_shortest to R.string.txt_longest
        )[option - 2]
        sortTxt5.text = resources.getString(labels.first)
        sortTxt6.text = resources.getString(labels.second)
    }
}
