/*
 * Builds the home screen from a front-page list fetched over the network, and manages pages pushed
 * on top of it. onViewCreated sets up the toolbar and the service, then calls getData. getData
 * checks connectivity and either shows the offline state or enqueues the request. A successful
 * response goes to dataParser, failures go to errorHandel, and each error path offers a retry that
 * calls getData again. dataParser schedules one delayed task per section, and each task appends a
 * new FrameLayout with an id from nextViewId to main_content and commits a section fragment into
 * it; push and back share the "HOME_FRAGMENT" back-stack name.
 */
package com.ixrinex.fragments.main_nav;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.fragments.sections.FragmentHomeBanner;
import com.ixrinex.fragments.sections.FragmentHomeBannersHorizontal;
import com.ixrinex.fragments.sections.FragmentHomeCatHorizontal;
import com.ixrinex.fragments.sections.FragmentHomeLearningHorizontal;
import com.ixrinex.fragments.sections.FragmentHomeSlider;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.sections.FMSliderModel;
import com.ixrinex.models.sections.FrontPageModel;
import com.ixrinex.models.sections.FrontPageResponseModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.utility.NetworkHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNavFragment extends BaseFragment {
    /**
     * The three bound views are filled by ButterKnife.bind in onCreateView and stay null before
     * it; state switches the screen between offline, error and content, and main_content receives
     * one container per section.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.state)
    StatefulLayout state;

    /**
     * Both are set in onViewCreated: action after the toolbar is installed, and mTService before
     * getData runs, because getData dereferences it directly.
     */
    private ActionBar action;
    private NBConnectionService mTService;


    public static HomeNavFragment newInstance() {
        return new HomeNavFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_nav_home, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setDisplayShowCustomEnabled(true);
        // Title display is turned off so only custom content shows in the bar.
        action.setDisplayShowTitleEnabled(false);


        mTService = new NBConnectionProvider().getTService();


        getData();
    }

    public void getData() {
        // When offline nothing is requested; the retry listener calls getData again, which
        // re-checks connectivity, so tapping while still offline just shows the offline state
        // again.
        if (!NetworkHelper.isConnected(getActivity())) {
            state.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        } else {
            // Retrofit delivers both callbacks on the main thread, so they may touch views, but
            // they can arrive after this fragment's view has been destroyed.
            Call<FrontPageResponseModel> call = mTService.FrontpageCall();
            call.enqueue(new Callback<FrontPageResponseModel>() {
                @Override
                public void onResponse(Call<FrontPageResponseModel> call, Response<FrontPageResponseModel> response) {
                    // getView() is null once the view is destroyed, so a late response is dropped
                    // instead of touching unbound views.
                    if (getView() == null) return;

                    if (response.isSuccessful()) {
                        // Content state is shown before parsing; the sections themselves appear
                        // later, because dataParser only schedules them.
                        state.showContent();
                        dataParser(response.body().data);

                    } else {
                        // A non-2xx HTTP status takes the same generic error path as a network
                        // failure.
                        errorHandel(getActivity().getResources().getString(R.string.error_try));
                    }
                }

                @Override
                public void onFailure(Call<FrontPageResponseModel> call, Throwable t) {
                    if (getView() == null) return;
                    errorHandel(getActivity().getResources().getString(R.string.error_try));
                }
            });
        }
    }

    /**
     * Shows a toast and then the error state, whose retry reruns getData; a null description falls
     * back to the generic error_try text.
     */
    private void errorHandel(String description) {
        if (description == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
        }
        state.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

    }

    @Override
    public void push(final Fragment fragment) {
        super.push(fragment);
        // A Handler built with no Looper binds to the calling thread's looper, so push must be
        // called on a thread that has one; the transaction then runs on a later pass of that loop,
        // after super.push has returned.
        android.os.Handler handler = new android.os.Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The page is added over R.id.container rather than replacing it, so the home
                // sections stay underneath.
                fragmentTransaction.add(R.id.container, fragment);
                // Every push uses this one name, which back relies on.
                fragmentTransaction.addToBackStack("HOME_FRAGMENT");
                fragmentTransaction.commit();

            }
        });
    }

    @Override
    public void back() {
        super.back();
        // The count check skips the pop when nothing is stacked; with the inclusive flag and a
        // name shared by all pushes, the pop goes down through the consecutive HOME_FRAGMENT
        // entries from the top, returning to the home sections rather than to the previous page.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack("HOME_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Schedules each section with a fixed delay per type: slider 1000 ms, catHorizontal 2000,
     * banner and banners 3000, learn 4000. Containers are appended only when a task runs, so
     * screen order follows the delays, not the list: data [banner, slider] shows the slider at
     * 1000 ms and then the banner at 3000 ms. Sections of the same type fire in list order, and
     * unknown types are skipped.
     */
    private void dataParser(List<FrontPageModel> data) {
        // A reload (the retry after onLowMemory) replaces the sections shown before.
        main_content.removeAllViews();
        // This Handler binds to the main looper because dataParser is called from the Retrofit
        // callback on the main thread.
        android.os.Handler handler = new android.os.Handler();

        for (int i = 0; i < data.size(); i++) {
            // page is final so each runnable captures its own element.
            final FrontPageModel page = data.get(i);
            switch (page.type) {
                case "slider":
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each task re-checks the view because up to four seconds can pass
                            // after the response.
                            if (getView() == null) return;
                            sliderRun(page.slider);
                            // Clearing the field drops the model's reference only; the list object
                            // itself is untouched, so the fragment that received it still sees it.
                            page.slider = null;
                        }
                    }, 1000);

                    break;
                case "catHorizontal":
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            catHorizontalRun(page.cats);
                            page.cats = null;
                        }
                    }, 2000);
                    break;
                case "banner":
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            BannerRun(page.banner);
                            page.banner = null;
                        }
                    }, 3000);
                    break;
                case "learn":
                    // learn sections are added only above KITKAT_WATCH, that is API 21 or higher;
                    // on older devices they are skipped.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                        try {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getView() == null) return;
                                    learningRun(page);
                                }
                            }, 4000);
                        } catch (OutOfMemoryError eM) {

                        } catch (Exception e1) {

                        }
                    }
                    break;
                case "banners":
                    try {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                // learn and banners pass the whole FrontPageModel rather than one
                                // field, and nothing is cleared afterwards.
                                bannersRun(page);
                            }
                        }, 3000);

                    } catch (OutOfMemoryError eM) {

                    } catch (AssertionError as) {

                    } catch (Exception e1) {

                    }
                    break;


            }
        }
    }

    /**
     * Source of container ids: each section adds 5 before using the value, so the first container
     * gets 2010 and the next 2015. Nothing here resets it, so after a reload the ids keep rising
     * past the earlier ones.
     */
    int nextViewId = 2005;

    /**
     * Each *Run method follows the same steps: make a full-width, wrap-content FrameLayout, give
     * it the next id, append it to main_content, then add the section fragment into it. The view
     * must be in the hierarchy before the commit, since the container is looked up by id when the
     * transaction executes.
     */
    private void sliderRun(List<FMSliderModel> slider) {
        FrameLayout content_conteiner = new FrameLayout(getActivity());
        content_conteiner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int sliderID = nextViewId += 5;
        content_conteiner.setId(sliderID);

        main_content.addView(content_conteiner);
        // The activity's fragment manager is used, not this fragment's, so section fragments
        // belong to the activity and their containers are found in the activity's view tree.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(sliderID, FragmentHomeSlider.newInstance(slider));
        fragmentTransaction.commit();


    }

    private void catHorizontalRun(List<CatModel> cats) {
        FrameLayout content_conteiner = new FrameLayout(getActivity());
        content_conteiner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int containerId = nextViewId += 5;
        content_conteiner.setId(containerId);

        main_content.addView(content_conteiner);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, FragmentHomeCatHorizontal.newInstance(cats));
        fragmentTransaction.commit();
    }

    private void BannerRun(FMSliderModel banner) {
        FrameLayout content_conteiner = new FrameLayout(getActivity());
        content_conteiner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int containerId = nextViewId += 5;
        content_conteiner.setId(containerId);

        main_content.addView(content_conteiner);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, FragmentHomeBanner.newInstance(banner));
        fragmentTransaction.commit();
    }

    private void bannersRun(FrontPageModel data) {
        FrameLayout content_conteiner = new FrameLayout(getActivity());
        content_conteiner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int containerId = nextViewId += 5;
        content_conteiner.setId(containerId);

        main_content.addView(content_conteiner);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, FragmentHomeBannersHorizontal.newInstance(data));
        fragmentTransaction.commit();
    }

    private void learningRun(FrontPageModel data) {
        FrameLayout content_conteiner = new FrameLayout(getActivity());
        content_conteiner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int containerId = nextViewId += 5;
        content_conteiner.setId(containerId);
        main_content.addView(content_conteiner);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, FragmentHomeLearningHorizontal.newInstance(data));
        fragmentTransaction.commit();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Under low memory the screen switches to the error state; its retry reruns getData, whose
        // dataParser removes the old containers before adding new ones.
        state.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }
}
