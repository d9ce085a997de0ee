/*
 * Pager adapter that shows one bitmap per page. It inflates the offers layout for each position
 * and removes that view again when the pager drops the page. The page view itself is the key
 * object handed back to the pager, which is why isViewFromObject compares by identity.
 */
package com.elrivik.cnews.adapters;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrivik.cnews.R;

import java.util.ArrayList;

public class CustomSliderAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private ArrayList<Bitmap> arrayList;


    public CustomSliderAdapter(AppCompatActivity activity, ArrayList<Bitmap> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added explicitly, so the view is attached once
        // and can be returned as the page key.
        View v = activity.getLayoutInflater().inflate(R.layout.offers_list_layout, container, false);
        ImageView imageView = v.findViewById(R.id.offers_img);
        imageView.setImageBitmap(arrayList.get(position));
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
