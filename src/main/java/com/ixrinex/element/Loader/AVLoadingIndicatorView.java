/*
 * A plain ProgressBar subclass with the two standard view constructors, so it can be declared in
 * layouts like the base widget.
 */
package com.ixrinex.element.Loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loading indicator, shown while a request runs.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
