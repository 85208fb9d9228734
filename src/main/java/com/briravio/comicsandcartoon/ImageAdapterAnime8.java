/*
 * Backs a ViewPager with fifteen drawable pages. Each request for a position creates a
 * center-cropped ImageView, adds it to the pager's container and returns it as the key. When the
 * pager discards the page, destroyItem removes that view, and isViewFromObject matches views to
 * keys by identity.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime8 extends PagerAdapter {
    private Context mContext;

    /**
     * The order here sets the page order: index 0 is ikonik1 and index 14 is ikonik15.
     */
    private int arrimg[] ={
            R.drawable.ikonik1,
            R.drawable.ikonik2,
            R.drawable.ikonik3,
            R.drawable.ikonik4,
            R.drawable.ikonik5,
            R.drawable.ikonik6,
            R.drawable.ikonik7,
            R.drawable.ikonik8,
            R.drawable.ikonik9,
            R.drawable.ikonik10,
            R.drawable.ikonik11,
            R.drawable.ikonik12,
            R.drawable.ikonik13,
            R.drawable.ikonik14,
            R.drawable.ikonik15
    };
    ImageAdapterAnime8(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    /**
     * Nothing is cached, so a page that is scrolled away, removed and requested again is rebuilt
     * from its resource.
     */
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
