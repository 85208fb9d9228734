/*
 * Backs a ViewPager with a fixed array of drawable resources, creating one ImageView per page as
 * needed and removing it when released. The only state is the context used to create views and the
 * image array, neither changed after construction.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon18 extends PagerAdapter {


    private Context mContext;

    /**
     * 24 entries in page order; peter1 at position 0, peter24 at position 23.
     */
    private int[ ] arrimg=new int[]{R.drawable.peter1, R.drawable.peter2,
            R.drawable.peter3, R.drawable.peter4, R.drawable.peter5,
            R.drawable.peter6, R.drawable.peter7,R.drawable.peter8, R.drawable.peter9,
            R.drawable.peter10, R.drawable.peter11, R.drawable.peter12,R.drawable.peter13,
            R.drawable.peter14, R.drawable.peter15, R.drawable.peter16,R.drawable.peter17,R.drawable.peter18,
            R.drawable.peter19, R.drawable.peter20, R.drawable.peter21,R.drawable.peter22,
            R.drawable.peter23, R.drawable.peter24};






    /**
     * Keeps the context so instantiateItem can construct ImageViews.
     */
    ImageAdapterCartoon18(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // True only for the exact view object made by instantiateItem.
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh ImageView is built for every page; none are reused.
        ImageView imgv =new ImageView(mContext);
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
