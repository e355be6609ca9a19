/*
 * Touches that no child consumes fall through to this layout. On each finger lift it moves the
 * cursor in every RichTextEditor child.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 包住 RichTextEditor 的布局：点在编辑器下方的空白处时，光标落到最后一段文字的末尾。
 */
public class InterceptLinearLayout extends LinearLayout {

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RichTextEditor) {
                    ((RichTextEditor) getChildAt(i)).focusLastEdit();
                }
            }
        }
        // Returning true claims the gesture from ACTION_DOWN on; without that, the later ACTION_UP
        // would not reach this layout.
        return true;
    }
}
