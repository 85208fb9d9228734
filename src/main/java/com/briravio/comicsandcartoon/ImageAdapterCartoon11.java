/*
 * Turns a fixed list of twenty-two drawables into ViewPager pages. Each page is a new ImageView,
 * scaled with CENTER_CROP to fill the page, added to the container and handed back as the page
 * key. When the pager drops the page, destroyItem removes that same view. isViewFromObject then
 * only has to compare references, since key and view are one object.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon11 extends PagerAdapter {
    private Context mContext;
    /**
     * The trailing comma is legal Java and adds no element, so the count is twenty-two and
     * positions run from 0 to 21.
     */
    private int arrimg[] ={
            R.drawable.rosalina1,
            R.drawable.rosalina2,
            R.drawable.rosalina3,
            R.drawable.rosalina4,
            R.drawable.rosalina5,
            R.drawable.rosalina6,
            R.drawable.rosalina7,
            R.drawable.rosalina8,
            R.drawable.rosalina9,
            R.drawable.rosalina10,
            R.drawable.rosalina11,
            R.drawable.rosalina12,
            R.drawable.rosalina13,
            R.drawable.rosalina14,
            R.drawable.rosalina15,
            R.drawable.rosalina16,
            R.drawable.rosalina17,
            R.drawable.rosalina18,
            R.drawable.rosalina19,
            R.drawable.rosalina20,
            R.drawable.rosalina21,
            R.drawable.rosalina22,
    };
    ImageAdapterCartoon11(Context context){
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
