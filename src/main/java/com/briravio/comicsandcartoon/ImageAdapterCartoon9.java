/*
 * Shows a fixed list of drawables as swipeable pages, one centre-cropped ImageView per position.
 * The paging widget sizes itself from getCount, builds and attaches pages through instantiateItem,
 * detaches them in destroyItem, and uses isViewFromObject to link each returned object to its
 * view. Because that object is the view itself, these methods need no lookup table.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon9 extends PagerAdapter {
    private Context mContext;
    /**
     * With twenty-four entries, positions run 0 to 23. Position 5 shows the sixth drawable.
     */
    private int[] arrimg = {R.drawable.smurf1
            ,R.drawable.smurf2
            ,R.drawable.smurf3
            ,R.drawable.smurf4
            ,R.drawable.smurf5
            ,R.drawable.smurf6
            ,R.drawable.smurf7
            ,R.drawable.smurf8
            ,R.drawable.smurf9
            ,R.drawable.smurf10
            ,R.drawable.smurf11
            ,R.drawable.smurf12
            ,R.drawable.smurf13
            ,R.drawable.smurf14
            ,R.drawable.smurf15
            ,R.drawable.smurf16
            ,R.drawable.smurf17
            ,R.drawable.smurf18
            ,R.drawable.smurf19
            ,R.drawable.smurf20
            ,R.drawable.smurf21
            ,R.drawable.smurf22
            ,R.drawable.smurf23
            ,R.drawable.smurf24
    };
    ImageAdapterCartoon9(Context con){
        mContext=con;
    }

    @Override
    public int getCount() {
        return arrimg.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is built on every call, and nothing is reused from pages destroyed earlier.
        final ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(arrimg[position]);
        // The page must be attached here before it is returned, because destroyItem later removes
        // that same view.
        container.addView(iv,0);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
