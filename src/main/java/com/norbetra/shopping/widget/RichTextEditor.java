/*
 * A scrolling editor whose content is a vertical stack of text boxes and images held in one
 * LinearLayout. Focus changes record the last text box used, and insertImage splits that box at
 * its cursor into a text box, an image and a new text box. Pressing delete at the start of a box
 * removes the image just above it and joins the box's text onto the box above that. Each image
 * view keeps its path as a tag, which getContentBlocks reads back while walking the stack in
 * order.
 */
package com.norbetra.shopping.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑器：一串上下排列的输入框和图片。insertImage把图片插在当前输入框的光标处（光标后的文字移到图片下面的新输入框），
 * 在空输入框开头按删除键会删掉它上面的图片。getContentBlocks按顺序给出各段文字和图片地址。
 */
public class RichTextEditor extends ScrollView {

    /**
     * 一段内容：文字段text有值，图片段imagePath有值。
     */
    public static class ContentBlock {
        /**
         * Set for text blocks; null for image blocks.
         */
        public String text;
        /**
         * Set for image blocks; null for text blocks.
         */
        public String imagePath;
    }

    /**
     * ScrollView takes one direct child, so every block lives in this container in display order.
     */
    private final LinearLayout mContainer;
    /**
     * Stays at index 0: inserts go after the focused box, and removal never reaches the first
     * child.
     */
    private final EditText mFirstEditText;
    /**
     * Target of insertImage; it starts as the first box and follows focus.
     */
    private EditText mLastFocusEdit;
    private final int mPadding;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFirstEditText = createEditText("请输入内容");
        mContainer.addView(mFirstEditText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLastFocusEdit = mFirstEditText;
    }

    private EditText createEditText(String hint) {
        EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setPadding(mPadding, mPadding / 2, mPadding, mPadding / 2);
        editText.setHint(hint);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLastFocusEdit = (EditText) v;
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Only a delete pressed with the cursor at the very start can reach the image above;
            // otherwise the key is left to the text box.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && ((EditText) v).getSelectionStart() == 0) {
                return removeImageAbove((EditText) v);
            }
            return false;
        });
        return editText;
    }

    /**
     * 第一个输入框（编辑器里始终存在）。
     */
    public EditText getEditText() {
        return mFirstEditText;
    }

    /**
     * 在当前光标处插入图片，显示宽度为width像素（按比例缩放高度）。
     */
    public void insertImage(String imagePath, int width) {
        EditText edit = mLastFocusEdit;
        String text = edit.getText().toString();
        // getSelectionStart gives -1 when there is no selection, so that case inserts at the
        // start.
        int cursor = Math.max(0, edit.getSelectionStart());
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        edit.setText(before);
        int index = mContainer.indexOfChild(edit);

        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(R.id.rich_text_image_path, imagePath);
        imageView.setPadding(mPadding, mPadding / 2, mPadding, mPadding / 2);
        // A positive width fixes the image width in pixels, otherwise it fills the row; with
        // adjustViewBounds and wrap_content height the aspect ratio is kept.
        mContainer.addView(imageView, index + 1, new LinearLayout.LayoutParams(
                width > 0 ? width : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Glide loads the image asynchronously, after the layout is already in place.
        Glide.with(getContext()).load(imagePath).apply(ImageUtil.options()).into(imageView);

        EditText next = createEditText("");
        next.setText(after);
        mContainer.addView(next, index + 2, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Focusing the new box makes it mLastFocusEdit through its focus listener, so the next
        // image goes below this one; inserting into "abcdef" with the cursor at 3 leaves "abc",
        // the image, then "def" with the cursor before "d".
        next.requestFocus();
        next.setSelection(0);
    }

    private boolean removeImageAbove(EditText edit) {
        int index = mContainer.indexOfChild(edit);
        if (index <= 0) {
            return false;
        }
        View above = mContainer.getChildAt(index - 1);
        // Only an image directly above is removed; a text box above leaves the key to normal
        // handling.
        if (!(above instanceof ImageView)) {
            return false;
        }
        mContainer.removeView(above);
        // Join this text onto the input box above the image.
        View previous = mContainer.getChildAt(index - 2);
        if (previous instanceof EditText && edit != mFirstEditText) {
            EditText prevEdit = (EditText) previous;
            // The old length marks the join point: "abc" plus "def" leaves the cursor at 3.
            int length = prevEdit.getText().length();
            prevEdit.append(edit.getText());
            mContainer.removeView(edit);
            prevEdit.requestFocus();
            prevEdit.setSelection(length);
        }
        // The key is consumed even when no merge took place.
        return true;
    }

    /**
     * 按顺序取出各段内容；空的输入框不算。
     */
    public List<ContentBlock> getContentBlocks() {
        List<ContentBlock> blocks = new ArrayList<>();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            ContentBlock block = new ContentBlock();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Empty boxes, such as one left after an image is inserted at the end of a box,
                // are skipped; whitespace-only text is kept.
                if (text.length() == 0) {
                    continue;
                }
                block.text = text;
            } else if (child instanceof ImageView) {
                // The tag set in insertImage holds the path.
                block.imagePath = (String) child.getTag(R.id.rich_text_image_path);
            } else {
                continue;
            }
            blocks.add(block);
        }
        return blocks;
    }
}
