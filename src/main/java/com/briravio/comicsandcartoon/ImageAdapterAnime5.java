/*
 * Supplies a ViewPager with six pages, each a freshly built ImageView showing one drawable from a
 * fixed list, removed again when the pager releases it. The view itself is the key object, so
 * isViewFromObject only needs to compare references.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime5 extends PagerAdapter {
    private Context mContext;

    private int arrimg[] ={
            R.drawable.fairy1,
            R.drawable.fairy2,
            R.drawable.fairy3,
            R.drawable.fairy4,
            R.drawable.fairy5,
            R.drawable.fairy7,
    };

    ImageAdapterAnime5(Context context){
        mContext=context;
    }
    /**
     * The page count comes straight from the array, so adding or removing an ID changes it with no
     * other edit.
     */
    public int getCount() {
        return arrimg.length;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgview = new ImageView(mContext);
        imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgview.setImageResource(arrimg[position]);
        container.addView(imgview, 0);
        return imgview;
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
