/*
 * Feeds a ViewPager one page per category. The page count comes from a static field of
 * MainActivity. Page titles come from the given category list, or from a single fixed label when
 * no list is given. Each page is a new empty LinearLayout. Because getItemPosition always reports
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop its existing pages and build them
 * again.
 */
package com.beldador.newsitalia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.beldador.newsitalia.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

public class NewsPageAdapter  extends PagerAdapter {

    private String fr_cat;
    private Context context;
    private String cat_news;
    private String cat_all_news;
    private ArrayList<String> lista_cats;

    public NewsPageAdapter(Context context, String fr_cat,
                      String cat_news, String cat_all_news,  ArrayList<String> lista_cats) {
        this.context = context;
        this.fr_cat = fr_cat;
        this.cat_news = cat_news;
        this.cat_all_news = cat_all_news;
        this.lista_cats = lista_cats;
    }

    @Override
    public int getCount() {
        // This count does not depend on lista_cats, so positions up to this count must exist in
        // the list whenever the list is non-null, or get(position) throws.
        return MainActivity.cate_categorii;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (lista_cats!=null) {
                // Records the category for the page being built. fr_cat therefore holds the
                // category of the page the pager instantiated last, which is not necessarily the
                // page on screen.
                fr_cat = lista_cats.get(position);
        } else {
            fr_cat = cat_news;
        }

        LinearLayout lyt = new LinearLayout(context);
        container.addView(lyt);
        return lyt;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (lista_cats!=null) {
            // The "all news" entry is shown as cat_news instead. For example, if position 0 equals
            // cat_all_news, the tab reads cat_news while other tabs show their own names.
            if (lista_cats!=null && lista_cats.size()>position && Objects.equals(lista_cats.get(position), cat_all_news)) {
                return cat_news;
            } else {
                return lista_cats.get(position);
            }
        } else {
            return cat_all_news;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page is stale, so each one is
        // destroyed and instantiated again on refresh.
        return POSITION_NONE;
    }
}
