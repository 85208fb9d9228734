/*
 * Feeds a ViewPager eight pages, each a new ImageView holding one drawable from a fixed list,
 * added to the container on request and removed when released. The returned view is the page key,
 * matched back to its child view by reference in isViewFromObject.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime7 extends PagerAdapter {
    private Context mContext;

    private int arrimg[] ={
            R.drawable.ichiyou1,
            R.drawable.ichiyou2,
            R.drawable.ichiyou3,
            R.drawable.ichiyou4,
            R.drawable.ichiyou5,
            R.drawable.ichiyou6,
            R.drawable.ichiyou7,
            R.drawable.ichiyou9
    };
    ImageAdapterAnime7(Context context){
        mContext=context;
    }
    /**
     * Eight entries, so valid positions run from 0 to 7, and the last page shows ichiyou9.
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
