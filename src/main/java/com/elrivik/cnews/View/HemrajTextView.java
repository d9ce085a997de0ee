/*
 * Text view that sets the ProximaNova Regular font from the assets in each of its three
 * constructors. If the asset fails to load, it prints the stack trace and keeps the default
 * typeface.
 */
package com.elrivik.cnews.View;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class HemrajTextView extends AppCompatTextView {
    public HemrajTextView(Context context) {
        super(context);
        init();

    }

    public HemrajTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public HemrajTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Called last in each constructor, after the superclass has set up the view, so getContext()
     * is already available.
     */
    private void init() {
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNova-Regular.ttf");
            setTypeface(tf);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
