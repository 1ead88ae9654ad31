/*
 * Supplies a fragment pager with three pages: position 0 builds a new SetariFeeds page, any other
 * position a new SetariFragment. Each position also gets a fixed tab title.
 */
package com.beldador.newsitalia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldador.newsitalia.ui.setari.SetariFragment;
import com.beldador.newsitalia.ui.setfeeds.SetariFeeds;

public class AdapterPaginaFrag extends FragmentPagerAdapter {

    public AdapterPaginaFrag(FragmentManager fm) {
        super(fm);
    }



    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new SetariFeeds();
        else
            return new SetariFragment();
    }




    @Override
    public int getCount() {
        return 3;
    }



    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 leave the title null.
        String title = null;

        if (position == 0)
            title="Algorithm";
        else if (position == 1)
            title="Courses";
        else if (position == 2)
            title="Login";

        return title;
    }
}
