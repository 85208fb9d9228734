/*
 * Pages through twenty drawables in a ViewPager. instantiateItem builds a fresh ImageView for the
 * requested position, adds it to the container and returns it as the key. destroyItem removes that
 * view when the pager releases the page, and isViewFromObject matches views to keys by identity.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon12 extends PagerAdapter {
    private Context mContext;
    /**
     * Array order is page order, and twenty entries give positions 0 to 19, with riley20 last.
     */
    private int arrimg[] ={
            R.drawable.riley1,
            R.drawable.riley2,
            R.drawable.riley3,
            R.drawable.riley4,
            R.drawable.riley5,
            R.drawable.riley6,
            R.drawable.riley7,
            R.drawable.riley8,
            R.drawable.riley9,
            R.drawable.riley10,
            R.drawable.riley11,
            R.drawable.riley12,
            R.drawable.riley13,
            R.drawable.riley14,
            R.drawable.riley15,
            R.drawable.riley16,
            R.drawable.riley17,
            R.drawable.riley18,
            R.drawable.riley19,
            R.drawable.riley20
    };
    ImageAdapterCartoon12(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    /**
     * Views are not recycled, so a page that is removed and later requested again gets a new
     * ImageView and reloads its drawable.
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
