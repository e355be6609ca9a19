/*
 * GridView that measures to the full height of all its rows and swallows move gestures, so it
 * never scrolls on its own.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that lays out all rows at full height and ignores move gestures.
 */
public class StationaryGridview extends GridView {

    public StationaryGridview(Context context) {
        super(context);
    }

    public StationaryGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StationaryGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the MeasureSpec's 30-bit size field, so AT_MOST effectively
        // sets no limit and the grid reports every row's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    @Override 
    public boolean dispatchTouchEvent(MotionEvent ev) { 
       // Consuming ACTION_MOVE stops any drag from reaching the grid or its items; down and up
       // still dispatch, so item taps work.
       if(ev.getAction()==MotionEvent.ACTION_MOVE){ 
           return true; 
       } 
       return super.dispatchTouchEvent(ev); 
    } 
}
