/*
 * Pages through a fixed set of drawables in a ViewPager. Each position gets a new center-cropped
 * ImageView, added to the container and used as its own key until destroyItem detaches it.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon23 extends PagerAdapter {


    private Context mContext;

    /**
     * 20 images; position n shows the entry at index n, so luigi20 is position 19.
     */
    private int[ ] arrimg=new int[]{R.drawable.luigi1, R.drawable.luigi2,
            R.drawable.luigi3, R.drawable.luigi4, R.drawable.luigi5,
            R.drawable.luigi6, R.drawable.luigi7,R.drawable.luigi8, R.drawable.luigi9,
            R.drawable.luigi10, R.drawable.luigi11, R.drawable.luigi12,R.drawable.luigi13,
            R.drawable.luigi14, R.drawable.luigi15, R.drawable.luigi16,R.drawable.luigi17,R.drawable.luigi18,
            R.drawable.luigi19, R.drawable.luigi20};





    /**
     * Package-private constructor; the context is only stored for later view creation.
     */
    ImageAdapterCartoon23(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // 20 pages, positions 0 to 19.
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
        // An index past 19 would throw ArrayIndexOutOfBoundsException.
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    /**
     * The cast only fails on a non-ImageView key, and instantiateItem returns only ImageViews.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
