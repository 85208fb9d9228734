/*
 * Presents twenty-two drawables as ViewPager pages. For each position the pager asks for,
 * instantiateItem builds a center-cropped ImageView, attaches it to the container and returns it
 * as the page key. destroyItem later removes that same view, and isViewFromObject matches child
 * views to keys by identity, since key and view are one object.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon1 extends PagerAdapter {
    private Context mContext;
    /**
     * Twenty-two entries in page order give positions 0 to 21.
     */
    private int arrimg[] ={
            R.drawable.woman1,
            R.drawable.woman2,
            R.drawable.woman3,
            R.drawable.woman4,
            R.drawable.woman5,
            R.drawable.woman6,
            R.drawable.woman7,
            R.drawable.woman8,
            R.drawable.woman9,
            R.drawable.woman10,
            R.drawable.woman11,
            R.drawable.woman12,
            R.drawable.woman13,
            R.drawable.woman14,
            R.drawable.woman15,
            R.drawable.woman16,
            R.drawable.woman17,
            R.drawable.woman18,
            R.drawable.woman19,
            R.drawable.woman20,
            R.drawable.woman21,
            R.drawable.woman22
    };

    /**
     * The context is kept only to construct page views.
     */
    ImageAdapterCartoon1(Context context){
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
