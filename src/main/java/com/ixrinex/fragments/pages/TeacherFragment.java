/*
 * Shows one teacher's photo, name, title and HTML description on a page with its own toolbar
 * inside a swipe-to-refresh layout. The teacher passed in the "teacher" argument is drawn at once
 * by showTeacher. fetchTeacher then asks the server for the same teacher by id and redraws the
 * views with the reply. The first fetch is queued on the refresh layout, and a pull gesture
 * repeats it until one request succeeds, after which pulling is disabled. Errors and a missing
 * connection only show a toast and stop the refresh spinner.
 */
package com.ixrinex.fragments.pages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.TeacherModel;
import com.ixrinex.models.request.RequestTeacherModel;
import com.ixrinex.models.respons.ResponsTeacherModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherFragment extends Fragment {
    @BindView(R.id.teacher_img)
    AppCompatImageView teacher_img;
    @BindView(R.id.teacher_name)
    AppCompatTextView teacher_name;
    @BindView(R.id.teacher_title)
    AppCompatTextView teacher_title;

    public static TeacherFragment newInstance() {
        TeacherFragment f = new TeacherFragment();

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
    /**
     * Created in onCreateView after the null-teacher check, so fetchTeacher can only run once
     * onCreateView has got past that check.
     */
    private NBConnectionService mTService;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.description)
    AppCompatTextView description;

    @BindView(R.id.reloaded)
    SwipeRefreshLayout reloaded;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_teacher, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The returned action bar wraps the toolbar installed just above, so the title and up
        // arrow set below apply to this page's toolbar.
        action = ((AppCompatActivity) getActivity()).getSupportActionBar(); //get the actionbar


        action.setDisplayHomeAsUpEnabled(true); //enabling the back button

        // The action bar title is blanked so that only toolbar_title shows a heading.
        action.setTitle("");

        mTService = new NBConnectionProvider().getTService();


        // getArguments() is dereferenced directly, so the fragment must be created with a Bundle;
        // only a missing "teacher" entry is handled below.
        teacher = (TeacherModel) getArguments().getSerializable("teacher");

        // Without a teacher only the toast is shown: showTeacher and fetchTeacher below dereference
        // teacher.
        if (teacher == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.teachinvalid), Toast.LENGTH_SHORT).show();
            return view;
        }


        toolbar_title.setText(getResources().getString(R.string.teacher_details));


        // Fills the page from the argument data first, so it has content before any network reply.
        showTeacher(teacher);


        // post runs the first fetch on the UI thread after the layout is attached, once
        // onCreateView has returned.
        reloaded.post(new Runnable() {
            @Override
            public void run() {
                fetchTeacher();

            }
        });

        reloaded.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchTeacher();
            }
        });


        return view;
    }

    /**
     * Called from onCreateView and from the Retrofit reply, which Retrofit delivers on the Android
     * main thread, so these view updates run on the UI thread. Picasso loads the photo
     * asynchronously into teacher_img, and content is parsed as HTML before it is shown.
     */
    void showTeacher(TeacherModel instructor) {
        // Log.e throws on a null message, so a teacher without a photo is logged as "null".
        Log.e("result", String.valueOf(instructor.photo));


        Picasso.with(getContext()).load(instructor.photo).into(teacher_img);
        teacher_name.setText(instructor.name);
        teacher_title.setText(instructor.title);
        description.setText(Html.fromHtml(instructor.content));


    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled like a hardware back press.
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private ActionBar action;

    /**
     * Set once from the arguments; the server reply is only displayed and never stored here, so
     * every refetch uses the argument's id.
     */
    private TeacherModel teacher;

    // Fetch single teacher data from API using the id passed in the arguments
    void fetchTeacher() {

        // When offline, no request is built, and the spinner that a pull gesture may have started
        // is stopped.
        if (!NetworkHelper.isConnected(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            reloaded.setRefreshing(false);
            return;
        }


        RequestTeacherModel postdata = new RequestTeacherModel();
        // Only the teacher id goes into the request body.
        postdata.teacherid = teacher.id;


        Call<ResponsTeacherModel> call = mTService.TeacherCall(postdata);

        call.enqueue(new Callback<ResponsTeacherModel>() {

            @Override
            public void onResponse(Call<ResponsTeacherModel> call, Response<ResponsTeacherModel> response) {
                // The reply can arrive after the fragment's view is destroyed; returning early
                // avoids touching views of a page that is gone.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    showTeacher(response.body().teacher);
                    // After a success the layout is disabled, so no further pull refresh is
                    // possible; after a failure it stays enabled for another try.
                    reloaded.setEnabled(false);
                } else {


                    // The error body is parsed into an ErrorModel, and its description becomes the
                    // toast text.
                    ErrorModel message = ErrorUtils.parseError(response);

                    showError(message.description);
                }
                reloaded.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponsTeacherModel> call, Throwable e) {
                if (getView() == null) return;
                // A null message makes showError show the generic error text.
                showError(null);
                reloaded.setRefreshing(false);
            }

        });

    }

    /**
     * A null msg shows the generic retry string; any other value is shown as given. It also stops
     * the spinner, so every error path ends the refresh.
     */
    private void showError(String msg) {
        if (msg == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }


        reloaded.setRefreshing(false);
    }


}
