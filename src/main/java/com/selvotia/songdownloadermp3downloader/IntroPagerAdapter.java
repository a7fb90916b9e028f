package com.selvotia.songdownloadermp3downloader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;

/** The intro's pages. */
public final class IntroPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();

    public IntroPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is moved to the resumed state; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
