/*
 * Presents a fixed list of drawables as ViewPager pages, one ImageView each. Views are made in
 * instantiateItem, added to the pager's container and returned as keys; isViewFromObject and
 * destroyItem then work on those same objects.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon21 extends PagerAdapter {


    private Context mContext;

    /**
     * 20 images; mulan1 sits at position 0 and mulan20 at position 19.
     */
    private int[ ] arrimg=new int[]{R.drawable.mulan1, R.drawable.mulan2,
            R.drawable.mulan3, R.drawable.mulan4, R.drawable.mulan5,
            R.drawable.mulan6, R.drawable.mulan7,R.drawable.mulan8, R.drawable.mulan9,
            R.drawable.mulan10, R.drawable.mulan11, R.drawable.mulan12,R.drawable.mulan13,
            R.drawable.mulan14, R.drawable.mulan15, R.drawable.mulan16,R.drawable.mulan17,R.drawable.mulan18,
            R.drawable.mulan19, R.drawable.mulan20};





    ImageAdapterCartoon21(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // The array length sets the page count, so adding or removing a drawable above changes it
        // with no other edit.
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Built with the stored context; nothing is cached between pages.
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
