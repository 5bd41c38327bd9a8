/*
 * Shows the sub-categories of the category passed in the arguments, in two grid columns or four on
 * tablets, and opens a video page for the one tapped. onCreateView reads the "cat" and "free"
 * arguments. With no category it shows only an error view; otherwise it logs a Firebase analytics
 * event, sets up the toolbar and service, and calls listsetup. rundata shows a shimmer placeholder
 * and waits two seconds before loadCats sends the category id and free flag. A non-empty reply is
 * applied after two more seconds. The fragment also handles the toolbar's up arrow and
 * onLowMemory.
 */
package com.ixrinex.fragments.pages;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.CatChildsAdapter;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestCatsModel;
import com.ixrinex.models.respons.ResponsCatsModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;
import com.ixrinex.utility.screenUtil;
import com.ixrinex.utility.ClientConfigs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatSubPageFragment extends Fragment {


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
    private CatChildsAdapter mAdapter;
    private NBConnectionService mTService;
    private CatModel cat;
    /**
     * Read from the "free" argument. Bundle.getBoolean returns false when the key is absent, as
     * when TechnicalSubNavFragment opens this page with only "cat".
     */
    private boolean free;

    public static CatSubPageFragment newInstance() {
        return new CatSubPageFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected to receive the toolbar's up arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_cat_sub, container, false);
        ButterKnife.bind(this,view);
        Bundle data = getArguments();
        // Same key that TechnicalSubNavFragment and the click handler below write.
        cat = (CatModel) data.getSerializable("cat");
        free = data.getBoolean("free");

        if (cat == null){
            // This listener only logs, so the view offers no reload, and listsetup never runs for
            // this instance.
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("result","backed e");
                }
            });
        }else {

            // The user fields are added to the event only when the stored "auth" flag is true.
            Pref pref = new Pref.Builder(getContext())
                    .withEncryptionPassword(ClientConfigs.encrypt_code)
                    .build();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            Bundle catViewer = new Bundle();
            catViewer.putString("cat_title", cat.title);
            catViewer.putString("cat_id", cat.id);
            if (pref.getBoolean("auth",false)){
                catViewer.putString("user",pref.getString("name",""));
                catViewer.putString("username",pref.getString("username",""));
                catViewer.putString("username",pref.getString("username",""));
            }

            // Logged each time onCreateView reaches this branch, so a rebuilt view logs the event
            // again.
            mFirebaseAnalytics.logEvent("catView", catViewer);
            mFirebaseAnalytics.setUserProperty("cat_view_user", cat.title);


            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            action = ((AppCompatActivity) getActivity()).getSupportActionBar();
            action.setTitle("");
            toolbar_title.setText(cat.title);
            // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
            action.setDisplayHomeAsUpEnabled(true);



            mTService = new NBConnectionProvider().getTService();
            listsetup();
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    private void listsetup() {
        // On a tablet gridNumber becomes 4 and the shimmer placeholder is also set to four
        // children, so its layout matches the real grid. On a phone the grid uses 2 and the
        // placeholder keeps its own setting.
        int gridNumber = 2;
        if (screenUtil.isTablet(getContext())){
            gridNumber = 4;
            cat_list.setGridChildCount(4);
        }


        layoutManager = new GridLayoutManager(getActivity(), gridNumber);

        mAdapter = new CatChildsAdapter(getActivity(), new CatChildsAdapter.CatChildEventHandler() {
            @Override
            public void OnClick(CatModel cat, int pos) {
                Fragment pageFragment = new VideoPageFragment();
                Bundle args = new Bundle();
                args.putSerializable("cat", cat);

                // Passes this page's free flag on, so the video page gets the same value.
                args.putBoolean("free",free);
                pageFragment.setArguments(args);
                ((MainActivity) getActivity()).push(pageFragment);
            }
        });
        cat_list.setLayoutManager(layoutManager);
        cat_list.setAdapter(mAdapter);
        rundata();
    }



    /**
     * Shared by the first load and by every retry: it shows the placeholder and content view, then
     * defers loadCats by 2000 ms.
     */
    private void rundata(){
        cat_list.showShimmerAdapter();
        state.showContent();
        cat_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCats();
            }
        }, 2000);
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
            // Created on the main thread, where rundata's post runs loadCats, so the delayed
            // adapter update below also runs there.
            final Handler handler = new Handler();

            RequestCatsModel request = new RequestCatsModel();
            request.catid = cat.id;
            // Sent as the string "free" or "no", not as a boolean.
            request.free = free ? "free" : "no";
            mTService.CatSubCall(request).enqueue(new Callback<ResponsCatsModel>() {
                @Override
                public void onResponse(Call<ResponsCatsModel> call, final Response<ResponsCatsModel> response) {
                    if (response.isSuccessful()) {
                        // An empty list switches straight to the empty view.
                        if (response.body().cats.size() == 0) {
                            state.showEmpty();
                        } else {
                            try {
                                // A non-empty reply waits another 2000 ms before reaching the
                                // adapter. With the first delay, the placeholder therefore shows
                                // for at least four seconds plus the network time.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.setData(response.body().cats);
                                        mAdapter.notifyDataSetChanged();
                                        cat_list.hideShimmerAdapter();
                                    }
                                }, 2000);
                            } catch (OutOfMemoryError | Exception e) {
                            }
                        }
                    } else {
                        ErrorModel error = ErrorUtils.parseError(response);
                        // Non-2xx replies show the description that ErrorUtils parses from the
                        // response.
                        showError(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsCatsModel> call, Throwable t) {
                    // An empty string is not null, so showError takes the message branch with
                    // empty text rather than the default error view.
                    showError("");
                }
            });
        }
    }


    /**
     * A null message picks the default error view; any other string is shown as the message. Both
     * views retry through rundata.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;

        // The up arrow is routed to the activity's back handling, which returns to the previous
        // page; other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home){
            ((MainActivity) getActivity()).onBackPressed();
            handle = true;
        }else {
            handle = super.onOptionsItemSelected(item);
        }


        return handle;
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A single space is not null, so this shows the message branch of the error view, with a
        // retry through rundata, in place of the list.
        showError(" ");
    }
}
