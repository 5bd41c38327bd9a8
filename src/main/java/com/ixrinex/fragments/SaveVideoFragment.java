/*
 * Lists the videos kept in a local database and opens one when it is tapped. onCreateView binds
 * the views and installs the toolbar; onViewCreated wires swipe-to-refresh and calls listsetup,
 * which builds the list and starts the first load. Each load runs rundata first, which shows a
 * shimmer placeholder and waits two seconds on the list's handler. It then runs loadCats, which
 * reads every ARVideoSyncModel row, turns each one into a VideoModel with cache mode "file" and
 * gives the list to the adapter, or shows the empty state when there are no rows. The adapter's
 * click handler pushes a VideoSingleFragment through MainActivity.
 */
package com.ixrinex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ieclipse.aorm.Criteria;
import cn.ieclipse.aorm.Session;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.VideosSaveAdapter;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.infinitescroll.Endless;
import com.ixrinex.element.morelist.HeaderAndFooterRecyclerViewAdapter;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.fragments.pages.VideoSingleFragment;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.TeacherModel;
import com.ixrinex.models.VideoModel;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.providers.VideoSyncProvider;
import com.ixrinex.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SaveVideoFragment extends Fragment {
    private ActionBar action;

    @BindView(R.id.cat_list)
    ShimmerRecyclerView cat_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.state)
    StatefulLayout state;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.loading_items)
    LinearLayout loading_layout;
    @BindView(R.id.retry_more)
    LinearLayout retry_layout;


    private static final int MAX_ITEMS_PER_REQUEST = 20;


    private VideosSaveAdapter mAdapter;
    private NBConnectionService mTService;
    private LinearLayoutManager layoutManager;

    private Endless endless;
    private HeaderAndFooterRecyclerViewAdapter adapterEndless;

    private CatModel cat;

    /**
     * Reset to 1 by swipe-to-refresh before each reload.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_savevideo, container, false);
        // Fills the BindView fields from the inflated layout; every later use of toolbar,
        // cat_list, state and the other views depends on this running first.
        ButterKnife.bind(this, view);


        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Read back after setSupportActionBar so the ActionBar wraps this fragment's toolbar; its
        // title is cleared so only toolbar_title shows text.
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.save_video_title));

        action.hide();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTService = new NBConnectionProvider().getTService();

        // A pull resets page to 1 and reloads; loadCats turns the spinner off when it finishes.
        swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        rundata();
                    }
                }
        );


        listsetup();

    }


    /**
     * Puts the layout manager and divider on the list before the adapter is attached, then links
     * loading_layout to the list through Endless and starts the first load.
     */
    private void listsetup() {

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new
                DividerItemDecoration(getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        cat_list.addItemDecoration(itemDecoration);

        mAdapter = new VideosSaveAdapter(getActivity(), new VideosSaveAdapter.VideosSaveEventHandler() {
            @Override
            public void OnClick(VideoModel video, int position) {
                Fragment fragment = new VideoSingleFragment();
                Bundle args = new Bundle();
                // The tapped video is stored under the key "cat".
                args.putSerializable("cat", video);
                fragment.setArguments(args);
                // The cast needs the host activity to be a MainActivity; any other host throws
                // ClassCastException here.
                MainActivity activity = (MainActivity) getActivity();
                activity.push(fragment);
            }
        });
        cat_list.setHasFixedSize(true);
        cat_list.setLayoutManager(layoutManager);
        endless = Endless.applyTo(cat_list, loading_layout);

        cat_list.setAdapter(mAdapter);

        rundata();
    }

    private void rundata() {
        cat_list.showShimmerAdapter();
        // loadCats runs about 2000 ms later on the main thread, through the list view's handler,
        // while the shimmer stays shown.
        cat_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCats();
            }
        }, 2000);
    }

    private void loadCats() {
        List<VideoModel> videos = new ArrayList<>();
        Session session = VideoSyncProvider.getSession();
        Criteria cr = Criteria.create(ARVideoSyncModel.class);
        session.list(ARVideoSyncModel.class);
        // listAll yields one Object[] per row, and the mapped ARVideoSyncModel is taken from index
        // 0 of each.
        List<Object[]> vsync = session.listAll(cr);
        if (vsync.size() > 0) {
            for (int i = 0; i < vsync.size(); i++) {
                Object[] objects = vsync.get(i);
                ARVideoSyncModel arVideoSyncModel = (ARVideoSyncModel) objects[0];

                // Copies the row's title, content, time, price and file into a fresh VideoModel;
                // fields not set here keep VideoModel's defaults. For example, three stored rows
                // give a list of three videos in row order.
                VideoModel video = new VideoModel();

                video.title = arVideoSyncModel.getTitle();
                video.content = arVideoSyncModel.getContent();
                video.time = arVideoSyncModel.getTime();
                video.price = arVideoSyncModel.getPrice();
                video.cache_mode = "file";
                video.cache_file = arVideoSyncModel.getFile();

                TeacherModel teacher = new TeacherModel();
                teacher.name = arVideoSyncModel.get_teacher_id();
                teacher.id = arVideoSyncModel.get_teacher_id();
                teacher.photo = arVideoSyncModel.get_teacher_photo();
                video.teacher = teacher;

                videos.add(video);
            }
            // The list goes to the adapter, then notifyDataSetChanged makes the list redraw;
            // showContent brings the list back in case an earlier load left the empty view
            // showing.
            mAdapter.setData(videos);
            mAdapter.notifyDataSetChanged();
            state.showContent();
            cat_list.hideShimmerAdapter();
        } else {
            state.showEmpty();
        }

        // Runs on both branches, so a pull-to-refresh spinner stops whether or not rows were
        // found.
        swiperefresh.setRefreshing(false);
    }


    /**
     * Hides the shimmer and shows the error state with a retry that calls rundata; a null message
     * selects the overload without text, otherwise the message is shown.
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

}
