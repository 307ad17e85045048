/*
 * An ImageView that clips everything it draws to a rounded rectangle covering the whole view.
 * onDraw rebuilds the clip path from the current size on each draw, reusing the one RectF and Path
 * created in the constructors.
 */
package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private RectF rect;
    private Path path;

    public RoundedImageView(Context context, AttributeSet attr) {
        super(context, attr);
        path = new Path();
        // At construction the view has not been laid out, so width and height are 0 and this rect
        // is empty; onDraw sets the real size before it is used.
        rect = new RectF(0,0,this.getWidth(),this.getHeight());

    }
    public RoundedImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        path = new Path();
        rect = new RectF();
    }

    public RoundedImageView(Context context) {
        super(context);
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        rect.set(0,0,this.getWidth(),this.getHeight());

        path.reset();
        // Corner radius is a fixed 90 pixels on both axes, not scaled by screen density.
        path.addRoundRect(rect,90,90, Path.Direction.CW);
      // The clip has to be applied before super.onDraw so the image pixels are cut to the rounded
      // shape.
      canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
