/*
 * Supplies a ViewPager with one full-bleed page per drawable in a fixed list. Each page is built
 * as a fresh ImageView when the pager asks for it and removed when the pager lets it go. The view
 * itself serves as the page key, so creation, removal and matching all work on that one object.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime26 extends PagerAdapter {
    private Context mContext;
    /**
     * Nine entries, so pages run from 0 to 8, and position 8 shows tatsuya10.
     */
    private int arrimg[] ={
            R.drawable.tatsuya1,
            R.drawable.tatsuya2,
            R.drawable.tatsuya3,
            R.drawable.tatsuya4,
            R.drawable.tatsuya5,
            R.drawable.tatsuya6,
            R.drawable.tatsuya7,
            R.drawable.tatsuya8,
            R.drawable.tatsuya10,
    };

    ImageAdapterAnime26(Context context){
        mContext=context;
    }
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
