/*
 * Shows a fixed sequence of drawables in a ViewPager, one image per page. The context passed in is
 * kept for building views, and the pager calls getCount, instantiateItem, isViewFromObject and
 * destroyItem as pages come into and leave range.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon17 extends PagerAdapter {


    private Context mContext;

    /**
     * Position equals index: 0 shows pines1, 23 shows pines24.
     */
    private int[ ] arrimg=new int[]{R.drawable.pines1, R.drawable.pines2,
            R.drawable.pines3, R.drawable.pines4, R.drawable.pines5,
            R.drawable.pines6, R.drawable.pines7,R.drawable.pines8, R.drawable.pines9,
            R.drawable.pines10, R.drawable.pines11, R.drawable.pines12,R.drawable.pines13,
            R.drawable.pines14, R.drawable.pines15, R.drawable.pines16,R.drawable.pines17,R.drawable.pines18,
            R.drawable.pines19, R.drawable.pines20, R.drawable.pines21,R.drawable.pines22,
            R.drawable.pines23, R.drawable.pines24};





    ImageAdapterCartoon17(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // Returns 24, which bounds the positions passed to instantiateItem.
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
        // Reads arrimg[position], so an out-of-range position throws
        // ArrayIndexOutOfBoundsException.
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    /**
     * The cast to ImageView is valid because instantiateItem only returns ImageViews.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
