/*
 * Shows the CatModel items returned by MYBookmarkCall in a grid of two columns, or four on
 * tablets, loaded page by page. onCreateView binds the views and sets up or hides the toolbar from
 * the "toolbar" argument; onViewCreated creates the service and calls listsetup, which builds the
 * grid and starts rundata. rundata shows a shimmer placeholder and, 2 seconds later, loadCats
 * fetches a page into the grid or shows the offline, empty or error state. After a first page with
 * items, the Endless load-more listener calls more(), which appends later pages and shows a
 * loading or retry row. Both loads share the page field, which pull-to-refresh resets to 1.
 */
package com.ixrinex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class MyvideoBookmarkFragment extends Fragment {


    private static final int MAX_ITEMS_PER_REQUEST = 20;

    private CatModel cat;
    private CatChildsAdapter mAdapter;
    private GridLayoutManager layoutManager;
    private HeaderAndFooterRecyclerViewAdapter adapterEndless;
    private NBConnectionService mTService;
    private ActionBar action;
    /**
     * Next page to request. Starts at 1 and goes back to 1 on refresh. It grows by one after every
     * successful loadCats reply, even an empty one, and after every more() reply that has items.
     */
    private int page = 1;
    /**
     * Attached to the grid in listsetup; it gets its load-more listener only once a first page
     * with items has arrived.
     */
    private Endless endless;

    /**
     * The view fields below are set by MyvideoBookmarkFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, and nulled by its unbind.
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
     * Public no-argument constructor, which Android needs to recreate the fragment; settings come
     * in through arguments instead.
     */
    public MyvideoBookmarkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment receive menu events, so the home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        ButterKnife.bind(this, view);


        // Pull-to-refresh stays off until loadCats gets a successful reply and turns it on.
        swiperefresh.setEnabled(false);
        // Arguments must be set before the view is made, since they are read without a null check;
        // a missing "toolbar" key counts as false.
        Bundle arg = getArguments();
        boolean toolbar = arg.getBoolean("toolbar", false);
        ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        // Read after setSupportActionBar, so action controls this layout's toolbar.
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // With the flag, the up arrow shows and the title goes in toolbar_title with the built-in
        // title emptied; without it the bar is hidden.
        if (toolbar) {
            action.setDisplayHomeAsUpEnabled(true);
            action.setTitle("");
            toolbar_title.setText(getString(R.string.bookmark_video_title));
        } else {
            action.hide();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service must exist before listsetup runs, because listsetup ends by starting the
        // first request.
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
        // Two columns on phones, four when screenUtil reports a tablet.
        int col = 2;
        if (screenUtil.isTablet(getContext())) {
            col = 4;
        }
        layoutManager = new GridLayoutManager(getActivity(), col);
        // Tapping an item opens VideoPageFragment with that CatModel under the "cat" key, pushed
        // through MainActivity, so the host activity must be a MainActivity.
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


        // The adapter is set after the layout manager and the Endless helper, and then rundata
        // starts the first load.
        cat_list.setAdapter(mAdapter);

        rundata();
    }


    /**
     * Starts a fresh load: shows the shimmer and the content state, then runs loadCats after 2000
     * ms. Refresh uses it, and so do the retry buttons of the offline and error states.
     */
    private void rundata() {
        // show shimmer list
        cat_list.showShimmerAdapter();
        state.showContent();
        cat_list.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     // The view can be destroyed during the 2-second wait;
                                     // returning early then keeps loadCats from touching unbound
                                     // views.
                                     if (getView() == null) return;
                                     loadCats();
                                 }
                             }, 2000
        );
    }

    /**
     * Fetches the page in the page field. When offline, it shows the offline state, whose button
     * calls rundata again. Otherwise the reply leads to the empty state, a filled grid or
     * showError.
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
            mTService.MYBookmarkCall(pageRequest).enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, Response<ResponsCatsModel> response) {
                    // A successful reply is taken to have a body with a non-null cats list.
                    if (response.isSuccessful()) {
                        // An empty first page shows the empty state and sets no load-more
                        // listener. Otherwise setData puts the page in the grid, and more() later
                        // appends further pages with addAll.
                        if (response.body().cats.size() == 0) {
                            // empty
                            state.showEmpty();
                        } else {
                            // not empty
                            mAdapter.setData(response.body().cats);
                            mAdapter.notifyDataSetChanged();
                            // The listener's page argument is ignored; more() requests the page
                            // field instead.
                            endless.setLoadMoreListener(new Endless.LoadMoreListener() {
                                @Override
                                public void onLoadMore(int page) {
                                    more();
                                }
                            });
                        }
                        // This runs even when the list was empty. After a first page of items,
                        // page is 2, so the first more() asks for page 2.
                        page++;
                        cat_list.hideShimmerAdapter();
                        // Refresh is enabled only now, and any running refresh spinner is stopped.
                        swiperefresh.setEnabled(true);
                        swiperefresh.setRefreshing(false);
                    } else {
                        // ErrorUtils turns the failed response into an ErrorModel, whose
                        // description becomes the error message.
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
     * Hides the shimmer, stops the spinner and shows the error state, with message if one is given
     * or the default text for null. Its retry button calls rundata with page unchanged, so the
     * same page is asked for again.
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
     * Loads the next page below the list. When offline, it only shows the retry row. Otherwise the
     * loading row shows while the page field is requested. page moves on only when items arrive,
     * so after an empty reply or a failure the next call asks for the same page.
     */
    private void more() {
        if (!NetworkHelper.isConnected(getContext())) {
            showRetry();
        } else {
            showLoading();
            Log.e("result", "show more loading ");
            RequestPageModel pageRequest = new RequestPageModel();
            pageRequest.page = page;
            mTService.MYBookmarkCall(pageRequest).enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, Response<ResponsCatsModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().cats.size() == 0) {
                            // empty
                            hideAll();
                        } else {

                            mAdapter.addAll(response.body().cats);
                            mAdapter.notifyDataSetChanged();
                            hideAll();

                            page++;
                        }
                    } else {
                        // A non-success reply is handled like a failure: the retry row shows, and
                        // its click calls more() again.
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


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.e("result", "back handler frag");
        // The home arrow, shown when the "toolbar" argument is true, is passed to MainActivity's
        // back handling and consumed.
        if (id == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
