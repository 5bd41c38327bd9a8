/*
 * Lists top-level categories in a RecyclerView, leaving row creation and binding to
 * CatParentViewHolders, which receive each category and the handler passed to the constructor.
 * updateData and setData both store the caller's list by reference and do not notify the
 * RecyclerView, so the caller must.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrinex.adapter.viewholders.CatParentViewHolders;
import com.ixrinex.models.CatModel;

import java.util.Collections;
import java.util.List;

public class CatParentAdapter extends RecyclerView.Adapter<CatParentViewHolders> {
    private List<CatModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    private CatEventHandler mEventHandler;
    Context context;

    public CatParentAdapter(Context context, CatEventHandler eventHandler) {
        this.context=context;
        mLayoutInflater = LayoutInflater.from(context);
        mEventHandler = eventHandler;
    }

    @Override
    public CatParentViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return CatParentViewHolders.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(final CatParentViewHolders holder, int position) {
        CatModel item = mData.get(position);
        holder.bind(item, mEventHandler);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateData(List<CatModel> data) {
        mData = data;
    }

    public void setData(List<CatModel> data) {
        mData = data;
    }

    /**
     * Callback given the clicked category and its adapter position. CatChildsAdapter's handler
     * type extends it, so a child handler also fits here.
     */
    public interface CatEventHandler {
        void OnClick(CatModel cat, int position);
    }
}
