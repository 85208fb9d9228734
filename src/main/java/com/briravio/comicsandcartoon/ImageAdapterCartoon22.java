/*
 * Drives a ViewPager from a fixed list of drawables, one page per image. Each page is a new
 * ImageView made when the pager asks for that position and detached when it is released; the
 * context and the array are the only fields.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon22 extends PagerAdapter {


    private Context mContext;

    /**
     * 28 images in page order, moana1 at position 0 through moana28 at position 27.
     */
    private int[ ] arrimg=new int[]{R.drawable.moana1, R.drawable.moana2,
            R.drawable.moana3, R.drawable.moana4, R.drawable.moana5,
            R.drawable.moana6, R.drawable.moana7,R.drawable.moana8, R.drawable.moana9,
            R.drawable.moana10, R.drawable.moana11, R.drawable.moana12,R.drawable.moana13,
            R.drawable.moana14, R.drawable.moana15, R.drawable.moana16,R.drawable.moana17,R.drawable.moana18,
            R.drawable.moana19, R.drawable.moana20, R.drawable.moana21,R.drawable.moana22,
            R.drawable.moana23, R.drawable.moana24,R.drawable.moana25,R.drawable.moana26,R.drawable.moana27,R.drawable.moana28};



    ImageAdapterCartoon22(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // Returns 28, so valid positions stop at 27.
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Works because the key is the very ImageView added to the container.
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imgv =new ImageView(mContext);
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        // That same view is what destroyItem later receives and removes.
        return imgv;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
