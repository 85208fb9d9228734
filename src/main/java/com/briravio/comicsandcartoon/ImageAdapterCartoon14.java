/*
 * Pages through a fixed list of drawables in a ViewPager, one cropped ImageView per page. The
 * pager reads getCount, builds pages with instantiateItem, matches them with isViewFromObject and
 * removes them with destroyItem.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon14 extends PagerAdapter {


    private Context mContext;

    /**
     * Index equals page position: position 0 shows ralph1, position 23 shows ralph24.
     */
    private int[ ] arrimg=new int[]{R.drawable.ralph1, R.drawable.ralph2,
            R.drawable.ralph3, R.drawable.ralph4, R.drawable.ralph5,
            R.drawable.ralph6, R.drawable.ralph7,R.drawable.ralph8, R.drawable.ralph9,
            R.drawable.ralph10, R.drawable.ralph11, R.drawable.ralph12,R.drawable.ralph13,
            R.drawable.ralph14, R.drawable.ralph15, R.drawable.ralph16,R.drawable.ralph17,R.drawable.ralph18,
            R.drawable.ralph19, R.drawable.ralph20, R.drawable.ralph21,R.drawable.ralph22,
            R.drawable.ralph23, R.drawable.ralph24};



    ImageAdapterCartoon14(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // 24 images, so the pager offers positions 0 through 23.
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Plain identity works because the key handed back by instantiateItem is the view itself.
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imgv =new ImageView(mContext);
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A position beyond the last index throws ArrayIndexOutOfBoundsException.
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
