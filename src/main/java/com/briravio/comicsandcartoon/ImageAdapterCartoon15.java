/*
 * Supplies a ViewPager with pages built from a fixed array of drawables, one ImageView each. Pages
 * are created by instantiateItem and removed by destroyItem, with the array and context as the
 * only shared state.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon15 extends PagerAdapter {


    private Context mContext;

    /**
     * 22 images; position n shows daisy(n+1), so position 21 shows daisy22.
     */
    private int[ ] arrimg=new int[]{R.drawable.daisy1, R.drawable.daisy2,
            R.drawable.daisy3, R.drawable.daisy4, R.drawable.daisy5,
            R.drawable.daisy6, R.drawable.daisy7,R.drawable.daisy8, R.drawable.daisy9,
            R.drawable.daisy10, R.drawable.daisy11, R.drawable.daisy12,R.drawable.daisy13,
            R.drawable.daisy14, R.drawable.daisy15, R.drawable.daisy16,R.drawable.daisy17, R.drawable.daisy18,
            R.drawable.daisy19, R.drawable.daisy20, R.drawable.daisy21,R.drawable.daisy22};




    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    ImageAdapterCartoon15(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Reference equality matches because each page key is the ImageView returned below.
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
     * Removes the same view instantiateItem added; the cast holds since every key is an ImageView.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
