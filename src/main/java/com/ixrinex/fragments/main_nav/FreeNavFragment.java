/*
 * Shows the top-level categories from the server in a grid, two columns on phones and three on
 * tablets, and opens a CatSubPageFragment marked free when one is tapped. onCreateView binds the
 * views, installs the toolbar, gets the network service and calls listsetup, which starts rundata.
 * rundata shows a shimmer, waits one second, then runs loadCats, which checks connectivity and
 * enqueues a Retrofit call. Its result fills the adapter or switches the state view to offline,
 * empty or error, and every retry reruns rundata. push and back stack child pages in
 * container_free under one back-stack name.
 */
package com.ixrinex.fragments.main_nav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.ixrinex.utility.screenUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeNavFragment extends BaseFragment {


    @BindView(R.id.cat_list)
    ShimmerRecyclerView cat_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.state)
    StatefulLayout state;

    private ActionBar action;

    private CatParentAdapter mAdapter;
    private NBConnectionService mTService;
    private GridLayoutManager layoutManager;

    public static FreeNavFragment newInstance() {
        return new FreeNavFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_free, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setTitle("");
        toolbar_title.setText(getString(R.string.free_title));
        // Created before listsetup, since the load it starts uses mTService.
        mTService = new NBConnectionProvider().getTService();


        listsetup();


        return view;
    }

    private void listsetup() {
        boolean isTablet = screenUtil.isTablet(getContext());

        // For example, a tablet gets span 3, so nine categories fill three rows; a phone gets span
        // 2 and five rows.
        int span = isTablet ? 3 : 2;

        layoutManager = new GridLayoutManager(getActivity(), span);

        mAdapter = new CatParentAdapter(getActivity(), new CatParentAdapter.CatEventHandler() {
            @Override
            public void OnClick(CatModel cat, int position) {
                Fragment fragment = new CatSubPageFragment();
                Bundle args = new Bundle();
                args.putSerializable("cat", cat);
                args.putBoolean("free", true);
                fragment.setArguments(args);
                MainActivity activity = (MainActivity) getActivity();
                activity.push(fragment);
            }
        });

        cat_list.setHasFixedSize(true);
        cat_list.setLayoutManager(layoutManager);
        cat_list.setAdapter(mAdapter);
        // Keeps up to eight off-screen item views for reuse, and turns off nested scrolling so the
        // grid does not pass scroll gestures to a scrolling parent.
        cat_list.setItemViewCacheSize(8);
        cat_list.setNestedScrollingEnabled(false);

        rundata();
    }

    private void rundata() {
        cat_list.showShimmerAdapter();
        // showContent first clears any offline, empty or error view left by an earlier attempt, so
        // the shimmer is visible during the retry.
        state.showContent();
        cat_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can fire after the fragment's view is destroyed; a null view
                // means there is nothing left to update.
                if (getView() == null) return;
                loadCats();
            }
        }, 1000);
    }


    private void loadCats() {
        // Offline skips the request entirely; the offline view's retry starts the whole cycle
        // again.
        if (!NetworkHelper.isConnected(getContext())) {
            cat_list.hideShimmerAdapter();
            state.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rundata();
                }
            });
        } else {
            Call<ResponsCatsModel> call = mTService.CatParentCall();
            // Retrofit runs the request off the main thread and, on Android, delivers the
            // callbacks on the main thread, so the views can be touched directly there.
            call.enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, Response<ResponsCatsModel> response) {
                    if (getView() == null) return;
                    if (response.isSuccessful()) {
                        // An empty successful list shows the empty view.
                        if (response.body().cats.size() != 0) {
                            mAdapter.setData(response.body().cats);
                            mAdapter.notifyDataSetChanged();
                            cat_list.hideShimmerAdapter();
                        } else {
                            cat_list.hideShimmerAdapter();
                            state.showEmpty();
                        }
                    } else {
                        // Non-2xx responses have their error body parsed into an ErrorModel, and
                        // its description becomes the error text.
                        ErrorModel errorMessage = ErrorUtils.parseError(response);
                        showError(errorMessage.description);
                    }

                }

                @Override
                public void onFailure(Call<ResponsCatsModel> call, Throwable t) {
                    if (getView() == null) return;
                    // Null is passed, so the error view shows its default text.
                    showError(null);
                }
            });
        }

    }

    /**
     * Same retry wiring for both cases; only the text shown differs.
     */
    private void showError(String errorMessage) {
        cat_list.hideShimmerAdapter();

        if (errorMessage == null) {
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rundata();
                }
            });
        } else {
            state.showError(errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rundata();
                }
            });
        }

    }

    @Override
    public void push(Fragment fragment) {
        super.push(fragment);
        // add, not replace, keeps this grid under the new page, and naming the entry lets back
        // find it.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.container_free, fragment);
        transaction.addToBackStack("FREE_FRAGMENT");
        transaction.commit();
    }

    @Override
    public void back() {
        super.back();
        // Every push uses the same name, so the inclusive pop removes the topmost FREE_FRAGMENT
        // entry together with the matching entries directly below it: after pushing A then B, one
        // back() removes both and returns to the grid. The count check skips the pop when the
        // stack is empty.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack("FREE_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
