package com.ixrinex.element.viewState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content (its children from XML) and switches between that content and a
 * loading, empty, error or offline view. Only the state view shown is in the tree, with the id
 * state_loading, state_empty, state_error or state_offline; the last three hold state_message
 * and state_retry.
 */
public class StatefulLayout extends FrameLayout {

    private View stateView;
    private final List<View> hiddenContent = new ArrayList<>();

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        removeState();
        for (View child : hiddenContent) {
            child.setVisibility(VISIBLE);
        }
        hiddenContent.clear();
    }

    public void showLoading() {
        ProgressBar progress = new ProgressBar(getContext());
        progress.setId(R.id.state_loading);
        showState(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showEmpty() {
        showMessage(R.id.state_empty, getContext().getString(R.string.element_state_empty), null);
    }

    public void showError(OnClickListener retry) {
        showError(null, retry);
    }

    /**
     * Shows the error view with the given message, or the default text when it is null.
     */
    public void showError(String message, OnClickListener retry) {
        showMessage(R.id.state_error, message != null ? message : getContext().getString(R.string.element_state_error), retry);
    }

    public void showOffline(OnClickListener retry) {
        showMessage(R.id.state_offline, getContext().getString(R.string.element_state_offline), retry);
    }

    /**
     * Shows element_state with the message and, when a listener is given, a retry button running it.
     */
    private void showMessage(int id, String message, OnClickListener retry) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.element_state, this, false);
        view.setId(id);
        ((TextView) view.findViewById(R.id.state_message)).setText(message);
        View button = view.findViewById(R.id.state_retry);
        if (retry == null) {
            button.setVisibility(GONE);
        } else {
            button.setOnClickListener(retry);
        }
        showState(view, view.getLayoutParams());
    }

    private void showState(View view, ViewGroup.LayoutParams params) {
        removeState();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
        stateView = view;
        addView(view, params);
    }

    private void removeState() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }
}
