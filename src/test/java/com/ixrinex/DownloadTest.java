/*
 * Follows one video of course 101 from its download tap to playback from the saved list. The test
 * does the download manager's part itself: it copies the requested URL to the requested file and
 * marks the request successful. It then checks the row's saved icon and the one database row. Two
 * rebinds check that a reused row shows only its own video's state, even when a download ends
 * after the row changed. Last, it opens the saved list and plays the file, then checks that
 * recreating the player page's view keeps the same number of PLAY receivers.
 */
package com.ixrinex;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.ixrinex.element.player.VidstaPlayer;
import com.ixrinex.fragments.SaveVideoFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.fragments.pages.VideoSingleFragment;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.providers.VideoSyncProvider;
import com.ixrinex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import cn.ieclipse.aorm.Criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video downloaded on the course page is stored, listed as saved and played from its file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void downloadedVideoPlaysFromTheSavedList() throws Exception {
        Host.server();
        Host.logIn(Host.newUser("Saver", "secret1"), "secret1");
        MainActivity main = Host.start(MainActivity.class, null);
        VideoPageFragment course = BuyTest.openCourse(main, "101");
        View row = BuyTest.videoRow(course, 0);
        row.findViewById(R.id.download).performClick();
        Host.run(600);

        // the system's part: fetch the file to the asked place and report the download successful
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The last request is the one just made by the tap.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        File file = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            // REPLACE_EXISTING overwrites whatever is at the destination, so the copy does not
            // fail if the file is already there.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Host.run(600);

        assertEquals(View.VISIBLE, row.findViewById(R.id.download_file).getVisibility());
        List<Object[]> rows = VideoSyncProvider.getSession().listAll(Criteria.create(ARVideoSyncModel.class));
        assertEquals(1, rows.size());
        // Position 0 of course 101 is the video with item id 1001, and exactly one row was stored
        // for it.
        assertEquals("1001", ((ARVideoSyncModel) rows.get(0)[0]).itemid);

        // the row reused for a video not saved yet, whose download ends after the row is reused again
        RecyclerView videos = course.getView().findViewById(R.id.video_list);
        RecyclerView.ViewHolder holder = videos.findViewHolderForAdapterPosition(0);
        // Position 0's holder, whose itemView is row, is bound to video 1, which is not saved. The
        // download button shows and the saved icon is gone.
        videos.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download_file).getVisibility());
        row.findViewById(R.id.download).performClick();
        Host.run(600);
        // The row moves on to video 2 before video 1's download ends. So when that download
        // succeeds, the row must not show the saved icon.
        videos.getAdapter().bindViewHolder(holder, 2);
        shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Host.run(600);
        assertEquals(View.GONE, row.findViewById(R.id.download_file).getVisibility());

        SaveVideoFragment saved = MyVideosTest.videosPage(main, SaveVideoFragment.class);
        MyVideosTest.pullToRefresh(saved);
        Host.run(3000);
        RecyclerView list = saved.getView().findViewById(R.id.cat_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        Host.run(500);

        VideoSingleFragment single = null;
        // Every fragment is searched, because the player page's container is not fixed here; the
        // last match is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoSingleFragment) single = (VideoSingleFragment) fragment;
        }
        VidstaPlayer player = single.getView().findViewById(R.id.player);
        VideoView video = player.findViewById(R.id.player_video);
        // The player must play the copied local file, not the server URL.
        assertEquals(file.getPath(), shadowOf(video).getVideoURIString());
        assertTrue(player.isPlaying());

        // the page's view made again, as when it is shown anew, listens with one receiver
        int receivers = playReceivers();
        main.getSupportFragmentManager().beginTransaction().detach(single).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(single).commitNow();
        assertEquals(receivers, playReceivers());
    }

    private static int playReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Counts the receivers whose filter includes the com.ixrinex.action.PLAY action.
            if (wrapper.getIntentFilter().hasAction("com.ixrinex.action.PLAY")) count++;
        }
        return count;
    }
}
