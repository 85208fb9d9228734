/*
 * Backs a ViewPager with a fixed list of seven drawables, making one center-cropped ImageView per
 * page when requested and dropping it when the pager discards that page. The created view is also
 * the key object the pager hands back to destroyItem and isViewFromObject.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime3 extends PagerAdapter {
    private Context mContext;

    private int arrimg[] ={
            R.drawable.chinatsu1,
            R.drawable.chinatsu2,
            R.drawable.chinatsu3,
            R.drawable.chinatsu4,
            R.drawable.chinatsu5,
            R.drawable.chinatsu6,
            R.drawable.chinatsu8

    };
    ImageAdapterAnime3(Context context){
        mContext=context;
    }
    /**
     * Seven entries, so the pager asks for positions 0 to 6.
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
