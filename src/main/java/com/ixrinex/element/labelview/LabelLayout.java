/*
 * Creates the label in the constructor, pinned top-start, then moves it to the end of the child
 * list after inflation so it draws over the XML children.
 */
package com.ixrinex.element.labelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrinex.R;

/**
 * Frame with a small label (e.g. a discount) in its top start corner, over its content.
 */
public class LabelLayout extends FrameLayout {

    private final TextView label;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        label = new TextView(context);
        label.setId(R.id.label_text);
        label.setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(pad * 2, pad, pad * 2, pad);
        // It is added before the XML children are inflated, so at this point it sits beneath them
        // in drawing order.
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // FrameLayout draws its children in order, so moving the label last puts it on top.
        label.bringToFront();
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    /**
     * Sets the label's height in pixels; 0 hides it.
     */
    public void setLabelHeight(int height) {
        label.getLayoutParams().height = height;
        label.setVisibility(height == 0 ? GONE : VISIBLE);
        // Changing the params object directly does not by itself relayout the view, so the new
        // height takes effect only after this request.
        label.requestLayout();
    }
}
