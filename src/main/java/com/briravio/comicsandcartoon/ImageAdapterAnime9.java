/*
 * Serves a ViewPager eight pages from a fixed drawable list, creating one ImageView per requested
 * position and removing it once the pager releases it. Returning the view as the key lets
 * destroyItem remove it directly and isViewFromObject check by reference.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime9 extends PagerAdapter {
    private Context mContext;

    /**
     * Eight IDs give positions 0 to 7, and position 7 shows junichirou9.
     */
    private int arrimg[] ={
            R.drawable.junichirou1,
            R.drawable.junichirou2,
            R.drawable.junichirou3,
            R.drawable.junichirou4,
            R.drawable.junichirou5,
            R.drawable.junichirou6,
            R.drawable.junichirou7,
            R.drawable.junichirou9
    };
    ImageAdapterAnime9(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgview = new ImageView(mContext);
        imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A position outside the array would throw here, so getCount must stay tied to this
        // array's length.
        imgview.setImageResource(arrimg[position]);
        container.addView(imgview, 0);
        return imgview;
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
