/*
 * The editor's children alternate between EditText blocks and image layouts, beginning and ending
 * with an EditText. The constructor adds the first block, insertImage splits the focused block
 * around a new image, and removeImage joins the two blocks around an image back into one.
 * lastFocusEdit marks where the next image goes. Every reader walks the children in order and
 * tells text from image by whether the child is an EditText. Each image layout carries its file
 * path as its tag.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.RichTextContentLengthEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器：文字块（view_richet_tv）与插入的图片（view_richet_img）依次排列。
 * 每次内容变化都发出 RichTextContentLengthEvent，带上全部文字的字数。
 */
public class RichTextEditor extends LinearLayout {
    /**
     * 正文里图片所在位置的标记，按顺序对应 getImageFile() 里的文件
     */
    public static final String IMAGE_MARK = "[img]";

    private LayoutInflater inflater;
    /**
     * The only block that shows the hint; it stays first because insertion always happens after
     * the focused block.
     */
    private EditText firstEdit;
    /**
     * Updated by each block's focus listener and by insertImage and removeImage; never null once
     * constructed.
     */
    private EditText lastFocusEdit;
    private String defaultHint;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RichTextEditor);
        // Null when the layout sets no defaultHint attribute.
        defaultHint = ta.getString(R.styleable.RichTextEditor_defaultHint);
        ta.recycle();
        firstEdit = addEditTextAtIndex(0, "");
        firstEdit.setHint(defaultHint);
        lastFocusEdit = firstEdit;
    }

    public void setDefaultHint(String hint) {
        defaultHint = hint;
        firstEdit.setHint(hint);
    }

    /**
     * 文字原样拼接，每张图片处写入 IMAGE_MARK；什么都没有时为空串
     */
    public String getRichEditData() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                // For example, a block "ab", then an image, then an empty block give "ab[img]".
                sb.append(((EditText) child).getText().toString());
            } else {
                sb.append(IMAGE_MARK);
            }
        }
        return sb.toString();
    }

    /**
     * 只数文字，不含图片
     */
    public int getContentLeng() {
        int length = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                // The same example as above, with "cde" in the last block, counts 2 + 3 = 5.
                length += ((EditText) child).getText().length();
            }
        }
        return length;
    }

    public List<File> getImageFile() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof EditText)) {
                // The tag is the path set by insertImage, so the files come in on-screen order,
                // matching the order of IMAGE_MARK in getRichEditData.
                files.add(new File((String) child.getTag()));
            }
        }
        return files;
    }

    /**
     * 在光标处插入图片：光标后的文字移到图片下方新的文字块里。图片读不出时抛出异常。
     */
    public void insertImage(String imagePath) {
        Bitmap bmp = decodeScaled(imagePath);
        if (bmp == null) {
            throw new IllegalArgumentException("cannot decode " + imagePath);
        }
        String text = lastFocusEdit.getText().toString();
        // A selection start below zero is treated as the end of the text.
        int cursor = lastFocusEdit.getSelectionStart() < 0 ? text.length() : lastFocusEdit.getSelectionStart();
        int index = indexOfChild(lastFocusEdit);
        // The block keeps the text before the cursor. For "hello" with the cursor at 2, "he"
        // stays, and "llo" goes into the new block two places below, after the image.
        lastFocusEdit.setText(text.substring(0, cursor));
        View imageLayout = inflater.inflate(R.layout.view_richet_img, this, false);
        imageLayout.setTag(imagePath);
        ((ImageView) imageLayout.findViewById(R.id.richet_image)).setImageBitmap(bmp);
        imageLayout.findViewById(R.id.richet_image_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage((View) v.getParent());
            }
        });
        addView(imageLayout, index + 1);
        EditText after = addEditTextAtIndex(index + 2, text.substring(cursor));
        after.requestFocus();
        // The cursor moves to the start of the text that came after the image.
        after.setSelection(0);
        lastFocusEdit = after;
        // Also posted here because adding the image changes no text by itself.
        postLength();
    }

    /**
     * 光标移到最后一个文字块的末尾
     */
    public void focusLastEdit() {
        // Scanning from the end finds the last block; by the layout rule it is the last child.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                EditText edit = (EditText) getChildAt(i);
                edit.requestFocus();
                edit.setSelection(edit.getText().length());
                return;
            }
        }
    }

    private EditText addEditTextAtIndex(int index, String text) {
        final EditText edit = (EditText) inflater.inflate(R.layout.view_richet_tv, this, false);
        edit.setText(text);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Tracks the block that last gained focus so the next image is inserted there.
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        edit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 在文字块开头退格：删掉它上面的图片
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                        && edit.getSelectionStart() == 0 && edit.getSelectionEnd() == 0) {
                    // For the first block this asks for index -1, which gives null, so nothing is
                    // removed and the key is handled normally.
                    View pre = getChildAt(indexOfChild(edit) - 1);
                    if (pre != null && !(pre instanceof EditText)) {
                        removeImage(pre);
                        // Consuming the key keeps it from also deleting text.
                        return true;
                    }
                }
                return false;
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in any block posts the new total.
                postLength();
            }
        });
        addView(edit, index);
        return edit;
    }

    /**
     * 删除图片，并把它下方的文字并回上方的文字块
     */
    private void removeImage(View imageLayout) {
        int index = indexOfChild(imageLayout);
        // Both neighbours are EditTexts because every image is inserted between two blocks and
        // removed together with the block below it.
        EditText pre = (EditText) getChildAt(index - 1);
        EditText next = (EditText) getChildAt(index + 1);
        removeView(imageLayout);
        // The old length of the upper block is where the cursor lands. For example, "he" and "llo"
        // merge into "hello" with the cursor at 2.
        int cursor = pre.getText().length();
        String merged = pre.getText().toString() + next.getText().toString();
        removeView(next);
        pre.setText(merged);
        pre.requestFocus();
        pre.setSelection(cursor);
        lastFocusEdit = pre;
        postLength();
    }

    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Reading the bounds alone fails with non-positive sizes for a missing or unreadable file.
        // That makes insertImage throw.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Before layout the editor has no width, so the screen width is the target.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // Picks the largest power of two that keeps the decoded width at or above the target. A
        // 4000 px image for a 1080 px target: 4000/2 = 2000 passes, 4000/4 = 1000 fails, so the
        // sample is 2.
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void postLength() {
        // Reports the text-only count from getContentLeng, so images never add to it.
        EventBus.getDefault().post(new RichTextContentLengthEvent(getContentLeng()));
    }
}
