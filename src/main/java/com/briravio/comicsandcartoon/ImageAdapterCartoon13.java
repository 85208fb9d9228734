/*
 * Supplies a ViewPager with nineteen drawable pages. When the pager needs a position,
 * instantiateItem creates a center-cropped ImageView, attaches it and returns it as the page key.
 * destroyItem removes the same view once that page is released, and isViewFromObject checks view
 * and key by reference.
 */
package com.briravio.comicsandcartoon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapterCartoon13 extends PagerAdapter {
    private Context mContext;
    /**
     * Nineteen entries give positions 0 to 18, and position 18 shows rapunzel19.
     */
    private int arrimg[] ={
            R.drawable.rapunzel1,
            R.drawable.rapunzel2,
            R.drawable.rapunzel3,
            R.drawable.rapunzel4,
            R.drawable.rapunzel5,
            R.drawable.rapunzel6,
            R.drawable.rapunzel7,
            R.drawable.rapunzel8,
            R.drawable.rapunzel9,
            R.drawable.rapunzel10,
            R.drawable.rapunzel11,
            R.drawable.rapunzel12,
            R.drawable.rapunzel13,
            R.drawable.rapunzel14,
            R.drawable.rapunzel15,
            R.drawable.rapunzel16,
            R.drawable.rapunzel17,
            R.drawable.rapunzel18,
            R.drawable.rapunzel19
    };
    ImageAdapterCartoon13(Context context){
        mContext=context;
    }
    public int getCount() {
        return arrimg.length;
    }
    /**
     * The position must be below getCount(), or the array index throws.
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
    /**
     * Identity is enough because the key returned for each page is the page's own view.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
