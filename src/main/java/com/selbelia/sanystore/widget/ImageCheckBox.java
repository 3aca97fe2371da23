/*
 * Shows a star image that works as a checkbox. Two vector drawables, one per state, get the same
 * tint from the XML attributes, and a click flips the stored flag and then tells an optional
 * listener the new state. The flag is the only state: setChecked just records it and asks for a
 * redraw, and onDraw picks the matching drawable, so the image follows the flag on a later draw.
 */
package com.selbelia.sanystore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.selbelia.sanystore.R;

public class ImageCheckBox extends AppCompatImageView {

    /**
     * Read by onDraw to choose the drawable; it starts from the imageChecked attribute when one is
     * given.
     */
    private boolean checkStatus = false;

    private VectorDrawableCompat mCheckedDrawable;

    private VectorDrawableCompat mUncheckedDrawable;

    private OnCheckedListener listener;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Both constructors call this, so both drawables exist and are tinted before the first draw.
     */
    private void init(Context context, AttributeSet attrs) {
        mCheckedDrawable = VectorDrawableCompat.create(getResources(), R.drawable.icon_star_select, null);
        mUncheckedDrawable = VectorDrawableCompat.create(getResources(), R.drawable.icon_star_unselect, null);

        // The checked state defaults to false and the tint to sany_color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.image_check_box);
        try {
            int color = typedArray.getColor(R.styleable.image_check_box_imageColor, getResources().getColor(R.color.sany_color));
            checkStatus = typedArray.getBoolean(R.styleable.image_check_box_imageChecked, false);

            mUncheckedDrawable.setTint(color);
            mCheckedDrawable.setTint(color);
        } finally {
            typedArray.recycle();
        }

        // The flag flips before the listener runs, so the listener gets the new value: a box at
        // false becomes true and onChecked(true) is called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(!isChecked());
                if(listener!=null){
                    listener.onChecked(isChecked());
                }
            }
        });

    }


    /**
     * super.onDraw runs before the swap, so the drawable set here shows on a later draw and not in
     * this pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checkStatus) {
            setImageDrawable(mCheckedDrawable);
        } else {
            setImageDrawable(mUncheckedDrawable);
        }
    }

    /**
     * The listener is not called here; it fires only from the click handler.
     */
    public void setChecked(boolean isChecked) {
        checkStatus = isChecked;
        invalidate();
    }

    public boolean isChecked() {
        return checkStatus;
    }

    public void setOnCheckedListener(OnCheckedListener l) {
        listener = l;
    }

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }
}
