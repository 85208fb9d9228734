/*
 * Serves a ViewPager one ImageView page per drawable in a fixed six-entry list, made fresh on each
 * instantiateItem call and removed again in destroyItem. Returning the view as the key lets
 * isViewFromObject match pages with a plain reference check.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime29 extends PagerAdapter {
    private Context mContext;

    private int arrimg[] ={
            R.drawable.tsukune1,
            R.drawable.tsukune2,
            R.drawable.tsukune3,
            R.drawable.tsukune4,
            R.drawable.tsukune5,
            R.drawable.tsukune7
    };
    ImageAdapterAnime29(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    /**
     * No view is reused, so every call allocates a new ImageView.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgview = new ImageView(mContext);
        imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgview.setImageResource(arrimg[position]);
        container.addView(imgview, 0);
        return imgview;
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem only ever returns ImageViews.
        container.removeView((ImageView) object);
    }
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
