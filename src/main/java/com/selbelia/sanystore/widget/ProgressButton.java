/*
 * Works as a button that also acts as a progress bar. While it is built, the XML attributes give
 * it a pressed/normal background and two rounded rectangles, a fill and a track, all with one
 * corner radius. A setProgress value from 0 to 100 disables the button, switches to the track
 * background, can show the percentage and asks for a redraw. onDraw then paints the fill from the
 * left edge in proportion to the progress. At 100 it makes the fill the whole background and calls
 * onFinish. setFinishText or initState put the normal background back.
 */
package com.selbelia.sanystore.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.selbelia.sanystore.R;

public class ProgressButton extends AppCompatButton {
    private float cornerRadius;
    /**
     * -1 is outside the 0..100 range and means no progress; onDraw skips the fill while the value
     * stays out of range.
     */
    private int mProgress = -1;
    private int mMaxProgress = 100;
    private int mMinProgress = 0;
    private GradientDrawable mProgressDrawable;
    private GradientDrawable mProgressDrawableBg;
    private StateListDrawable mNormalDrawable;
    private OnStateListener onStateListener;
    private boolean isShowProgress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mNormalDrawable = new StateListDrawable();
        // mutate() gives each drawable its own state, so the colour and radius set below do not
        // change other users of the same resource.
        mProgressDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.rect_progress).mutate();
        mProgressDrawableBg = (GradientDrawable) getResources().getDrawable(R.drawable.rect_progressbg).mutate();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.progressbutton);
        try {
            // The radius must be read first because the pressed and normal drawables built next
            // use it.
            cornerRadius = typedArray.getDimension(R.styleable.progressbutton_buttonCornerRadius,getResources().getDimension(R.dimen.button_radus_dimen));
            // When the attribute is absent, setProgress writes the percentage as the button text.
            isShowProgress = typedArray.getBoolean(R.styleable.progressbutton_showProgressNum,true);
            Drawable pressedDrawable = getPressedDrawable(typedArray);
            // This goes in before the empty-state entry because a StateListDrawable uses the first
            // entry that matches, and an empty state set matches every state.
            mNormalDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            Drawable normalDrawable = getNormalDrawable(typedArray);
            mNormalDrawable.addState(new int[]{}, normalDrawable);

            //获取进度颜色
            int color = typedArray.getColor(R.styleable.progressbutton_progressColor, getResources().getColor(R.color.sany_color));
            mProgressDrawable.setColor(color);

            //获取进度背景颜色
            int bgColor = typedArray.getColor(R.styleable.progressbutton_progressBgColor, getResources().getColor(R.color.white));
            mProgressDrawableBg.setColor(bgColor);

        } finally {
            typedArray.recycle();
        }
        // The radius is applied after recycle because it is already in the field, and cornerRadius
        // itself needs no TypedArray.
        mProgressDrawable.setCornerRadius(cornerRadius);
        mProgressDrawableBg.setCornerRadius(cornerRadius);
        setBackgroundCompat(mNormalDrawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress >= mMinProgress && mProgress <= mMaxProgress) {
            // Example: progress 40 on a 300 px wide button gives rate 0.4, so the fill covers
            // 0..120 px at full height.
            float rate = (float) getProgress() / mMaxProgress;
            int width = (int) (rate * getMeasuredWidth());
            mProgressDrawable.setBounds(0, 0, width, getMeasuredHeight());
            mProgressDrawable.draw(canvas);
            // At the maximum the fill already spans the full width, so it also becomes the
            // background and onFinish is called during this draw.
            if (mProgress == mMaxProgress) {
                setBackgroundCompat(mProgressDrawable);
                if (onStateListener != null) {
                    onStateListener.onFinish();
                }
            }
        }
        // The text is drawn last, so the label sits on top of the fill.
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {

        // An out-of-range value only enables the button again and keeps the old mProgress; for
        // example setProgress(150) after 40 leaves 40 stored.
        if (progress >= mMinProgress && progress <= mMaxProgress) {
            setEnabled(false);
            mProgress = progress;
            if(isShowProgress) setText(mProgress + " %");
            setBackgroundCompat(mProgressDrawableBg);
            // Black text stays readable on the track, whose colour defaults to white.
            setTextColor(getResources().getColor(R.color.black));
            invalidate();
        } else {
            setEnabled(true);
        }
    }

    public void setFinishText(String finishText) {
        setEnabled(true);
        // Out of range again, so onDraw no longer fills or puts the progress look back.
        mProgress = -1;
        setText(finishText);
        setBackgroundCompat(mNormalDrawable);
        setTextColor(Color.WHITE);
    }

    /**
     * Does the same as the String overload, but takes the text from a string resource.
     */
    public void setFinishText(int stringResId) {
        setEnabled(true);
        mProgress = -1;
        setText(stringResId);
        setBackgroundCompat(mNormalDrawable);
        setTextColor(Color.WHITE);
    }

    public int getProgress() {
        return mProgress;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ObsoleteSdkInt")
    private void setBackgroundCompat(Drawable drawable) {
        // Setting a background can replace the padding with the drawable's own padding, so the
        // current padding is saved and put back afterwards.
        int pL = getPaddingLeft(), pT = getPaddingTop(), pR = getPaddingRight(), pB = getPaddingBottom();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
        setPadding(pL, pT, pR, pB);
    }

    /**
     * Progress 0 is in range, so later draws paint a zero-width fill. The enabled state and the
     * text are left unchanged.
     */
    public void initState(){
        setBackgroundCompat(mNormalDrawable);
        mProgress=mMinProgress;
    }

    /**
     * Uses the buttonNormalColor attribute, or sany_color when it is absent, with the radius
     * already read in init.
     */
    private Drawable getNormalDrawable(TypedArray typedArray) {
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.rect_normal).mutate();
        gradientDrawable.setCornerRadius(cornerRadius);
        int color = typedArray.getColor(R.styleable.progressbutton_buttonNormalColor, getResources().getColor(R.color.sany_color));
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    private Drawable getPressedDrawable(TypedArray typedArray) {
        GradientDrawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.rect_pressed).mutate();
        pressedDrawable.setCornerRadius(cornerRadius);
        int pressedColor = typedArray.getColor(R.styleable.progressbutton_buttonPressedColor, getResources().getColor(R.color.sany_color));
        pressedDrawable.setColor(pressedColor);
        return pressedDrawable;
    }

    public void setOnStateListener(OnStateListener l) {
        onStateListener = l;
    }

    interface OnStateListener {
        void onContinue();

        void onStop();

        void onFinish();
    }

    /**
     * Affects only later setProgress calls; text that is already shown stays as it is.
     */
    public void isShowProgressNum(boolean isOpen){
        isShowProgress = isOpen;
    }
}
