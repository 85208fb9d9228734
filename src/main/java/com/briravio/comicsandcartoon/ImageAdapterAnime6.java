/*
 * Pages through a fixed list of thirty drawables in a ViewPager, one ImageView per page. For each
 * position the pager wants, instantiateItem builds a new center-cropped view, attaches it to the
 * container and returns it as that page's key. destroyItem removes that same view, and
 * isViewFromObject ties each child to its key by identity.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterAnime6 extends PagerAdapter {
    private Context mContext;
    /**
     * Thirty entries in page order give positions 0 to 29, and position 29 maps to goku30.
     */
    private int arrimg[] ={
            R.drawable.goku1,
            R.drawable.goku2,
            R.drawable.goku3,
            R.drawable.goku4,
            R.drawable.goku5,
            R.drawable.goku6,
            R.drawable.goku7,
            R.drawable.goku8,
            R.drawable.goku9,
            R.drawable.goku10,
            R.drawable.goku11,
            R.drawable.goku12,
            R.drawable.goku13,
            R.drawable.goku14,
            R.drawable.goku15,
            R.drawable.goku16,
            R.drawable.goku17,
            R.drawable.goku18,
            R.drawable.goku19,
            R.drawable.goku20,
            R.drawable.goku21,
            R.drawable.goku22,
            R.drawable.goku23,
            R.drawable.goku24,
            R.drawable.goku25,
            R.drawable.goku26,
            R.drawable.goku27,
            R.drawable.goku28,
            R.drawable.goku29,
            R.drawable.goku30

    };
    ImageAdapterAnime6(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgview = new ImageView(mContext);
        imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgview.setImageResource(arrimg[position]);
        // The view must be in the container before it is returned, or the pager has nothing to
        // show for this page.
        container.addView(imgview, 0);
        return imgview;
    }
    // removing the images once their range is crossed
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
