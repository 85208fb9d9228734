/*
 * Provides ViewPager pages from a fixed six-entry drawable list. Each page is a new ImageView
 * built in code, added to the container, and later removed using that same view as its key.
 * isViewFromObject closes the loop with an identity check.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime30 extends PagerAdapter {
    private Context mContext;

    private int arrimg[] ={
            R.drawable.wataru1,
            R.drawable.wataru2,
            R.drawable.wataru3,
            R.drawable.wataru,
            R.drawable.wataru5,
            R.drawable.wataru7

    };
    /**
     * mContext is only read to construct each page view.
     */
    ImageAdapterAnime30(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgview = new ImageView(mContext);
        imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
