package cmj.app_square;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cmj.app_square.ui.ShowListActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetShowListResult;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ShowListActivityTest {
    private ApiServer server;
    private ShowListActivity activity;
    private RecyclerView list;
    private BaseQuickAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    private void open() {
        activity = Robolectric.buildActivity(ShowListActivity.class).setup().get();
        list = activity.findViewById(R.id.mRecyclerView);
        adapter = (BaseQuickAdapter) list.getAdapter();
        Wait.until(() -> adapter.getData().size() > 0);
    }

    /** The row view of data position i, laid out on screen. */
    private View row(int i) {
        list.scrollToPosition(i + 1);
        Wait.until(() -> list.findViewHolderForAdapterPosition(i + 1) != null);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    @Test
    public void pagesByTenAndShowsAtMostFourTopics() {
        int total = server.list("shows").size();
        open();
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        Wait.until(() -> adapter.getData().size() == total);
        assertEquals(1 + total, adapter.getItemCount());
        RecyclerView topics = activity.findViewById(R.id.mHotRecyclerView);
        Wait.until(() -> topics.getAdapter().getItemCount() > 0);
        assertEquals(4, topics.getAdapter().getItemCount());
    }
}
