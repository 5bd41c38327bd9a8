/*
 * Plays one video from the "cat" argument and shows its title and description, with a toolbar back
 * arrow and a player that can switch to landscape full screen. onCreateView reads the model, sets
 * up the toolbar and the player's full-screen toggle, starts playback from the model's cache_file
 * and schedules getData after 100 ms. With no model, the state layout shows an error whose action
 * goes back. Players coordinate through a "com.ixrinex.action.PLAY" broadcast that carries the
 * sender's random uniqid, and the receiver registered in onViewCreated stops this player for any
 * id but its own. isFullScreen links the full-screen toggle with onBackPressed.
 */
package com.ixrinex.fragments.pages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.CatChildsAdapter;
import com.ixrinex.adapter.recyclerAdapter.TeacherVideoAdapter;
import com.ixrinex.adapter.recyclerAdapter.VideosAdapter;
import com.ixrinex.element.HeaderDialog.HeaderDialog;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;
import com.ixrinex.element.element.ExpandableTextView;
import com.ixrinex.element.player.VidstaPlayer;
import com.ixrinex.element.player.listeners.FullScreenClickListener;
import com.ixrinex.element.player.listeners.VideoStateListeners;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.models.VideoModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;

import java.util.Random;

public class VideoSingleFragment extends Fragment {
    private ActionBar action;

    private boolean free;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Created in broadcastRegister during onViewCreated and unregistered in onDestroyView, so it
     * exists exactly while the view does.
     */
    private BroadcastReceiver receiver;

    private VideoModel video;
    /**
     * Tags this fragment's PLAY broadcasts so its own receiver can tell them from other players'.
     */
    private int uniqid;

    public static VideoSingleFragment newInstance() {
        VideoSingleFragment f = new VideoSingleFragment();

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private View view;
    private NBConnectionService mTService;

    @BindView(R.id.player)
    VidstaPlayer player;

    @BindView(R.id.expand_text_view)
    ExpandableTextView cat_desc;


    @BindView(R.id.main_cat_text)
    AppCompatTextView main_cat_text;


    @BindView(R.id.box_til)
    LinearLayout box_til;


    @BindView(R.id.state)
    StatefulLayout state;


    private AVLoadingIndicatorView loader;

    /**
     * Set by fullscreen and cleared by extFullscreen; onBackPressed reads it to decide whether
     * back only leaves full screen.
     */
    private boolean isFullScreen = false;


    private HeaderDialog headerDialog;
    private AppCompatButton btn_buy;

    private Uri uri;
    private ViewGroup viewContainer;
    private String Vid;
    private AlertDialog dialopen;
    private CatChildsAdapter mAdapter;
    private TeacherVideoAdapter teacherAdapter;
    private VideosAdapter videoAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        viewContainer = container;
        view = inflater.inflate(R.layout.fragment_video_single, container, false);
        ButterKnife.bind(this, view);


        // nextInt(9999999) returns a value from 0 to 9999998.
        uniqid = new Random().nextInt(9999999);

        // The video model travels under the key "cat"; getArguments() must be non-null here.
        video = (VideoModel) getArguments().getSerializable("cat");

        if (video == null) {
            // The error state's action returns to the previous screen, because there is nothing to
            // play.
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) getActivity()).onBackPressed();
                }
            });
        } else {

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            action = ((AppCompatActivity) getActivity()).getSupportActionBar(); //get the actionbar

            action.setTitle("");
            toolbar_title.setText(video.title);

            action.setDisplayHomeAsUpEnabled(true);

            mTService = new NBConnectionProvider().getTService();


            videoSetUp();
            initOther();
            // The Handler is tied to the looper of the thread running onCreateView, the main
            // thread, so getData runs there about 100 ms after the view is returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 100);

            main_cat_text.setText(video.title);
        }

        // Set even when video is null, since the player view is always bound.
        player.setOnVideoStartedListener(new VideoStateListeners.OnVideoStartedListener() {
            @Override
            public void OnVideoStarted(VidstaPlayer player) {
                // Tell other players to stop
                Intent toSend = new Intent();
                toSend.setAction("com.ixrinex.action.PLAY");
                toSend.putExtra("pid", uniqid);
                // This fragment's own receiver also gets this broadcast, but the matching uniqid
                // keeps this player playing.
                getContext().sendBroadcast(toSend);
            }
        });


        // Setting even an empty listener makes box_til clickable, so taps on it are consumed
        // instead of reaching views behind it.
        box_til.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        return view;
    }

    /**
     * The player gets the hosting activity and starts in normal size; its full-screen toggle
     * passes true to enter full screen and false to leave it.
     */
    private void videoSetUp() {
        player.setActivity((AppCompatActivity) getActivity());
        player.setFullScreen(false);
        player.setOnFullScreenClickListener(new FullScreenClickListener() {
            @Override
            public void onToggleClick(boolean newstate) {
                if (newstate) {
                    fullscreen();
                } else {
                    extFullscreen();
                }
            }
        });

    }

    /**
     * Returns false when this call used the back press to leave full screen, and true when the
     * caller should carry on with normal back handling.
     */
    public boolean onBackPressed() {
        if (isFullScreen) {
            extFullscreen();
            return false;
        }
        return true;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so a recreated view has one receiver.
        broadcastRegister();
    }

    /**
     * Hides the toolbar, stretches the player to fill its parent, sets the window's full-screen
     * flag, forces landscape and hides the main activity's tab bar.
     */
    private void fullscreen() {
        toolbar.setVisibility(View.GONE);

        player.setFullScreen(true);
        RelativeLayout.LayoutParams nn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isFullScreen = true;
        player.setLayoutParams(nn);
        ((AppCompatActivity) getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((MainActivity) getActivity()).hideTab();
    }

    /**
     * Reverses each step of fullscreen, but always restores portrait orientation and a fixed 240
     * dp player height rather than earlier values. It can also run when not in full screen, where
     * it just reapplies the normal layout.
     */
    private void extFullscreen() {

        toolbar.setVisibility(View.VISIBLE);
        isFullScreen = false;
        // Converts 240 dp to pixels for the current screen; at density 3.0 this is 720 px, and the
        // int cast drops any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams nn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);

        player.setLayoutParams(nn);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((AppCompatActivity) getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((MainActivity) getActivity()).showTab();

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Leaves full screen as the fragment goes, so the activity is not left in landscape with
        // the window flag set and the tab bar hidden.
        extFullscreen();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getData() {
    }

    private void initOther() {

        // cache_file is parsed as a Uri and handed to the player, which starts playing as soon as
        // the view is built.
        uri = Uri.parse(video.cache_file);
        player.setVideoSource(uri);
        player.setVisibility(View.VISIBLE);
        player.start();

        cat_desc.setText(video.content);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a recreated view registers only one
        // receiver at a time.
        getActivity().unregisterReceiver(receiver);
    }



    private void broadcastRegister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixrinex.action.PLAY");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Intents without an action are ignored.
                if (action == null) return;

                // Stop this player when another one starts
                if (intent.getExtras().getInt("pid") != uniqid) player.stop();
            }
        };
        getActivity().registerReceiver(receiver, filter);
    }


}
