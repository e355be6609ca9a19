/*
 * Extends ListView so rows slide left to reveal a delete button, all driven from onTouchEvent.
 * Each row must be a ViewGroup: child 0 holds the content and child 1 is the button with a fixed
 * width. On down, the content is stretched to screen width so the button sits past the right edge.
 * Moves shift the content's left margin, and up either snaps the row open by the button width or
 * resets it. Callers read the two flags through canClick and canClickfor.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

public class SlidableListView extends ListView {
    private boolean isDeleteShown;
    private boolean isDeleteshowned;
    private int mDeleteBtnWidth;
    private LinearLayout.LayoutParams mLayoutParams;
    private ViewGroup mPointChild;
    private int mDownX;
    private int mDownY;
    private int mScreenWidth;


    public SlidableListView(Context context) {
        this(context, null, android.R.attr.listViewStyle);
    }


    public SlidableListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SlidableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // performActionMove calls super.onTouchEvent itself, so the list still scrolls and
                // each event reaches super once.
                return performActionMove(ev);
            case MotionEvent.ACTION_UP:
                performActionUp();
                break;
        }
        return super.onTouchEvent(ev);
    }


    private void performActionDown(MotionEvent ev) {
        if (isDeleteShown) {
            // While a row is open, the next down only closes it. The saved coordinates and row are
            // kept, so the following move and up act on that same row.
            turnToNormal(0);
        } else {
            mDownX = (int) ev.getX();
            mDownY = (int) ev.getY();
            // 根据触摸的坐标，得到是ListView中的哪一个Item
            mPointChild = (ViewGroup) getChildAt(pointToPosition(mDownX, mDownY)
                    - getFirstVisiblePosition());
            // Empty space below or between the rows has no row to slide.
            if (mPointChild == null) {
                return;
            }

            View mLinearLayout = mPointChild.getChildAt(1);
            // Child 1 needs an explicit pixel width; MATCH_PARENT or WRAP_CONTENT would give a
            // negative value here.
            mDeleteBtnWidth = mLinearLayout.getLayoutParams().width;

            View mLinearLayout1 = mPointChild.getChildAt(0);
            mLayoutParams = (LinearLayout.LayoutParams) mLinearLayout1.getLayoutParams();
            mLayoutParams.width = mScreenWidth;
            mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
            isDeleteshowned = false;

        }
    }

    private boolean performActionMove(MotionEvent ev) {
        if (mPointChild == null) {
            return super.onTouchEvent(ev);
        }
        int mMoveX = (int) ev.getX();
        int mMoveY = (int) ev.getY();

        // 获得横向与纵向滑动的范围值
        int dX = Math.abs(mMoveX - mDownX);
        int dY = Math.abs(mMoveY - mDownY);

        if (dX > dY) {// 如果是水平滑动

            if (mMoveX < mDownX) {// 向左滑动

                // The content follows half the finger distance and stops at the button width. Down
                // at x=400 and a move to 200 gives -100; with a 150 px button, a move to 50 would
                // give -175, which is capped to -150.
                int scrollWidth = (mMoveX - mDownX) / 2;

                if (-scrollWidth >= mDeleteBtnWidth) {

                    scrollWidth = -mDeleteBtnWidth;
                }
                mLayoutParams.leftMargin = scrollWidth;
                mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);

                isDeleteshowned = true;
            }
        }

        return super.onTouchEvent(ev);
    }

    private void performActionUp() {
        if (mPointChild == null) {
            return;
        }

        // Snaps open once the row has passed half the button width less 20 px. For a 150 px button
        // the threshold is 55, so a -100 margin opens to -150.
        if (-mLayoutParams.leftMargin >= mDeleteBtnWidth / 2 - 20) {

            mLayoutParams.leftMargin = -mDeleteBtnWidth;
            isDeleteShown = true;
        } else {
            turnToNormal(1);
        }
        // Inverts whatever the move or turnToNormal left, so canClickfor reports the flipped value
        // after the gesture.
        if (isDeleteshowned) {
            isDeleteshowned = false;
        } else {
            isDeleteshowned = true;
        }

        mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);

    }

    public void turnToNormal(int i) {
        // Needs an earlier down on a row, since mLayoutParams and mPointChild are only set there.
        mLayoutParams.leftMargin = 0;
        mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
        isDeleteShown = false;
        isDeleteshowned = true;
    }

    public boolean canClick() {
        if (isDeleteShown) {
            return false;
        } else {
            return true;
        }
    }
    public boolean canClickfor() {
        if (isDeleteshowned) {
            return false;
        } else {
            return true;
        }
    }


}
