/*
 * An ImageSpan that centres its drawable vertically against the surrounding text. getSize reports
 * the drawable width and rewrites the line's font metrics so the line height fits the image around
 * the middle of the text. draw translates the canvas so the image sits midway between the line's
 * top and bottom.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImgSpan extends ImageSpan {
    public MyImgSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;


            // Splits the drawable height around the centre. For example, a 40px image with a 20px
            // font gives top 15 and bottom 25, so ascent becomes -25 and descent 15.
            int top = drHeight/2 - fontHeight/4;
            int bottom = drHeight/2 + fontHeight/4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The span width is rect.right, which equals the drawable width when its bounds start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int bb=bottom-top;
        int mTop= (bb-drawable.getBounds().bottom)/2; //居中
        int transY =  mTop+top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
