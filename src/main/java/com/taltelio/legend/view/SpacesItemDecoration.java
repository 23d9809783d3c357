package com.taltelio.legend.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing for a RecyclerView, splitting each gap between adjacent columns so all items get
 * equal width.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

  private int spacing;
  private int spanCount;
  private boolean includeEdge;

  public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view); // item position
    // Assumes every item spans one column.
    int column = position % spanCount; // item column

    if (includeEdge) {

      // spacing - column * ((1f / spanCount) * spacing)
      outRect.left = spacing - column * spacing / spanCount;

      // (column + 1) * ((1f / spanCount) * spacing)
      outRect.right = (column + 1) * spacing / spanCount;

      if (position < spanCount) { // top edge
        outRect.top = spacing;
      }
      outRect.bottom = spacing; // item bottom
    } else {

      // column * ((1f / spanCount) * spacing)
      outRect.left = column * spacing / spanCount;

      // spacing - (column + 1) * ((1f /    spanCount) * spacing)
      outRect.right = spacing - (column + 1) * spacing / spanCount;

      // Only rows after the first get a top gap, so the grid has no outer top margin.
      if (position >= spanCount) {
        outRect.top = spacing; // item top
      }
    }
  }
}
