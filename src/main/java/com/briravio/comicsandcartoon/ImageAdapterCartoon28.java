/*
 * Shows twelve drawables as ViewPager pages, each in an ImageView built on request from the stored
 * context and removed by destroyItem.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon28 extends PagerAdapter {


    private Context mContext;

    /**
     * elmo1 through elmo12 fill positions 0 through 11 in order.
     */
    private int[ ] arrimg=new int[]{R.drawable.elmo1, R.drawable.elmo2,
            R.drawable.elmo3, R.drawable.elmo4, R.drawable.elmo5,
            R.drawable.elmo6, R.drawable.elmo7,R.drawable.elmo8, R.drawable.elmo9,
            R.drawable.elmo10, R.drawable.elmo11, R.drawable.elmo12};




    ImageAdapterCartoon28(Context context){

        mContext = context;


    }



    @Override
    public int getCount() {
        // 12 pages, positions 0 to 11.
        return arrimg.length ;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Matches only the ImageView returned by instantiateItem for that page.
        return view == o;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imgv =new ImageView(mContext);
        imgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A position of 12 or more throws ArrayIndexOutOfBoundsException.
        imgv.setImageResource(arrimg[position]);
        (container).addView(imgv,0);
        return imgv;
    }

    /**
     * The cast holds because each key is the ImageView created above.
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        (container).removeView((ImageView) object);
    }




}
