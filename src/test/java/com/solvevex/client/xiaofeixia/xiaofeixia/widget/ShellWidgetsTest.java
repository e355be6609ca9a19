/*
 * Drives the app's dialogs, popup windows, grid and slidable list inside a blank resumed
 * Robolectric activity. Each test shows or lays out a widget, clicks views by id or feeds
 * hand-built MotionEvents, then checks visibility, text, drawables and layout params. Dialog
 * listeners append to the shared calls list in click order, so one list assertion checks both
 * which button fired and that each click reached its listener.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jingchen.pulltorefresh.SlidableListView;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs and widgets other screens call. */
@RunWith(RobolectricTestRunner.class)
public class ShellWidgetsTest {
    /**
     * Rebuilt in setUp for every test, so no dialog or window from an earlier test stays attached
     * to it.
     */
    private Activity activity;
    /**
     * Starts empty in every test because JUnit creates a new test-class instance per test method.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Records only which of the two buttons fired; the dialogs under test do their own dismissing.
     */
    private final ConfirmDialog.OnButtonClickListener listener = new ConfirmDialog.OnButtonClickListener() {
        @Override
        public void onCancleButtonClick(View v) {
            calls.add("cancel");
        }

        @Override
        public void onOkButtonClick(View v) {
            calls.add("ok");
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through to resumed, so dialogs and popup windows have a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The cast assumes the id names a TextView; the tests call it only after show().
     */
    private static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogsShowTheirTextsAndCallTheListener() {
        ConfirmDialog plain = new ConfirmDialog(activity, "提示", "确定删除吗", listener);
        plain.show();
        assertEquals("提示", text(plain, R.id.confirm_title));
        assertEquals("确定删除吗", text(plain, R.id.dialog_content_msg));
        // Clicking ok both dismisses the dialog and records "ok", which is checked together with
        // later clicks at the end.
        plain.findViewById(R.id.ok_button).performClick();
        assertFalse(plain.isShowing());

        // With an empty title plus a message and a button label, the title and standard message
        // are hidden; the message appears in xfc_bank_home_tv and the label on the ok button.
        ConfirmDialog withButton = new ConfirmDialog(activity, "", "已开通", "去看看", listener);
        withButton.show();
        assertEquals(View.GONE, withButton.findViewById(R.id.confirm_title).getVisibility());
        assertEquals(View.GONE, withButton.findViewById(R.id.dialog_content_msg).getVisibility());
        assertEquals(View.VISIBLE, withButton.findViewById(R.id.xfc_bank_home_tv).getVisibility());
        assertEquals("已开通", text(withButton, R.id.xfc_bank_home_tv));
        assertEquals("去看看", text(withButton, R.id.ok_button_value));

        TextView custom = new TextView(activity);
        // A custom view is added to layout_dialog_container, which is made visible, and the
        // standard message is hidden.
        ConfirmDialog withView = new ConfirmDialog(activity, "选择", listener, custom);
        withView.show();
        assertSame(withView.findViewById(R.id.layout_dialog_container), custom.getParent());
        assertEquals(View.VISIBLE, ((View) custom.getParent()).getVisibility());
        assertEquals(View.GONE, withView.findViewById(R.id.dialog_content_msg).getVisibility());
        withView.findViewById(R.id.cancel_button).performClick();
        assertFalse(withView.isShowing());
        // "ok" comes from the plain dialog and "cancel" from the custom-view dialog; the dialog
        // with a button label was never clicked, so it adds nothing.
        assertEquals("[ok, cancel]", calls.toString());

        ConfirmIMDialog im = new ConfirmIMDialog(activity, new ConfirmIMDialog.OnButtonClickListener() {
            @Override
            public void onImCloseButton(View v) {
                calls.add("close");
            }
        });
        im.show();
        im.findViewById(R.id.xfx_im_login_close).performClick();
        assertFalse(im.isShowing());
        // Index 2 because "ok" and "cancel" are already in the list.
        assertEquals("close", calls.get(2));

        CustomProgressDialog progress = new CustomProgressDialog(activity);
        progress.show();
        // Only checks that the progress dialog shows without error.
        assertTrue(progress.isShowing());
    }

    @Test
    public void qrWindowShowsTheCodeOfItsTextOnly() {
        // A null title falls back to the default title checked below.
        QrShareWindow qr = new QrShareWindow(activity, "https://xfx.example/invite?id=7", null);
        qr.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        // Lets any work posted to the main looper run before the image is read.
        shadowOf(getMainLooper()).idle();
        View content = qr.getContentView();
        assertNotNull(((ImageView) content.findViewById(R.id.img_qr)).getDrawable());
        assertEquals("扫码加入小飞侠", ((TextView) content.findViewById(R.id.tv_qrtitle)).getText().toString());
        content.findViewById(R.id.img_qrclose).performClick();
        assertFalse(qr.isShowing());

        // Never shown; its content view is inspected directly. An empty text yields no QR
        // drawable, and an explicit title is shown as given.
        QrShareWindow empty = new QrShareWindow(activity, "", "邀请");
        shadowOf(getMainLooper()).idle();
        assertNull(((ImageView) empty.getContentView().findViewById(R.id.img_qr)).getDrawable());
        assertEquals("邀请", ((TextView) empty.getContentView().findViewById(R.id.tv_qrtitle)).getText().toString());
    }

    @Test
    public void stationaryGridShowsAllRowsAndIgnoresMoves() {
        StationaryGridview grid = new StationaryGridview(activity);
        grid.setNumColumns(1);
        grid.setAdapter(new ArrayAdapter<String>(activity, 0, new String[]{"a", "b", "c", "d", "e", "f"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(activity);
                row.setLayoutParams(new AbsListView.LayoutParams(100, 50));
                return row;
            }
        });
        // One column of six 50 px rows measures 300 px high even though the spec allows at most
        // 100, so the grid sizes to its full content instead of scrolling.
        grid.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(300, grid.getMeasuredHeight());
        // The move is consumed: dispatchTouchEvent returns true.
        assertTrue(grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0)));
    }

    @Test
    public void slidableRowSnapsOpenFromHalfTheButtonLessTwenty() {
        final SlidableListView list = new SlidableListView(activity);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return 2; }
            public Object getItem(int i) { return i; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View convert, ViewGroup parent) {
                LinearLayout row = new LinearLayout(activity);
                // Each row is a 300 px content view followed by an 80 px button view; the button
                // width sets the snap threshold and the open offset.
                row.addView(new TextView(activity), new LinearLayout.LayoutParams(300, 100));
                row.addView(new TextView(activity), new LinearLayout.LayoutParams(80, 100));
                return row;
            }
        });
        activity.setContentView(list);
        // Setting the list as content and idling the looper lays out the rows, so getChildAt and
        // the touch hit tests find them.
        shadowOf(getMainLooper()).idle();

        swipe(list, 38); // reveals 19 px: falls back
        // The first child of the first row is the content view whose left margin moves during a
        // swipe.
        View content = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(0, ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin);
        // After falling back, the content is as wide as the screen, not its 300 px layout width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, content.getLayoutParams().width);
        assertTrue(list.canClick());

        // A swipe in the empty space below the rows moves no row.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 250, 0));
        // y 250 lies below the two 100 px rows (0 to 200), so no row is under the gesture.
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 252, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 252, 0));
        assertEquals(0, ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin);

        swipe(list, 40); // reveals 20 px = 80 / 2 - 20: snaps open
        assertEquals(-80, ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin);
        // While a row is open, the list reports that it cannot be clicked.
        assertFalse(list.canClick());

        // A fresh touch-down on the open row closes it back to margin 0.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        assertEquals(0, ((LinearLayout.LayoutParams) content.getLayoutParams()).leftMargin);
    }

    @Test
    public void aShareWindowWithoutItsPostShowsOnlyTheWeChatRows() {
        // Built with just a context and 2; the five post action rows are hidden and the WeChat
        // friends row stays visible.
        View content = new ShareWeixinPopWin(activity, 2).getContentView();
        for (int id : new int[]{R.id.ll_collect, R.id.ll_copy_link, R.id.ll_open, R.id.ll_inform, R.id.ll_sticky}) {
            assertEquals(View.GONE, content.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_weixin_friends).getVisibility());
    }

    /**
     * Moves left by dx with a 2 px vertical drift; the two cases show the row revealing half the
     * distance: 38 gives 19, below the 20 threshold, and 40 gives 20, which snaps open.
     */
    private static void swipe(SlidableListView list, int dx) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 - dx, 52, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200 - dx, 52, 0));
    }
}
