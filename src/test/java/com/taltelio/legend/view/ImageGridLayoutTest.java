package com.taltelio.legend.view;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.ImageGridBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageGridLayoutTest {

    private static ArrayList<ImageGridBean> photos(String... urls) {
        ArrayList<ImageGridBean> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new ImageGridBean(url, "", true, true));
        }
        return list;
    }

    /** Clicks the remove button of the row at position, as the user does. */
    private static void remove(ImageGridLayout grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(grid.getContext()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.ivRemove).performClick();
    }

    @Test
    public void aFixedGridKeepsItsSlotsAndAFreeGridDropsRemovedPhotos() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGridLayout fixed = new ImageGridLayout(activity);
        fixed.setMIsFixed(true);
        fixed.setup(activity, photos("http://a", "http://b"), slot -> kotlin.Unit.INSTANCE);
        remove(fixed, 0);
        assertEquals(Arrays.asList("", "http://b"), fixed.getImageData());
        fixed.updateImage("http://c", 0);
        assertEquals(Arrays.asList("http://c", "http://b"), fixed.getImageData());

        ImageGridLayout free = new ImageGridLayout(activity);
        free.setup(activity, photos("http://a", "http://b"), slot -> kotlin.Unit.INSTANCE);
        // Two photos and the add button.
        assertEquals(3, free.getAdapter().getItemCount());
        remove(free, 0);
        assertEquals(Arrays.asList("http://b"), free.getImageData());
        free.updateImage("http://c", 1);
        assertEquals(Arrays.asList("http://b", "http://c"), free.getImageData());
        assertEquals(3, free.getAdapter().getItemCount());
    }
}
