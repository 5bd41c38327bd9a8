/*
 * Shows a grid of parent categories fetched over the network, with shimmer placeholders while
 * loading and a StatefulLayout for offline, empty and error states. onCreateView binds the views,
 * installs the toolbar, creates the network service and then calls listsetup, which builds the
 * grid and adapter and starts rundata. rundata shows placeholders and, after a 500 ms delay,
 * loadCats either shows the offline view or sends the request. Every retry button calls rundata
 * again, so the whole placeholder, wait and load cycle repeats. Tapping a category opens a
 * CatSubPageFragment through MainActivity.
 */
package com.ixrinex.fragments.main_nav;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class TechnicalNavFragment extends BaseFragment {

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
  private NBConnectionService mTService;
  private ActionBar action;

  public static TechnicalNavFragment newInstance() {
    return new TechnicalNavFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_nav_tech, container, false);
    // Must run before the toolbar lines below, because it fills toolbar, toolbar_title, cat_list
    // and state.
    ButterKnife.bind(this, view);

    // Set ToolBar
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    action = activity.getSupportActionBar();
    // The action bar title is blanked so that only toolbar_title shows text.
    action.setTitle("");
    toolbar_title.setText(getResources().getString(R.string.technical_title));

    // Created before listsetup, because the delayed loadCats that listsetup leads to calls
    // mTService.
    mTService = new NBConnectionProvider().getTService();
    listsetup();

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void push(Fragment mFragment) {
    super.push(mFragment);
    FragmentManager fm = getFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();

    // add keeps the current content beneath the pushed fragment in container2. Every push uses the
    // same entry name, so back() pops them by that name.
    ft.add(R.id.container2, mFragment);
    
    
    ft.addToBackStack("TECHNICAL_FRAGMENT");
    ft.commit();
  }

  @Override
  public void back() {
    super.back();
    int count = getFragmentManager().getBackStackEntryCount();
    // The count check skips popping when the stack is empty; POP_BACK_STACK_INCLUSIVE pops the
    // named entry itself along with everything above it.
    if (count != 0) getFragmentManager().popBackStack("TECHNICAL_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }

  private void listsetup() {

    // Two columns on phones, three on tablets.
    int span = 2;
    if (screenUtil.isTablet(getContext())) {
      span = 3;
    }
    layoutManager = new GridLayoutManager(getActivity(), span);
    // The click handler wraps the tapped CatModel in a Bundle under key "cat" and pushes the new
    // page through the host activity, which must be a MainActivity or the cast throws.
    mAdapter = new CatParentAdapter(getActivity(), new CatParentAdapter.CatEventHandler() {
      @Override
      public void OnClick(CatModel catModel, int pos) {

        // Create new fragment
        Fragment mFragment = new CatSubPageFragment();

        Bundle args = new Bundle();
        args.putSerializable("cat", catModel);
        mFragment.setArguments(args);

        //push view
        ((MainActivity) getActivity()).push(mFragment);
      }
    });

    cat_list.setHasFixedSize(true);
    cat_list.setLayoutManager(layoutManager);
    cat_list.setAdapter(mAdapter);
    cat_list.setItemViewCacheSize(8);
    cat_list.setNestedScrollingEnabled(false);
    rundata();
  }

  private void rundata() {

    cat_list.showShimmerAdapter();
    // Resets the layout to content, so a retry from the offline or error view shows the
    // placeholders again.
    state.showContent();

    cat_list.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The view may be gone by the time the delay or the response ends; returning early avoids
        // touching released views.
        if (getView() == null) return;
        loadCats();
      }
    }, 500);
  }

  private void loadCats() {
    if (!NetworkHelper.isConnected(getContext())) {
      cat_list.hideShimmerAdapter();
      state.showOffline(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rundata();
        }
      });
    } else {
      Call<ResponsCatsModel> call = mTService.CatParentCall();
      call.enqueue(new Callback<ResponsCatsModel>() {
        @Override
        public void onResponse(Call<ResponsCatsModel> call, Response<ResponsCatsModel> response) {
          if (getView() == null) return;
          if (response.isSuccessful()) {
            // An empty list shows the empty view.
            if (response.body().cats.size() != 0) {
              mAdapter.setData(response.body().cats);
              mAdapter.notifyDataSetChanged();
              cat_list.hideShimmerAdapter();
            } else {
              cat_list.hideShimmerAdapter();
              state.showEmpty();
            }
          } else {
            // A non-2xx response is parsed into an ErrorModel and its description is shown; a null
            // description falls back to the default error text in showError.
            ErrorModel errorObj = ErrorUtils.parseError(response);
            showError(errorObj.description);
          }
        }

        @Override
        public void onFailure(Call<ResponsCatsModel> call, Throwable t) {
          if (getView() == null) return;
          // A transport failure passes null, so the error view shows its default text.
          showError(null);
        }
      });
    }
  }

  /**
   * Both branches hide the placeholders and attach a retry that restarts rundata; only the message
   * differs.
   */
  private void showError(String error) {
    cat_list.hideShimmerAdapter();
    if (error == null) {
      state.showError(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rundata();
        }
      });
    } else {
      state.showError(error, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rundata();
        }
      });
    }
  }
}
