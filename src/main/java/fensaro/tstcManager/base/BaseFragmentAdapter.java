/*
 * A ViewPager adapter that serves the fragments of a caller-supplied list, with the page position
 * equal to the list index.
 */
package fensaro.tstcManager.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面按给定列表的顺序排列。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list itself is kept, not a copy, so changes made to it later show up in getItem and
        // getCount.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
