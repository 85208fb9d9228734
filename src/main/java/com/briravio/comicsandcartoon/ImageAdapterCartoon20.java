/*
 * Serves ten drawable images to a ViewPager as pages, each shown in its own center-cropped
 * ImageView created on request and removed on release.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon20 extends PagerAdapter {


    private Context mContext;

    /**
     * narwhal1 through narwhal10 fill positions 0 through 9 in this order.
     */
    private int[ ] arrimg=new int[]{R.drawable.narwhal1, R.drawable.narwhal2,
            R.drawable.narwhal3, R.drawable.narwhal4, R.drawable.narwhal5,
            R.drawable.narwhal6, R.drawable.narwhal7,R.drawable.narwhal8, R.drawable.narwhal9,
            R.drawable.narwhal10};



    /**
     * Package-private, so it is built from within this package.
     */
    ImageAdapterCartoon20(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison fits because instantiateItem hands back the view as its key.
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
     * Removes the view by reference; the cast relies on keys being ImageViews from
     * instantiateItem.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
