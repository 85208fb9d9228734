/*
 * Drives a ViewPager with twelve drawable pages, creating a center-cropped ImageView when the
 * pager needs a position and removing it when the pager releases that page. Because
 * instantiateItem returns the view itself as the page key, destroyItem can remove it directly and
 * isViewFromObject compares by reference.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime4 extends PagerAdapter {
    private Context mContext;

    /**
     * Twelve IDs give positions 0 to 11, and position 11 shows christopher13, the last entry.
     */
    private int arrimg[] ={
            R.drawable.christopher1,
            R.drawable.christopher2,
            R.drawable.christopher3,
            R.drawable.christopher4,
            R.drawable.christopher5,
            R.drawable.christopher6,
            R.drawable.christopher7,
            R.drawable.christopher8,
            R.drawable.christopher9,
            R.drawable.christopher10,
            R.drawable.christopher11,
            R.drawable.christopher13
    };
    ImageAdapterAnime4(Context context){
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
