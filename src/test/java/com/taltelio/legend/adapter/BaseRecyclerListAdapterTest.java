package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.entity.ImageGridBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRecyclerListAdapterTest {

    private ImageGridAdapter adapterWith(int items) {
        ImageGridAdapter adapter = new ImageGridAdapter(null);
        List<ImageGridBean> beans = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            beans.add(new ImageGridBean(null, "", false, false));
        }
        adapter.setData(beans);
        return adapter;
    }

    @Test
    public void headerItemsAndLoadMoreFooterHaveTheirViewTypes() {
        ImageGridAdapter adapter = adapterWith(2);
        adapter.setShowHeader(true);
        adapter.setHasMore(true);
        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList(1, 2, 2, 3), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3)));

        adapter.setShowFooter(false);
        assertEquals(3, adapter.getItemCount());
        adapter.setShowFooter(true);
        adapter.setHasMore(false);
        assertEquals(3, adapter.getItemCount());
        // An empty list shows no footer, whatever hasMore says.
        adapter.setHasMore(true);
        adapter.setData(null);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void itemClickReportsTheDataPositionBelowTheHeader() {
        ImageGridAdapter adapter = adapterWith(3);
        adapter.setShowHeader(true);
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.performClick();
        assertEquals(1, clicked[0]);

        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(parent, BaseRecyclerListAdapter.TYPE_FOOTER);
        assertEquals(View.VISIBLE, footer.itemView.getVisibility());
    }
}
