/*
 * Builds ViewPager pages from a fixed list of eleven drawables, creating an ImageView when a page
 * is needed and taking it out of the container when the pager drops it. The view returned on
 * creation is the page key that destroyItem removes and isViewFromObject matches by reference.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime28 extends PagerAdapter {
    private Context mContext;

    private int arrimg[] ={
            R.drawable.topaz1,
            R.drawable.topaz2,
            R.drawable.topaz3,
            R.drawable.topaz4,
            R.drawable.topaz5,
            R.drawable.topaz6,
            R.drawable.topaz7,
            R.drawable.topaz8,
            R.drawable.topaz9,
            R.drawable.topaz10,
            R.drawable.topaz11

    };
    ImageAdapterAnime28(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgview = new ImageView(mContext);
        // CENTER_CROP scales the image to fill the page while keeping its aspect ratio, and crops
        // whatever overflows.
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
