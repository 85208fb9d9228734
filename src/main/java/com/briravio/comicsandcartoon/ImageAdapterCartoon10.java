/*
 * Shows twenty drawables as ViewPager pages, one ImageView each. The pager requests pages by
 * position, and instantiateItem builds and attaches a center-cropped view and returns it as the
 * key. destroyItem removes that view when the page is dropped, and isViewFromObject relies on key
 * and view being the same object.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon10 extends PagerAdapter {
    private Context mContext;
    /**
     * Twenty entries give positions 0 to 19, and position 19 shows rose20.
     */
    private int arrimg[] ={
            R.drawable.rose1,
            R.drawable.rose2,
            R.drawable.rose3,
            R.drawable.rose4,
            R.drawable.rose5,
            R.drawable.rose6,
            R.drawable.rose7,
            R.drawable.rose8,
            R.drawable.rose9,
            R.drawable.rose10,
            R.drawable.rose11,
            R.drawable.rose12,
            R.drawable.rose13,
            R.drawable.rose14,
            R.drawable.rose15,
            R.drawable.rose16,
            R.drawable.rose17,
            R.drawable.rose18,
            R.drawable.rose19,
            R.drawable.rose20
    };
    ImageAdapterCartoon10(Context context){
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
        // The cast only holds because every key comes from instantiateItem, which returns an
        // ImageView.
        container.removeView((ImageView) object);
    }
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
