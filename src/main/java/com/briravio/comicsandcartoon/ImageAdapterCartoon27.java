/*
 * Backs a ViewPager with a fixed drawable array, making one ImageView per page when the pager
 * requests it and removing it when released.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon27 extends PagerAdapter {


    private Context mContext;

    /**
     * 19 images; goofy1 is position 0, goofy19 position 18.
     */
    private int[ ] arrimg=new int[]{R.drawable.goofy1, R.drawable.goofy2,
            R.drawable.goofy3, R.drawable.goofy4, R.drawable.goofy5,
            R.drawable.goofy6, R.drawable.goofy7,R.drawable.goofy8, R.drawable.goofy9,
            R.drawable.goofy10, R.drawable.goofy11, R.drawable.goofy12, R.drawable.goofy13,
            R.drawable.goofy14, R.drawable.goofy15, R.drawable.goofy16, R.drawable.goofy17, R.drawable.goofy18,
            R.drawable.goofy19};

    /**
     * Package-private constructor; the context is kept for creating ImageViews.
     */
    ImageAdapterCartoon27(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity is enough since the page key is the ImageView itself.
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imgv =new ImageView(mContext);
        // CENTER_CROP fills the page evenly and trims the overflowing edges, keeping the aspect
        // ratio.
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        // This view is later passed back to destroyItem for removal.
        return imgv;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
