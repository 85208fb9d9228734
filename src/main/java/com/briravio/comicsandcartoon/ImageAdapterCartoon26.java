/*
 * Feeds a ViewPager a fixed array of drawables, one page each. The pager sizes itself from
 * getCount, builds each page's ImageView in instantiateItem, checks views against keys with
 * isViewFromObject and frees pages through destroyItem.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon26 extends PagerAdapter {


    private Context mContext;

    /**
     * 27 entries; jack85 sits between jack8 and jack9, so it is position 8, jack9 is position 9
     * and jack26 ends at position 26.
     */
    private int[ ] arrimg=new int[]{R.drawable.jack1, R.drawable.jack2,
            R.drawable.jack3, R.drawable.jack4, R.drawable.jack5,
            R.drawable.jack6, R.drawable.jack7,R.drawable.jack8, R.drawable.jack85,R.drawable.jack9,
            R.drawable.jack10, R.drawable.jack11, R.drawable.jack12, R.drawable.jack13, R.drawable.jack14,
            R.drawable.jack15, R.drawable.jack16, R.drawable.jack17, R.drawable.jack18, R.drawable.jack19,
            R.drawable.jack20, R.drawable.jack21, R.drawable.jack22, R.drawable.jack23, R.drawable.jack24,
            R.drawable.jack25,R.drawable.jack26};



    ImageAdapterCartoon26(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // Returns 27, counting jack85, so positions run 0 to 26.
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
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    /**
     * Removes the key view; it is an ImageView because instantiateItem makes only those.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
