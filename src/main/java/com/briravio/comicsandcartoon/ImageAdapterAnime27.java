/*
 * Feeds a ViewPager pages built from a fixed list of drawable IDs, one ImageView per page, created
 * on demand and removed when the pager discards it. Each returned view doubles as the page key,
 * which isViewFromObject checks by identity.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime27 extends PagerAdapter {
    private Context mContext;

    /**
     * The order here is the page order, and six entries give positions 0 to 5.
     */
    private int arrimg[] ={
            R.drawable.tonnerre1,
            R.drawable.tonnerre2,
            R.drawable.tonnerre3,
            R.drawable.tonnerre4,
            R.drawable.tonnerre5,
            R.drawable.tonnerre7

    };
    ImageAdapterAnime27(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    /**
     * The position must lie between 0 and getCount()-1, otherwise the array lookup below throws.
     */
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
