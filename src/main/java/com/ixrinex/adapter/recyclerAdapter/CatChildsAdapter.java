/*
 * Lists child categories in a RecyclerView, leaving row creation and binding to
 * CatChildsViewHolders and passing each row the handler given to the constructor. updateData and
 * setData both swap in the caller's list without notifying the RecyclerView. addAll appends in
 * place, which throws while the list is still the initial immutable empty one.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrinex.adapter.viewholders.CatChildsViewHolders;
import com.ixrinex.models.CatModel;

import java.util.Collections;
import java.util.List;

public class CatChildsAdapter extends RecyclerView.Adapter<CatChildsViewHolders> {
    private List<CatModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    private CatChildEventHandler mEventHandler;
    Context context;

    public CatChildsAdapter(Context context, CatChildEventHandler eventHandler) {
        this.context=context;
        mLayoutInflater = LayoutInflater.from(context);
        mEventHandler = eventHandler;
    }
    @Override
    public CatChildsViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return CatChildsViewHolders.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(final CatChildsViewHolders holder, int position) {
        // position must lie between zero and getItemCount() minus one.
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

    public void addAll(List<CatModel> data) {
        mData.addAll(data);
    }

    public void setData(List<CatModel> data) {
        mData = data;
    }

    /**
     * Restates the parent adapter's callback under a child type, so one implementation can serve
     * both adapters.
     */
    public interface CatChildEventHandler extends CatParentAdapter.CatEventHandler{
        @Override
        void OnClick(CatModel cat, int position);
    }

}
