/*
 * Keeps one expanded flag and mirrors it onto the visibility of every direct child: once after
 * inflation, then again on each expand or collapse call.
 */
package com.ixrinex.element.ExpandableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose children show only while it is expanded; it starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML exist only after inflation, so the starting collapsed state is applied
        // here; a child added later keeps its own visibility until the next expand or collapse.
        showChildren(expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        showChildren(true);
    }

    public void collapse() {
        expanded = false;
        showChildren(false);
    }

    private void showChildren(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
