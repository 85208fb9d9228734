/*
 * Feeds a paging view one centre-cropped image page per drawable in a fixed array. The pager reads
 * getCount for the page total, calls instantiateItem to build and attach a page, matches pages to
 * views with isViewFromObject, and calls destroyItem to detach them. Each page's key object is its
 * own ImageView.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon8 extends PagerAdapter {
    private Context mContext;
    /**
     * Array order is page order, so valid positions run 0 to 15 for these sixteen entries.
     */
    private int[] arrimg = {R.drawable.tails1
            ,R.drawable.tails2
            ,R.drawable.tails3
            ,R.drawable.tails4
            ,R.drawable.tails5
            ,R.drawable.tails6
            ,R.drawable.tails7
            ,R.drawable.tails8
            ,R.drawable.tails9
            ,R.drawable.tails10
            ,R.drawable.tails11
            ,R.drawable.tails12
            ,R.drawable.tails13
            ,R.drawable.tails14
            ,R.drawable.tails15
            ,R.drawable.tails16
    };
    ImageAdapterCartoon8(Context con){
        mContext=con;
    }

    @Override
    public int getCount() {
        return arrimg.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(arrimg[position]);
        container.addView(iv,0);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem only returns ImageViews.
        container.removeView((ImageView)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the returned key is the view itself.
        return view==object;
    }
}
