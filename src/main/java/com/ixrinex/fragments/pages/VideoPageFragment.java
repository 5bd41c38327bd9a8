/*
 * Shows one category of videos and drives its playback and purchases. onCreateView reads a
 * CatModel and a free flag from the arguments, sets up the toolbar, tabs, player and the teacher
 * and video lists, then about 100 ms later getData asks the network service for the category's
 * details, and parserdata fills the description, poster, price box, bookmark icon and both lists.
 * Tapping an unlocked video plays it, while a locked one opens a buy dialog; buying asks the
 * server for a code and opens PayActivity, whose result reloads the page through onActivityResult.
 * Broadcasts tie instances together: each player announces PLAY with its own random id so other
 * pages stop theirs, and LOGOUT reloads the data. The receivers are registered in onViewCreated
 * and unregistered in onDestroyView, and entering or leaving fullscreen changes the layout,
 * orientation, window flags and the host's tabs together.
 */
package com.ixrinex.fragments.pages;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.NApplication;
import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.CatChildsAdapter;
import com.ixrinex.adapter.recyclerAdapter.TeacherVideoAdapter;
import com.ixrinex.adapter.recyclerAdapter.VideosAdapter;
import com.ixrinex.element.HeaderDialog.HeaderDialog;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;
import com.ixrinex.element.ShimmerRecyclerView.ShimmerRecyclerView;
import com.ixrinex.element.element.ExpandableTextView;
import com.ixrinex.element.element.ShimmLayout;
import com.ixrinex.element.labelview.LabelLayout;
import com.ixrinex.element.player.VidstaPlayer;
import com.ixrinex.element.player.listeners.FullScreenClickListener;
import com.ixrinex.element.player.listeners.VideoStateListeners;
import com.ixrinex.element.viewState.StatefulLayout;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.TeacherModel;
import com.ixrinex.models.VideoModel;
import com.ixrinex.models.request.RequestBookmarkModel;
import com.ixrinex.models.request.RequestBuyModel;
import com.ixrinex.models.request.RequestCatsModel;
import com.ixrinex.models.respons.ResponsBuyModel;
import com.ixrinex.models.respons.ResponsCatModel;
import com.ixrinex.models.respons.ResponsStatusModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.LoginActivity;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.ui.PayActivity;
import com.ixrinex.ui.RegisterActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;
import com.squareup.picasso.Picasso;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPageFragment extends Fragment {
    private View view;
    private ViewGroup viewContainer;
    @BindView(R.id.player)
    VidstaPlayer player;
    @BindView(R.id.video_list)
    ShimmerRecyclerView video_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_desc)
    LinearLayout layout_desc;
    @BindView(R.id.layout_learnings)
    LinearLayout layout_learnings;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.poster)
    AppCompatImageView poster;
    @BindView(R.id.state)
    StatefulLayout state;
    @BindView(R.id.prerequisite_text)
    AppCompatTextView prerequisite_text;
    @BindView(R.id.learn_text)
    AppCompatTextView learn_text;
    @BindView(R.id.main_cat_text)
    AppCompatTextView main_cat_text;
    @BindView(R.id.teacher_list)
    ShimmerRecyclerView teacher_list;
    @BindView(R.id.learn_text_shimmer)
    ShimmLayout learn_text_shimmer;
    @BindView(R.id.box_price_group)
    LinearLayout box_price_group;
    @BindView(R.id.box_til)
    LinearLayout box_til;
    @BindView(R.id.cat_buy)
    AppCompatTextView cat_buy;
    @BindView(R.id.label_layout)
    LabelLayout label_layout;
    @BindView(R.id.bookmark)
    AppCompatImageView bookmark;

    private ActionBar action;
    private BroadcastReceiver receiver;
    private BroadcastReceiver receiverlogout;
    private FirebaseAnalytics mFirebaseAnalytics;
    private VideosAdapter videoAdapter;
    private TeacherVideoAdapter teacherAdapter;
    /**
     * Drawn from 0 to 9999998 in onCreateView; the PLAY receiver compares incoming ids against it
     * to tell its own broadcast from another player's.
     */
    private int uniqid;
    /**
     * Created in onCreateView only when a category is present; getData, toggleBookmark,
     * purchaseVideo and buyCategory all enqueue their calls on it.
     */
    private NBConnectionService mTService;
    /**
     * Holds whichever HeaderDialog was shown last, the login prompt or the buy dialog; its buttons
     * dismiss it, and so does a 1001 result in onActivityResult.
     */
    private AlertDialog dialopen;
    /**
     * Points at the button and loader inside the most recent buy dialog, so the asynchronous
     * purchase callbacks can switch them back through resetBuyButton.
     */
    private AppCompatButton btn_buy;
    private AVLoadingIndicatorView loader;
    private Uri uri;
    /**
     * Read from the arguments and sent to the server as "free" when true or "no" when false.
     */
    private boolean free;
    /**
     * Set to the uniqdid of the video last started from the list.
     */
    private String Vid;
    /**
     * Set by fullscreen and cleared by extFullscreen; onBackPressed reads it to decide whether a
     * back press only leaves fullscreen.
     */
    private boolean isFullScreen = false;
    private CatChildsAdapter mAdapter;
    private HeaderDialog headerDialog;
    @BindView(R.id.expand_text_view)
    ExpandableTextView cat_desc;

    /**
     * The category from the "cat" argument; its id keys the details, bookmark and category
     * purchase requests, and its title and link feed the share text.
     */
    private CatModel cat;


    /**
     * Returns a fragment with no arguments, so callers must call setArguments with a bundle
     * holding "cat", and optionally "free", before it is shown, because onCreateView reads that
     * bundle directly.
     */
    public static VideoPageFragment newInstance() {
        return new VideoPageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called, so the share and home items would do nothing.
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewContainer = container;
        view = inflater.inflate(R.layout.fragment_video, container, false);
        // Binding must happen before any bound view is touched below, since until then every
        // @BindView field is null.
        ButterKnife.bind(this, view);
        // Identifies this player instance in PLAY broadcasts
        uniqid = new Random().nextInt(9999999);
        Bundle bundle = getArguments();
        cat = (CatModel) bundle.getSerializable("cat");
        // Bundle.getBoolean returns false when the key is absent, so a missing flag requests the
        // non-free listing.
        free = bundle.getBoolean("free");
        // Without a category the page only shows the error state; toolbar, service, tabs, player
        // callbacks and the request are all skipped, so retry does nothing here.
        if (cat == null) {
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            action = ((AppCompatActivity) getActivity()).getSupportActionBar();
            action.setTitle("");
            toolbar_title.setText(cat.title);

            action.setDisplayHomeAsUpEnabled(true);
            mTService = new NBConnectionProvider().getTService();
            // Order matters: the tab listener must exist before initTab selects a tab, and
            // initOther must create both adapters before parserdata's delayed runnable hands them
            // data.
            initTab();
            videoSetUp();
            initOther();
            // The request waits 100 ms; the getView check skips it if the view was destroyed
            // during that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) return;
                    getData();
                }
            }, 100);
            main_cat_text.setText(cat.title);
        }


        // Each time this player starts it broadcasts PLAY tagged with uniqid, and every other
        // registered page stops its own player on receipt. Exceptions are swallowed so a broadcast
        // after the fragment has lost its context does not crash.
        player.setOnVideoStartedListener(new VideoStateListeners.OnVideoStartedListener() {
            @Override
            public void OnVideoStarted(VidstaPlayer vp) {
                try {
                    Intent intentplay = new Intent();
                    intentplay.setAction("com.ixrinex.action.PLAY");
                    intentplay.putExtra("pid", uniqid);
                    getContext().sendBroadcast(intentplay);
                } catch (Exception e) {

                }


            }
        });

        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        box_til.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Keeps the display awake while the page is shown; onDestroyView clears the same flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        return view;
    }

    /**
     * Tab position 0 shows the description block and any other position shows the learnings block,
     * so exactly one of the two is visible at a time.
     */
    private void initTab() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showDescriptionTab();
                } else {
                    showLearningTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting tab 1 fires onTabSelected, so the page opens on the learnings block rather
        // than the description.
        tabs.getTabAt(1).select();
    }

    void showDescriptionTab() {
        layout_desc.setVisibility(View.VISIBLE);
        layout_learnings.setVisibility(View.GONE);
    }

    void showLearningTab() {
        layout_desc.setVisibility(View.GONE);
        layout_learnings.setVisibility(View.VISIBLE);
    }

    /**
     * The player reports its fullscreen toggle with the new state; true goes to fullscreen and
     * false to extFullscreen, so this fragment applies the layout and window changes itself.
     */
    private void videoSetUp() {
        player.setActivity((AppCompatActivity) getActivity());
        player.setFullScreen(false);
        player.setOnFullScreenClickListener(new FullScreenClickListener() {
            @Override
            public void onToggleClick(boolean fullscreen) {
                if (fullscreen) {
                    fullscreen();
                } else {
                    extFullscreen();
                }
            }
        });
    }

    /**
     * Returns false when the press was used to leave fullscreen, and true when the page was not
     * fullscreen, so the caller can tell whether to go ahead with its own back handling.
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
        // Registering here pairs with the unregistering in onDestroyView, so each created view
        // holds exactly one PLAY receiver and one LOGOUT receiver.
        broadcastRegister();
    }

    /**
     * Hides the toolbar, stretches the player to fill its RelativeLayout parent, sets the window's
     * fullscreen flag, forces landscape and asks the host to hide its tabs; extFullscreen undoes
     * each step.
     */
    private void fullscreen() {
        toolbar.setVisibility(View.GONE);
        player.setFullScreen(true);
        isFullScreen = true;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        player.setLayoutParams(param);
        ((AppCompatActivity) getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((MainActivity) getActivity()).hideTab();
    }

    private void extFullscreen() {
        toolbar.setVisibility(View.VISIBLE);
        isFullScreen = false;
        // 240 dp is converted to pixels with the display density, e.g. a density of 2.0 gives a
        // 480 px high player; this is the player height outside fullscreen.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
                getActivity().getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                px
        );
        player.setLayoutParams(param);
        // Forces portrait rather than returning to the sensor orientation, and clears the
        // fullscreen flag and restores the host tabs, mirroring fullscreen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((AppCompatActivity) getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((MainActivity) getActivity()).showTab();
    }

    /**
     * A null message shows the state layout's default error and any other string is shown as
     * given; either way the retry button calls getData again.
     */
    private void showError(String error) {
        if (error == null)
            state.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        else
            state.showError(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Running extFullscreen on detach restores portrait, the window flags, the toolbar and the
        // host tabs even when the user leaves the page while in fullscreen.
        extFullscreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                retVal = true;
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.sheare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share) + " \n " + cat.title + " \n " + getString(R.string.view_on_ixrinex) + " \n " + cat.link);
                sendIntent.putExtra(Intent.EXTRA_STREAM, cat.photo);
                sendIntent.setType("image/jpeg");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.title_share)));
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    /**
     * Builds both lists with their adapters empty and shimmer placeholders running; parserdata's
     * delayed runnable later fills them and hides the placeholders.
     */
    private void initOther() {

        teacherAdapter = new TeacherVideoAdapter(getContext(), new TeacherVideoAdapter.TeacherVideoEventHandler() {
            @Override
            public void OnClick(TeacherModel teach, int position) {

                // A teacher tap opens TeacherFragment with the tapped TeacherModel under
                // "teacher", pushed onto the host's own fragment stack.
                Fragment fragment = new TeacherFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("teacher", teach);
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).push(fragment);
            }
        });
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        teacher_list.setLayoutManager(mLayoutManager1);
        teacher_list.setAdapter(teacherAdapter);
        teacher_list.showShimmerAdapter();

        learn_text_shimmer.startShimmerAnimation();

        videoAdapter = new VideosAdapter(getContext(), new VideosAdapter.VideosEventHandler() {
            @Override
            public void OnClick(VideoModel video, int position) {

                // Only videos with lock 0 play on tap; locked videos reach the buy flow through
                // OnBuy instead.
                if (video.lock == 0) {
                    // The poster stands in for the player until the first playable tap, after
                    // which the player stays visible.
                    if (player.getVisibility() == View.GONE) {
                        poster.setVisibility(View.GONE);
                        player.setVisibility(View.VISIBLE);
                    }
                    // A video without files does nothing. mFirebaseAnalytics is assigned by
                    // parserdata's first runnable, which is posted ahead of the runnable that
                    // fills this list.
                    if (video.files.size() > 0) {
                        mFirebaseAnalytics.setUserProperty("view_video", video.title);
                        // Stopping first ends the previous video before the source is swapped, and
                        // autoplay plus start begins the new one at once.
                        player.stop();
                        player.setAutoPlay(true);
                        // A cache_mode of "file" plays cache_file; any other mode plays the first
                        // entry of files, e.g. "stream" uses files.get(0).file.
                        if (video.cache_mode.equals("file")) {
                            uri = Uri.parse(video.cache_file);
                        } else {
                            uri = Uri.parse(video.files.get(0).file);
                        }
                        player.setVideoSource(uri);
                        player.start();
                        Vid = video.uniqdid;
                    }
                }
            }

            @Override
            public void OnBuy(VideoModel video, int position) {
                buyaction(video, position);
            }

            // Shows a login-or-register prompt. Register opens RegisterActivity plainly, while
            // login uses request code 501 so onActivityResult reloads the category after a
            // successful login.
            @Override
            public void OnDownloadunLog(VideoModel video, int position) {
                HeaderDialog headerDialog = new HeaderDialog(getContext());
                String Message = getActivity().getResources().getString(R.string.text_req_reg);
                headerDialog.setColor(getResources().getColor(R.color.orange))
                        .setElevation(false)
                        .setIcon(getActivity().getResources().getDrawable(R.drawable.ic_user))
                        .setTitle(getResources().getString(R.string.view_video_download))
                        .setTitleColor(getActivity().getResources().getColor(android.R.color.white))
                        .setMessage(Message)
                        .setIconColor(getActivity().getResources().getColor(android.R.color.white))
                        .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                        .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                        .setTitleMultiline(false)
                        .setView(R.layout.dialog_loginreg);
                View view = headerDialog.getInflatedView();
                AppCompatButton btn_reg = (AppCompatButton) view.findViewById(R.id.btn_reg);
                AppCompatButton btn_login = (AppCompatButton) view.findViewById(R.id.btn_login);
                btn_reg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), RegisterActivity.class);
                        getContext().startActivity(intent);
                        dialopen.dismiss();
                    }
                });
                btn_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivityForResult(intent, 501);
                        dialopen.dismiss();
                    }
                });
                // dialopen is assigned here, before either button can be pressed, so the click
                // handlers above always see this dialog.
                dialopen = headerDialog.show();
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        video_list.setLayoutManager(mLayoutManager);
        // The divider takes its orientation from the vertical layout manager, so lines are drawn
        // between rows.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), ((LinearLayoutManager) mLayoutManager).getOrientation());
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.line_divider);
        itemDecorator.setDrawable(drawable);
        video_list.addItemDecoration(itemDecorator);
        video_list.setAdapter(videoAdapter);
        video_list.showShimmerAdapter();
        // Nested scrolling is off so the list scrolls along with its scrolling parent instead of
        // on its own.
        video_list.setNestedScrollingEnabled(false);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both receivers are registered in onViewCreated through broadcastRegister() and
        // unregistered here; the keep-screen-on flag set in onCreateView is cleared too.
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(receiverlogout);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Both receivers are anonymous and stored in fields only so onDestroyView can unregister the
     * same instances.
     */
    private void broadcastRegister() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixrinex.action.PLAY");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Any PLAY broadcast whose pid differs from uniqid comes from another player and
                // stops this one; this page's own broadcast carries its own id and is ignored.
                if (intent.getAction() != null) {
                    Bundle extra = intent.getExtras();
                    int pid = extra.getInt("pid");
                    // Another player started: stop this one
                    if (pid != uniqid) {
                        player.stop();
                    }

                }
            }
        };
        getActivity().registerReceiver(receiver, filter);


        IntentFilter filterlogout = new IntentFilter();
        filterlogout.addAction("com.ixrinex.action.LOGOUT");
        receiverlogout = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("result", "asdlkjgsdjfbsdfsdf");
                // After a logout the category is fetched again so the page reloads its data.
                getData();
            }
        };
        getActivity().registerReceiver(receiverlogout, filterlogout);

    }

    /**
     * Without a connection the offline state is shown with a retry that calls getData again.
     * Otherwise the category is requested; success goes to parserdata, an unsuccessful response
     * shows the parsed error description, and a network failure shows the error state.
     */
    private void getData() {
        if (!NetworkHelper.isConnected(getContext())) {

            state.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

        } else {
            RequestCatsModel requestCatsModel = new RequestCatsModel();
            requestCatsModel.catid = cat.id;
            requestCatsModel.free = (free) ? "free" : "no";
            mTService.ItemCall(requestCatsModel).enqueue(new Callback<ResponsCatModel>() {
                @Override
                public void onResponse(Call<ResponsCatModel> call, Response<ResponsCatModel> response) {
                    if (response.isSuccessful()) {
                        parserdata(response.body());
                    } else {
                        ErrorModel errorModel = ErrorUtils.parseError(response);
                        showError("" + errorModel.description);
                    }

                }

                @Override
                public void onFailure(Call<ResponsCatModel> call, Throwable t) {
                    showError("");
                }
            });
        }
    }

    /**
     * Work is split into two runnables on the calling thread's looper: the first fills the page at
     * once, and the second, after one second, fills the lists and hides their placeholders.
     */
    private void parserdata(final ResponsCatModel response) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                // Analytics run inside this try so any exception there is swallowed and the
                // content below is still shown.
                try {

                    if (response.cat != null && response.cat.id != null)
                        Answers.getInstance().logContentView(new ContentViewEvent().putContentName(response.cat.title).putContentType("cat").putContentId(response.cat.id));

                    Pref pref = new Pref.Builder(getContext())
                            .withEncryptionPassword(ClientConfigs.encrypt_code)
                            .build();

                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("content", response.cat.id);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, response.cat.title);
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, response.cat.photo);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "cat");

                    // User fields are added to the SELECT_CONTENT event only when the stored
                    // "auth" flag is true.
                    if (pref.getBoolean("auth", false)) {
                        bundle.putString("user", pref.getString("name", ""));
                        bundle.putString("username", pref.getString("username", ""));
                        bundle.putString("username", pref.getString("username", ""));
                    }
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    mFirebaseAnalytics.setUserProperty("learn_view_user", cat.title);
                } catch (Exception e) {

                }

                state.showContent();
                if (response.cat.content != null)
                    cat_desc.setText(Html.fromHtml(response.cat.content));
                if (response.cat.prerequisite != null)
                    prerequisite_text.setText(Html.fromHtml(response.cat.prerequisite));
                if (response.cat.learn != null)
                    learn_text.setText(Html.fromHtml(response.cat.learn));
                Picasso.with(getContext()).load(response.cat.poster).into(poster);
                // A show_box of 0 hides the price box, but the fpricey check below can still hide
                // it when show_box is non-zero.
                if (response.cat.show_box == 0) {
                    box_price_group.setVisibility(View.GONE);
                } else {
                    box_price_group.setVisibility(View.VISIBLE);
                }
                // The box is offered only when fpricey is above 0; then fprice fills the buy text
                // and a tap starts buyCategory. With fpricey 0 the box is hidden whatever show_box
                // says.
                if (response.cat.fpricey > 0) {

                    cat_buy.setText(getActivity().getResources().getString(R.string.buy_cat_text2, response.cat.fprice));
                    // A discount such as "20" is shown as "20 %"; a null or "0" discount empties
                    // the label and collapses its height to 0.
                    if (response.cat.discount != null && !response.cat.discount.equals("0"))
                        label_layout.setLabelText(response.cat.discount + " %");
                    else {
                        label_layout.setLabelText("");
                        label_layout.setLabelHeight(0);
                    }
                    box_price_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buyCategory();
                        }
                    });
                } else {
                    box_price_group.setVisibility(View.GONE);
                }

                // A bookmark value of 0 shows the empty icon and any other value the filled one,
                // the same mapping toggleBookmark uses for its response mode.
                if (response.cat.bookmark == 0) {
                    bookmark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_bookmark_border));
                } else {
                    bookmark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_bookmark));
                }

            }
        });


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                learn_text_shimmer.stopShimmerAnimation();
                // Each list is only given data when the response holds entries, but its shimmer is
                // hidden either way, so an empty category ends with an empty list rather than
                // placeholders.
                if (response.cat.teacher != null && response.cat.teacher.size() > 0) {
                    teacherAdapter.setData(response.cat.teacher);
                    teacherAdapter.notifyDataSetChanged();
                }
                teacher_list.hideShimmerAdapter();

                if (response.cat.videos != null && response.cat.videos.size() > 0) {
                    videoAdapter.setData(response.cat.videos);
                    videoAdapter.notifyDataSetChanged();
                }
                video_list.hideShimmerAdapter();

            }
        }, 1000);

    }

    @OnClick(R.id.bookmark)
    public void bookmark(View view) {
        toggleBookmark();
    }

    /**
     * A user who is not logged in is sent to LoginActivity with plain startActivity, so no result
     * comes back and no reload follows. Offline shows a toast; otherwise the server toggles the
     * bookmark.
     */
    void toggleBookmark() {
        Pref pref = new Pref.Builder(NApplication.applicationContext)
                .withEncryptionPassword(ClientConfigs.encrypt_code)
                .build();
        boolean auth = pref.getBoolean("auth", false);
        if (!auth) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            if (!NetworkHelper.isConnected(getContext())) {
                errorHandel(getString(R.string.internet_error));
            } else {
                RequestBookmarkModel bookmarkModel = new RequestBookmarkModel();
                bookmarkModel.catid = cat.id;
                mTService.BookmarkCall(bookmarkModel).enqueue(new Callback<ResponsStatusModel>() {
                    @Override
                    public void onResponse(Call<ResponsStatusModel> call, Response<ResponsStatusModel> response) {
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            // On status 1 the icon follows the returned mode (0 empty, else
                            // filled); any other status toasts the parsed error description. An
                            // unsuccessful HTTP response leaves the icon unchanged with no
                            // message.
                            if (response.body().status == 1) {
                                if (response.body().mode == 0) {
                                    bookmark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_bookmark_border));
                                } else {
                                    bookmark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_bookmark));
                                }

                            } else {
                                ErrorModel errorModel = ErrorUtils.parseError(response);
                                errorHandel(errorModel.description);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsStatusModel> call, Throwable t) {
                        if (getView() == null) return;
                        errorHandel(getString(R.string.error_try));
                    }
                });
            }

        }
    }

    /**
     * A null description falls back to the generic retry text; any other string is toasted as
     * given.
     */
    private void errorHandel(String desc) {
        if (desc == null) {
            Toast.makeText(getActivity(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the buy dialog with the video's title, time and price. The button and loader are kept
     * in fields so purchaseVideo's callbacks can restore them after the request ends.
     */
    private void buyaction(final VideoModel videoModel, int position) {
        headerDialog = new HeaderDialog(getContext());
        String Message = getActivity().getResources().getString(R.string.title_buy_sub, videoModel.title);
        headerDialog.setColor(getActivity().getResources().getColor(R.color.orange))
                .setElevation(false)
                .setIcon(getActivity().getResources().getDrawable(R.drawable.ic_card_travel))
                .setTitle(getContext().getResources().getString(R.string.title_buy))
                .setTitleColor(getActivity().getResources().getColor(android.R.color.white))
                .setMessage(Message)
                .setIconColor(getActivity().getResources().getColor(android.R.color.white))
                .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setTitleMultiline(false)
                .setView(R.layout.buy_viodeo);
        View view = headerDialog.getInflatedView();
        AppCompatTextView time = (AppCompatTextView) view.findViewById(R.id.time_learning);
        AppCompatTextView price = (AppCompatTextView) view.findViewById(R.id.price_learning);

        time.setText(videoModel.time);
        price.setText(videoModel.price);
        btn_buy = (AppCompatButton) view.findViewById(R.id.btn_buy);
        loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pref pref = new Pref.Builder(NApplication.applicationContext)
                        .withEncryptionPassword(ClientConfigs.encrypt_code)
                        .build();

                boolean auth = pref.getBoolean("auth", false);

                // A logged-in user sees the loader in place of the button while the purchase
                // request runs; others are sent to LoginActivity and the dialog stays open.
                if (auth) {
                    btn_buy.setVisibility(View.GONE);
                    loader.setVisibility(View.VISIBLE);
                    purchaseVideo(videoModel);

                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        dialopen = headerDialog.show();


    }

    /**
     * Every path ends in resetBuyButton, so the dialog's button comes back whether the request
     * fails, errors or succeeds. Success opens PayActivity with the server's code and the video id
     * under request code 1001.
     */
    void purchaseVideo(final VideoModel video) {
        if (!NetworkHelper.isConnected(getActivity())) {
            resetBuyButton();
            errorHandel(getContext().getString(R.string.internet_error));
        } else {
            RequestBuyModel requestBuyModel = new RequestBuyModel();
            requestBuyModel.itemid = video.id;
            mTService.BuyCall(requestBuyModel).enqueue(new Callback<ResponsBuyModel>() {
                @Override
                public void onResponse(Call<ResponsBuyModel> call, Response<ResponsBuyModel> response) {
                    if (getView() == null) return;
                    if (response.isSuccessful()) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("CODE", response.body().code);
                        intent.putExtra("ITEMID", video.id);
                        startActivityForResult(intent, 1001);
                        resetBuyButton();
                    } else {
                        ErrorModel errorModel = ErrorUtils.parseError(response);
                        // The parsed description is preferred and the generic retry text is shown
                        // when it is null.
                        if (errorModel.description != null) {
                            errorHandel(errorModel.description);
                        } else {
                            errorHandel(getContext().getString(R.string.error_try));
                        }
                        resetBuyButton();
                    }
                }

                @Override
                public void onFailure(Call<ResponsBuyModel> call, Throwable t) {
                    if (getView() == null) return;
                    errorHandel(getContext().getString(R.string.error_try));
                    resetBuyButton();
                }
            });
        }
    }

    /**
     * Acts on the views of the last buy dialog shown, since btn_buy and loader are replaced each
     * time buyaction runs.
     */
    void resetBuyButton() {
        btn_buy.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a 1001 payment result the category is fetched again only when PayActivity returns
        // "checked". The dialog, when one was opened, is dismissed either way.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("checked")) {
                getData();
            }
            if (dialopen != null) dialopen.dismiss();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 501) {
            String mode = data.getStringExtra("mode");
            getData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the menu whose items are handled in onOptionsItemSelected; it is only called
        // because onCreate enabled the options menu.
        inflater.inflate(R.menu.video, menu);
    }

    /**
     * Buys the whole category instead of one video: same flow as purchaseVideo but sends catid,
     * passes the category id as ITEMID and has no dialog button to restore. Its PayActivity result
     * arrives as 1001 and is handled like a video purchase.
     */
    void buyCategory() {
        if (!NetworkHelper.isConnected(getContext())) {
            errorHandel(getContext().getString(R.string.internet_error));
        } else {
            RequestBuyModel buyModel = new RequestBuyModel();
            buyModel.catid = cat.id;
            mTService.BuyCatCall(buyModel).enqueue(new Callback<ResponsBuyModel>() {
                @Override
                public void onResponse(Call<ResponsBuyModel> call, Response<ResponsBuyModel> response) {
                    if (getView() == null) return;
                    if (response.isSuccessful()) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("CODE", response.body().code);
                        intent.putExtra("ITEMID", cat.id);
                        startActivityForResult(intent, 1001);
                    } else {
                        ErrorModel errorModel = ErrorUtils.parseError(response);
                        if (errorModel.description != null) {
                            errorHandel(errorModel.description);
                        } else {
                            errorHandel(getContext().getString(R.string.error_try));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponsBuyModel> call, Throwable t) {
                    if (getView() == null) return;
                    errorHandel(getContext().getString(R.string.error_try));
                }
            });
        }
    }
}
