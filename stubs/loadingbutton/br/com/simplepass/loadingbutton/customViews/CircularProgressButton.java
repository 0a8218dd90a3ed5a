/*
 * Stand-in for the loading-button library (CircularProgressButton), which can't be
 * had here: it is not served by any registry this project reaches. Written from the app's calls:
 * an AppCompat button that shows it is busy, shows it is done, and goes back.
 */
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button with three looks: idle (its own text and background), busy (a turning arc in place of
 * the text, not clickable) and done (filled with a colour, with a bitmap in the middle).
 */
public class CircularProgressButton extends AppCompatButton {

    private static final int IDLE = 0, BUSY = 1, DONE = 2;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int state = IDLE;
    private CharSequence idleText;
    private Drawable idleBackground;
    private Bitmap doneBitmap;
    private float arcStart;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Shows the button busy: the text gives way to a turning arc and clicks are ignored. */
    public void startAnimation() {
        if (state == IDLE) {
            idleText = getText();
            idleBackground = getBackground();
        }
        state = BUSY;
        setText("");
        setClickable(false);
        invalidate();
    }

    /** Shows the button done: filled with fillColor, with bitmap in the middle. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state == IDLE) {
            idleText = getText();
            idleBackground = getBackground();
        }
        state = DONE;
        doneBitmap = bitmap;
        setText("");
        setClickable(false);
        setBackground(new ColorDrawable(fillColor));
        invalidate();
    }

    /** Puts back the text, the background and the clicks the button had before. */
    public void revertAnimation() {
        if (state == IDLE) return;
        state = IDLE;
        doneBitmap = null;
        setBackground(idleBackground);
        setText(idleText);
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == BUSY) {
            float size = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
            oval.set(left, top, left + size, top + size);
            arcPaint.setColor(getCurrentTextColor());
            canvas.drawArc(oval, arcStart, 270f, false, arcPaint);
            arcStart = (arcStart + 8f) % 360f;
            postInvalidateOnAnimation();
        } else if (state == DONE && doneBitmap != null) {
            canvas.drawBitmap(doneBitmap, (getWidth() - doneBitmap.getWidth()) / 2f,
                    (getHeight() - doneBitmap.getHeight()) / 2f, null);
        }
    }
}
