/*
 * Displays a fixed array of drawables in a ViewPager, one page per image. The pager takes the page
 * count from getCount, asks instantiateItem for each page it needs, then compares views against
 * the returned keys and removes pages through destroyItem.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon19 extends PagerAdapter {


    private Context mContext;

    /**
     * 22 images; oddparents1 is position 0 and oddparents22 is position 21.
     */
    private int[ ] arrimg=new int[]{R.drawable.oddparents1, R.drawable.oddparents2,
            R.drawable.oddparents3, R.drawable.oddparents4, R.drawable.oddparents5,
            R.drawable.oddparents6, R.drawable.oddparents7,R.drawable.oddparents8, R.drawable.oddparents9,
            R.drawable.oddparents10, R.drawable.oddparents11, R.drawable.oddparents12,R.drawable.oddparents13,
            R.drawable.oddparents14, R.drawable.oddparents15, R.drawable.oddparents16,R.drawable.oddparents17,R.drawable.oddparents18,
            R.drawable.oddparents19,R.drawable.oddparents20, R.drawable.oddparents21,R.drawable.oddparents22};




    ImageAdapterCartoon19(Context context){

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
        // CENTER_CROP fills the page in both directions and crops the overflow, keeping the aspect
        // ratio.
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    /**
     * Detaches the view passed as the key; it is the ImageView created for that position.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
