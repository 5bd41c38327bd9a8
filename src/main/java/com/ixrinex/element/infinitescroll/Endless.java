package com.ixrinex.element.infinitescroll;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;

/**
 * Load-more for a list with a LinearLayoutManager or GridLayoutManager: when the last item is
 * scrolled into view it shows the loading view and asks the listener for the next page (2, 3,
 * ...; the caller shows page 1). When the adapter's item count grows it hides the loading view
 * and waits for the end again; when the caller hides the loading view itself (a failed or empty
 * load) the next scroll or drag at the end asks again for the same page.
 */
public class Endless extends RecyclerView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore(int page);
    }

    private final View loadingView;
    private LoadMoreListener listener;
    private int page = 1;
    private RecyclerView.Adapter waitingOn;
    private int countBefore;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkGrown();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkGrown();
        }
    };

    private Endless(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Watches the list's scrolling; call it before the list's adapter is set.
     */
    public static Endless applyTo(RecyclerView list, View loadingView) {
        Endless endless = new Endless(loadingView);
        loadingView.setVisibility(View.GONE);
        list.addOnScrollListener(endless);
        return endless;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
        check(list);
    }

    /**
     * Also checks on a drag that cannot scroll, so a failed load is asked again at the list's end.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
        check(list);
    }

    private void check(RecyclerView list) {
        if (waitingOn != null) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                return;
            }
            stopWaiting();
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        if (listener == null || adapter == null || !(list.getLayoutManager() instanceof LinearLayoutManager)
                || (list instanceof ShimmerRecyclerView && ((ShimmerRecyclerView) list).isShimmerShown())) {
            return;
        }
        int count = adapter.getItemCount();
        if (count > 0 && ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == count - 1) {
            waitingOn = adapter;
            countBefore = count;
            adapter.registerAdapterDataObserver(observer);
            loadingView.setVisibility(View.VISIBLE);
            listener.onLoadMore(page + 1);
        }
    }

    private void checkGrown() {
        if (waitingOn != null && waitingOn.getItemCount() > countBefore) {
            page++;
            loadingView.setVisibility(View.GONE);
            stopWaiting();
        }
    }

    private void stopWaiting() {
        waitingOn.unregisterAdapterDataObserver(observer);
        waitingOn = null;
    }
}
