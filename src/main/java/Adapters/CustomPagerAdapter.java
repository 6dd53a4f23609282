/*
 * Feeds a ViewPager from a ready-made vector of page views, titling each page with the entry at
 * the same index of the DAYS_ARRAY string resource.
 */
package Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pribenix.alex.mhorario.R;

import java.util.Vector;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private Vector<View> pages;
    private String[] dias;

    public CustomPagerAdapter(Context context, Vector<View> pages) {
        mContext  = context;
        this.pages = pages;
        dias = context.getResources().getStringArray(R.array.DAYS_ARRAY);
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, int position) {
        // The page view doubles as its own key object, which isViewFromObject matches and
        // destroyItem casts back to remove it from the container.
        final View view = pages.get(position);
        collection.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by position, so the vector must not hold more pages than DAYS_ARRAY
        // has entries.
        return dias[position];
    }

}
