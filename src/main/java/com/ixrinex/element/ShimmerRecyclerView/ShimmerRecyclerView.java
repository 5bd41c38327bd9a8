/*
 * Swaps between the caller's adapter and layout manager and a placeholder pair built on demand,
 * keeping the caller's pair in fields while the placeholders show. During that time the overridden
 * setters write into those fields, and only the private paths call super, so the caller's pair is
 * kept. The placeholder layout is a grid when the grid count is above one; otherwise it copies
 * only the saved manager's horizontal orientation.
 */
package com.ixrinex.element.ShimmerRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView that can show grey placeholder rows while its data loads. showShimmerAdapter()
 * puts them in place of the adapter and layout manager set, and hideShimmerAdapter() puts those
 * back; an adapter or layout manager set meanwhile is the one put back.
 */
public class ShimmerRecyclerView extends RecyclerView {

    private static final int ROWS = 6;

    private Adapter realAdapter;
    private LayoutManager realLayoutManager;
    private boolean shimmerShown;
    private int gridChildCount;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the placeholders in a grid of this many per row; otherwise they follow the list's
     * orientation.
     */
    public void setGridChildCount(int count) {
        gridChildCount = count;
    }

    public boolean isShimmerShown() {
        return shimmerShown;
    }

    public void showShimmerAdapter() {
        // A second show would save the placeholders as the real pair, so repeat calls return
        // early.
        if (shimmerShown) {
            return;
        }
        realAdapter = getAdapter();
        realLayoutManager = getLayoutManager();
        shimmerShown = true;
        int count = ROWS;
        LayoutManager layout;
        // A grid count of 0 or 1 means list mode; a count of 3 gives a 3-column grid of 6 × 3 = 18
        // blocks.
        if (gridChildCount > 1) {
            layout = new GridLayoutManager(getContext(), gridChildCount);
            count = ROWS * gridChildCount;
        } else {
            // A vertical manager, a manager that is not a LinearLayoutManager, or none at all
            // gives vertical placeholders.
            boolean horizontal = realLayoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) realLayoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
            layout = new LinearLayoutManager(getContext(), horizontal ? HORIZONTAL : VERTICAL, false);
        }
        // Calling super skips the overrides below, which would otherwise store the placeholders as
        // the real pair.
        super.setLayoutManager(layout);
        super.setAdapter(new PlaceholderAdapter(count));
    }

    public void hideShimmerAdapter() {
        if (!shimmerShown) {
            return;
        }
        shimmerShown = false;
        super.setLayoutManager(realLayoutManager);
        super.setAdapter(realAdapter);
        realAdapter = null;
        realLayoutManager = null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // While the placeholders show, the new adapter is only saved; it appears on hide.
        if (shimmerShown) {
            realAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (shimmerShown) {
            realLayoutManager = layout;
        } else {
            super.setLayoutManager(layout);
        }
    }

    /**
     * Grey blocks, each 80 dp on the side across the list's direction.
     */
    private static class PlaceholderAdapter extends Adapter<ViewHolder> {

        private final int count;

        PlaceholderAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            int size = (int) (80 * density);
            int margin = (int) (4 * density);
            // The parent is this RecyclerView, and its manager here is the placeholder one, so
            // blocks are 120 × 80 dp when it scrolls horizontally and full width × 80 dp
            // otherwise.
            boolean horizontal = ((RecyclerView) parent).getLayoutManager().canScrollHorizontally();
            // This LayoutParams is RecyclerView's own, which extends MarginLayoutParams, so
            // margins can be set.
            MarginLayoutParams params = horizontal
                    ? new LayoutParams(size * 3 / 2, size)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, size);
            params.setMargins(margin, margin, margin, margin);
            View block = new View(parent.getContext());
            block.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            block.setLayoutParams(params);
            // ViewHolder is abstract, hence the empty anonymous subclass; the blocks carry no
            // data, so binding does nothing.
            return new ViewHolder(block) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
