/*
 * Shows how much space the app's external cache directory uses and lets the user empty it.
 * initializeCache starts a timer whose task posts a cycling waiting text onto the UI thread, then
 * measures the directory with getDirSize and shows the total through readableFileSize. getDirSize
 * cancels that task and timer, and drops the ticks already posted, when it finishes. The clear
 * button deletes the plain files at the top of the cache directory and removes every
 * ARVideoSyncModel row. It then reruns initializeCache with a fresh Timer.
 */
package com.ixrinex.fragments.pages;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ieclipse.aorm.Criteria;
import cn.ieclipse.aorm.Session;

import com.ixrinex.R;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.providers.VideoSyncProvider;
import com.ixrinex.ui.MainActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StorageFragment extends Fragment {
    private View view;
    private ActionBar action;

    /**
     * Shared state: initializeCache creates and schedules this task, and getDirSize cancels it.
     */
    TimerTask refreshTask;
    /**
     * A TimerTask runs on the Timer's own thread, which must not touch views, so each tick is
     * posted through this handler. The handler is bound to the looper of the thread that
     * constructs the fragment.
     */
    final Handler uiHandler = new Handler();
    Timer timer = new Timer();
    /**
     * Number of dots appended to the waiting text, cycling through 1, 2, 3 and back to 1.
     */
    int dotCount = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.cache_size)
    AppCompatTextView cache_size;
    @BindView(R.id.btn_clear)
    AppCompatButton btn_clear;

    public StorageFragment() {
    }

    public static StorageFragment newInstance() {
        return new StorageFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_storage, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.storage_frag_title));

        initializeCache();

        return view;
    }

    private void initializeCache() {

        refreshTask = new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        String dot = "";
                        for (int i = 0; i < dotCount; i++) {
                            dot += ".";
                        }
                        cache_size.setText(getResources().getString(R.string.witing_calc) + dot);

                        // With dotCount at 3 the text ends in three dots, and the next tick starts
                        // again with one.
                        if(dotCount == 3){
                            dotCount = 1;
                        }else{
                            dotCount ++;
                        }

                    }
                });
            }
        };

        // First tick after 300 ms, then one every second until getDirSize cancels the task.
        timer.schedule(refreshTask, 300, 1000);

        // The measurement runs on the calling thread, and the size text set next replaces any
        // waiting text.
        long dirSize = getDirSize(getActivity().getExternalCacheDir());
        cache_size.setText(readableFileSize(dirSize));

    }

    @OnClick(R.id.btn_clear)
    public void btn_clear(View view) {

        ProgressDialog pdialog = ProgressDialog.show(getActivity(), "", "...", true);
        pdialog.show();
        File dir = getActivity().getExternalCacheDir();
        // Only plain files directly inside the cache directory are deleted; subdirectories are
        // skipped rather than emptied.
        for (File file : dir.listFiles()) {
            if (file == null || file.isDirectory()) {
                continue;
            }

            if (file == null || file.isFile() ){
                file.delete();
            }

        }

        pdialog.dismiss();

        // getDirSize cancelled the previous Timer, and a cancelled Timer rejects new tasks, so
        // initializeCache needs this new one.
        timer = new Timer();
        Session orm = VideoSyncProvider.getSession();
        Criteria c = Criteria.create(ARVideoSyncModel.class);
        orm.list(ARVideoSyncModel.class);

        // each row is an Object[] whose first element is the model
        List list = orm.listAll(c);
        // Every row that listAll returns is deleted by the id of its model.
        if(list.size()>0) {
            for (int i=0;i<list.size();i++){
                orm.deleteById(ARVideoSyncModel.class, ((ARVideoSyncModel) ((Object[]) list.get(i))[0]).getId());
            }
        }

        // Measuring again shows the size left after the deletion and restarts the waiting text.
        initializeCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean callSuper = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                callSuper = false;
                break;
        }

        return callSuper ? super.onOptionsItemSelected(item) : true;
    }

    public long getDirSize(File dir) {
        long size = 0;
        // Recurses into subdirectories so that nested files count toward the total.
        for (File file : dir.listFiles()) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile() ){
                size += file.length();
            }

        }

        // Recursive calls repeat these cancels, which has no further effect on a task or timer
        // that is already cancelled. Ticks already posted while measuring are dropped, so none
        // of them puts the waiting text back over the size.
        refreshTask.cancel();
        timer.cancel();
        uiHandler.removeCallbacksAndMessages(null);

        return size;
    }
    public static String readableFileSize(long size) {
        // Zero and negative sizes return early, before a logarithm of zero is taken.
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // The unit index is the number of whole powers of 1024 that fit. For 1536 the ratio is
        // about 1.06, giving index 1 and the text "1.5 kB"; 1023 gives index 0 and "1,023 Bytes".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
