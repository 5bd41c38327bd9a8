/*
 * Lists top-level categories from a network call in a two-column grid and opens a sub-category
 * page for the one tapped. onCreateView binds the views, sets up the toolbar and service, then
 * calls listsetup, which builds the grid and adapter and starts rundata. rundata shows a shimmer
 * placeholder and waits half a second before loadCats checks connectivity and enqueues the
 * request. The reply fills the adapter or switches the StatefulLayout to its empty, offline or
 * error view. The offline and error views retry through rundata, so the whole load sequence
 * restarts from the placeholder.
 */
package com.ixrinex.fragments.main_nav_subs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.CatParentAdapter;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.fragments.pages.CatSubPageFragment;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.respons.ResponsCatsModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechnicalSubNavFragment extends Fragment {


    /**
     * Support action bar read back from the host activity after the toolbar has been installed.
     */
    private ActionBar action;

    @BindView(R.id.cat_list)
    ShimmerRecyclerView cat_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.state)
    StatefulLayout state;



    private GridLayoutManager layoutManager;
    private CatParentAdapter mAdapter;

    /**
     * Created in onCreateView before listsetup runs, because loadCats depends on it.
     */
    private NBConnectionService mTService;

    public static TechnicalSubNavFragment newInstance() {
        return new TechnicalSubNavFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_nav_technical, container, false);

        ButterKnife.bind(this,view);


        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action =((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.technical_title));
        // Must come before listsetup, which reaches loadCats through rundata.
        mTService = new NBConnectionProvider().getTService();
        listsetup();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    private void listsetup() {
        layoutManager = new GridLayoutManager(getActivity(), 2);

        // The handler puts the tapped category under the "cat" key, which CatSubPageFragment reads
        // in onCreateView. The host activity must be a MainActivity for the push cast to succeed.
        mAdapter = new CatParentAdapter(getActivity(), new CatParentAdapter.CatEventHandler() {
            @Override
            public void OnClick(CatModel cat, int pos) {
                Fragment pageFragment = new CatSubPageFragment();
                Bundle args = new Bundle();
                args.putSerializable("cat", cat);
                pageFragment.setArguments(args);
                ((MainActivity) getActivity()).push(pageFragment);
            }
        });
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of its parent.
        cat_list.setHasFixedSize(true);
        cat_list.setLayoutManager(layoutManager);
        cat_list.setAdapter(mAdapter);

        // Keeps up to eight offscreen item views ready so they need no rebinding.
        cat_list.setItemViewCacheSize(8);
        rundata();

    }



    /**
     * Entry point for the first load and for every retry: it resets the layout to content, shows
     * the placeholder, then defers loadCats by 500 ms.
     */
    private void rundata(){
        cat_list.showShimmerAdapter();
        state.showContent();
        // Posting through the list's view runs loadCats on the main thread.
        cat_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCats();
            }
        }, 500);
    }

    private void loadCats() {
        // With no connection no request is made, and the offline view's button starts over from
        // rundata.
        if (!NetworkHelper.isConnected(getContext())) {
            cat_list.hideShimmerAdapter();
            state.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rundata();
                }
            });

        }else {
            // Retrofit runs the call off the main thread and on Android delivers both callbacks on
            // the main thread, which lets them touch views directly.
            mTService.CatParentCall().enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, Response<ResponsCatsModel> response) {
                    // Only 2xx codes count as success. Other codes go through ErrorUtils, which
                    // supplies a description for the error view.
                    if (response.isSuccessful()){
                        // An empty list shows the empty view.
                        if (response.body().cats.size() != 0){
                            mAdapter.setData(response.body().cats);
                            mAdapter.notifyDataSetChanged();
                            cat_list.hideShimmerAdapter();
                        }else {
                            cat_list.hideShimmerAdapter();
                            state.showEmpty();
                        }
                    }else {
                        ErrorModel error = ErrorUtils.parseError(response);
                        showError(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsCatsModel> call, Throwable t) {
                    // Null makes showError use the default error view.
                    showError(null);
                }
            });
        }
    }


    /**
     * A null message picks the layout's default error view; any other string, even an empty one,
     * is shown as given. Both views retry through rundata.
     */
    private void showError(String err){
        cat_list.hideShimmerAdapter();
        if (err == null){
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rundata();
                }
            });
        }else {
            state.showError(err, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rundata();
                }
            });
        }
    }



}
