package com.talbera.nameart.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children show only where the mask is opaque.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mask;
    private Paint paint = new Paint();

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // This outer layer gives DST_IN its own target, so the mask cuts only the children and not
        // what the canvas held before.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (mask != null) {
            // The mask is drawn in a layer that is laid over the children with DST_IN, so they
            // are kept only where the mask's pixels are opaque.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(canvas);
        }
        // Restoring to the first count pops both layers: the mask layer is blended onto the
        // children, then the result onto the canvas.
        canvas.restoreToCount(count);
    }
}
