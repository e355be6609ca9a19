/*
 * Turns vertical drags on its first child into header and footer pulls. dispatchTouchEvent grows
 * pullDownY or pullUpY only while the list is already at its top or end, and onLayout shifts the
 * header, list and footer by their difference. Lifting the finger past refreshDist holds the
 * header or footer open and calls the listener; lifting short of it springs back. The state field
 * gates all of this: only INIT lets a drag move the views. refreshFinish and loadmoreFinish set
 * DONE until a handler callback one second later resets the text and offsets.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多. Wraps the one pullable view of its layout (a ListView): pulled down past the
 * header at the list's top it calls onRefresh, pulled up past the footer at the list's end onLoadMore.
 * refreshFinish/loadmoreFinish show the result and close the header or footer a moment later.
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * Result codes for refreshFinish and loadmoreFinish; resultText treats any value other than
     * SUCCEED or FAIL like NOMORE.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NOMORE = 6;

    /**
     * Gesture states: drags move the views only in INIT, and release sets REFRESHING or LOADING
     * only when a pull reaches refreshDist.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;
    // The header and footer follow the finger at this fraction of its travel.
    private static final float RATIO = 0.5f;

    private int state = INIT;
    private OnPullListener mListener;
    private View pullableView;
    private TextView headView;
    private TextView loadmoreView;
    private int refreshDist;
    private float lastY;
    /**
     * Pixel offsets of the list from its resting top. At most one is non-zero, because a downward
     * pull starts only while pullUpY is 0 and an upward one only while pullDownY is 0.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Set once a cancel has been sent to the children in the current gesture; cleared on each
     * ACTION_DOWN.
     */
    private boolean childCancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both the threshold and the header and footer height: 60 dp, e.g. 120 px at density 2.
        refreshDist = (int) (60 * getResources().getDisplayMetrics().density);
        headView = stateView("下拉刷新");
        loadmoreView = stateView("上拉加载更多");
    }

    private TextView stateView(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list must be the layout's first child; it is read before the header and footer are
        // appended behind it.
        pullableView = getChildAt(0);
        addView(headView);
        addView(loadmoreView);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public View getPullableView() {
        return pullableView;
    }

    /**
     * @param refreshResult 0 成功, 1 失败, 6 没有更多
     */
    public void refreshFinish(int refreshResult) {
        headView.setText(resultText(refreshResult, "刷新"));
        hideLater();
    }

    /**
     * @param refreshResult 0 成功, 1 失败, 6 没有更多
     */
    public void loadmoreFinish(int refreshResult) {
        loadmoreView.setText(resultText(refreshResult, "加载"));
        hideLater();
    }

    private String resultText(int result, String action) {
        if (result == SUCCEED) {
            return action + "成功";
        } else if (result == FAIL) {
            return action + "失败";
        }
        return "没有更多数据了";
    }

    private void hideLater() {
        state = DONE;
        // Posted on the main looper, so the reset runs on the UI thread one second after the
        // result text appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                state = INIT;
                pullDownY = 0;
                pullUpY = 0;
                headView.setText("下拉刷新");
                loadmoreView.setText("上拉加载更多");
                requestLayout();
            }
        }, 1000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                childCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated even when the drag is ignored, so a later pull starts without a
                // jump.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (state != INIT) {
                    break;
                }
                // With RATIO 0.5, a 40 px downward move at the list's top adds 20 px to pullDownY;
                // moving back up shrinks it, clamped at 0.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && !pullableView.canScrollVertically(-1))) {
                    pullDownY = Math.max(0, pullDownY + dy * RATIO);
                    headView.setText(pullDownY >= refreshDist ? "释放立即刷新" : "下拉刷新");
                } else if (pullUpY > 0 || (dy < 0 && !pullableView.canScrollVertically(1))) {
                    pullUpY = Math.max(0, pullUpY - dy * RATIO);
                    loadmoreView.setText(pullUpY >= refreshDist ? "释放立即加载" : "上拉加载更多");
                }
                // While either offset is open, the event is consumed here, so the list never
                // scrolls under the pull.
                if (pullDownY > 0 || pullUpY > 0) {
                    cancelChild(ev);
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag that never opened an offset falls through and reaches the list as an
                // ordinary tap or scroll.
                if (state == INIT && (pullDownY > 0 || pullUpY > 0)) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        // The pull is held open at exactly refreshDist while refreshing or loading; a pull short
        // of it resets both offsets.
        if (pullDownY >= refreshDist) {
            state = REFRESHING;
            pullDownY = refreshDist;
            headView.setText("正在刷新...");
        } else if (pullUpY >= refreshDist) {
            state = LOADING;
            pullUpY = refreshDist;
            loadmoreView.setText("正在加载...");
        } else {
            pullDownY = 0;
            pullUpY = 0;
        }
        requestLayout();
        if (mListener != null) {
            if (state == REFRESHING) {
                mListener.onRefresh(this);
            } else if (state == LOADING) {
                mListener.onLoadMore(this);
            }
        }
    }

    // Once the layout moves, the list must stop treating the gesture as a scroll or a tap.
    private void cancelChild(MotionEvent ev) {
        if (!childCancelled) {
            childCancelled = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // E.g. a pullDownY of 50 puts the list top at 50 and the header from 50 minus refreshDist
        // to 50; at rest the header sits just above the visible area.
        int top = (int) (pullDownY - pullUpY);
        headView.layout(0, top - refreshDist, width, top);
        pullableView.layout(0, top, width, top + pullableView.getMeasuredHeight());
        int bottom = top + pullableView.getMeasuredHeight();
        loadmoreView.layout(0, bottom, width, bottom + refreshDist);
    }
}
