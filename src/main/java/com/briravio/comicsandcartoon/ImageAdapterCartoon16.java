/*
 * Feeds a ViewPager a fixed list of drawables, one center-cropped ImageView per page. getCount
 * sets the page range, instantiateItem builds and attaches a page, and destroyItem detaches it
 * when the pager drops it.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon16 extends PagerAdapter {


    private Context mContext;

    /**
     * 14 images, so positions 0 to 13 map to porky1 through porky14.
     */
    private int[ ] arrimg=new int[]{R.drawable.porky1, R.drawable.porky2,
            R.drawable.porky3, R.drawable.porky4, R.drawable.porky5,
            R.drawable.porky6, R.drawable.porky7,R.drawable.porky8,R.drawable.porky9,R.drawable.porky10,
            R.drawable.porky11, R.drawable.porky12, R.drawable.porky13, R.drawable.porky14};



    ImageAdapterCartoon16(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imgv =new ImageView(mContext);
        // CENTER_CROP scales the image evenly until it covers the view and trims what overflows.
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        // Returning the view makes it the page key that isViewFromObject compares.
        return imgv;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
