/*
 * Shows the CatModel items returned by MYVideoCall in a grid of two columns, or four on tablets,
 * loaded page by page. onCreateView binds the views and sets up or hides the toolbar from the
 * "toolbar" argument; onViewCreated creates the service and calls listsetup, which builds the grid
 * and starts rundata. rundata shows a shimmer placeholder and, 2 seconds later, loadCats fetches a
 * page into the grid or shows the offline, empty or error state. After a first page with items,
 * the Endless listener calls more(), which appends each later page 4 seconds after its reply. All
 * loads share the page field, which refresh resets to 1.
 */
package com.ixrinex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.CatChildsAdapter;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.infinitescroll.Endless;
import com.ixrinex.element.morelist.HeaderAndFooterRecyclerViewAdapter;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestPageModel;
import com.ixrinex.models.respons.ResponsCatsModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;
import com.ixrinex.utility.screenUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyvideoFragment extends Fragment {

    private static final int MAX_ITEMS_PER_REQUEST = 20;

    private CatModel cat;
    private HeaderAndFooterRecyclerViewAdapter adapterEndless;
    private CatChildsAdapter mAdapter;
    private GridLayoutManager layoutManager;
    private NBConnectionService mTService;
    private ActionBar action;
    /**
     * Next page to request. Starts at 1 and is reset by refresh. loadCats advances it on every
     * successful reply. more() advances it only inside its delayed append, once items are shown.
     */
    private int page = 1;
    /**
     * Attached in listsetup; its load-more listener is set only once a first page with items
     * arrives.
     */
    private Endless endless;

    /**
     * The view fields below are set by MyvideoFragment_ViewBinding during ButterKnife.bind and
     * nulled by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.cat_list)
    ShimmerRecyclerView cat_list;
    @BindView(R.id.state)
    StatefulLayout state;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.retry_more)
    LinearLayout retry_layout;
    @BindView(R.id.loading_items)
    LinearLayout loading_layout;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public MyvideoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myvideo, container, false);


        ButterKnife.bind(this, view);

        // Arguments are read without a null check, so they must be set before the view is made; a
        // missing "toolbar" key counts as false.
        Bundle arg = getArguments();
        boolean toolbar = arg.getBoolean("toolbar", false);
        ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // With the flag, the up arrow shows and the title goes in toolbar_title; without it the
        // action bar is hidden.
        if (toolbar) {
            action.setDisplayHomeAsUpEnabled(true);
            action.setTitle("");
            toolbar_title.setText(getResources().getString(R.string.my_video_title));
        } else {
            action.hide();
        }



        // Pull-to-refresh stays off until loadCats gets a successful reply.
        swiperefresh.setEnabled(false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is created before listsetup, which ends by starting the first request.
        mTService = new NBConnectionProvider().getTService();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1; // reset page for refresh
                rundata();
            }
        });

        listsetup();
    }


    private void listsetup() {
        int col = 2;
        // Two columns on phones, four when screenUtil reports a tablet.
        if (screenUtil.isTablet(getContext())) {
            col = 4;
        }
        layoutManager = new GridLayoutManager(getActivity(), col);
        // A tap pushes VideoPageFragment with the tapped CatModel under the "cat" key through
        // MainActivity, so the host must be a MainActivity.
        mAdapter = new CatChildsAdapter(getActivity(), new CatChildsAdapter.CatChildEventHandler() {

            @Override
            public void OnClick(CatModel cat, int pos) {
                Fragment fragment = new VideoPageFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cat", cat);
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).push(fragment);
            }

        });
        cat_list.setHasFixedSize(true);
        cat_list.setLayoutManager(layoutManager);


        endless = Endless.applyTo(cat_list, loading_layout);
        // Tapping the retry row asks again for the page that failed.
        retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });


        cat_list.setAdapter(mAdapter);

        rundata();
    }


    /**
     * Shows the shimmer and the content state, then calls loadCats after 2000 ms. It is used for
     * the first load, refresh, and the offline and error retry buttons.
     */
    private void rundata() {
        // show shimmer list
        cat_list.showShimmerAdapter();
        state.showContent();
        cat_list.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     // The view may be gone after the wait; loadCats is skipped
                                     // then, so it does not reach unbound views.
                                     if (getView() == null) return;
                                     loadCats();
                                 }
                             }, 2000
        );
    }


    /**
     * Requests the page field. When offline, it shows the offline state. Otherwise a successful
     * reply fills the grid or shows the empty state, and any other reply goes to showError.
     */
    private void loadCats() {
        if (!NetworkHelper.isConnected(getContext())) {
            // Offline
            cat_list.hideShimmerAdapter();
            state.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rundata();
                }
            });
        } else {
            // Network
            RequestPageModel pageRequest = new RequestPageModel();
            pageRequest.page = page;
            mTService.MYVideoCall(pageRequest).enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, Response<ResponsCatsModel> response) {
                    if (response.isSuccessful()) {
                        // An empty first page shows the empty state and sets no load-more
                        // listener. Otherwise setData fills the grid with this page.
                        if (response.body().cats.size() == 0) {
                            // empty
                            state.showEmpty();
                        } else {
                            // not empty
                            mAdapter.setData(response.body().cats);
                            mAdapter.notifyDataSetChanged();
                            // The listener ignores its own page argument; more() uses the field.
                            endless.setLoadMoreListener(new Endless.LoadMoreListener() {
                                @Override
                                public void onLoadMore(int page) {
                                    more();
                                }
                            });
                        }
                        // Advanced even for an empty reply, so after a first page of items more()
                        // starts at page 2.
                        page++;
                        cat_list.hideShimmerAdapter();
                        swiperefresh.setEnabled(true);
                        swiperefresh.setRefreshing(false);
                    } else {
                        // The error body is parsed into an ErrorModel, and its description is
                        // shown.
                        ErrorModel error = ErrorUtils.parseError(response);
                        showError(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsCatsModel> call, Throwable t) {
                    // Network failure passes null, so the error view shows its default text.
                    showError(null);
                }
            });
        }
    }

    /**
     * Hides the shimmer, stops the spinner and shows the error state, with message or, for null,
     * the default text. Retry calls rundata with page unchanged.
     */
    private void showError(@Nullable String message) {
        cat_list.hideShimmerAdapter();
        swiperefresh.setRefreshing(false);
        if (message == null) {
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rundata();
                }
            });
        } else {
            state.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rundata();
                }
            });
        }
    }


    /**
     * Fetches the next page for the bottom of the list. When offline, it only shows the retry row.
     * An empty reply hides both rows and leaves page as it is. A failed reply shows the retry row.
     */
    private void more() {
        if (!NetworkHelper.isConnected(getContext())) {
            showRetry();
        } else {
            // The Handler uses the looper of the thread calling more(), so the delayed append runs
            // on that thread.
            final Handler handler = new Handler();
            showLoading();
            RequestPageModel pageRequest = new RequestPageModel();
            pageRequest.page = page;
            mTService.MYVideoCall(pageRequest).enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, final Response<ResponsCatsModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().cats.size() == 0) {
                            // empty
                            hideAll();
                        } else {

                            // Items are appended 400 * 10 = 4000 ms after the reply, and the
                            // loading row stays visible until then.
                            try {

                                // delayed
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // In order: append the items, refresh the adapter, hide
                                        // the footer rows, drop the reply's list, and only then
                                        // advance page.
                                        mAdapter.addAll(response.body().cats);
                                        mAdapter.notifyDataSetChanged();
                                        hideAll();
                                        response.body().cats = null;
                                        page++;
                                    }
                                            },
                                        400 * 10

                                );
                            } catch (OutOfMemoryError | Exception ee) {
                            }


                        }
                    } else {
                        // A non-success reply shows the retry row, whose click calls more() again.
                        showRetry();
                    }
                }

                @Override
                public void onFailure(Call<ResponsCatsModel> call, Throwable t) {
                    showRetry();
                }
            });
        }
    }


    /**
     * Footer row states: showRetry shows only the retry row, showLoading only the loading row, and
     * hideAll neither.
     */
    void showRetry() {
        retry_layout.setVisibility(View.VISIBLE);

        loading_layout.setVisibility(View.GONE);

    }


    void showLoading() {
        retry_layout.setVisibility(View.GONE);

        loading_layout.setVisibility(View.VISIBLE);
    }


    void hideAll() {
        retry_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }
}
