/*
 * Connects the search screen's layout to KnowledgeSearchActivity. bind finds the list, the tag
 * flow layout and the hot-tag container by id and casts each into its matching field. It also
 * sends clicks on the image view to target.onClick through a debouncing listener. unbind clears
 * only the three view fields, so the click listener stays on its view.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.view.FlowLayout;

public class KnowledgeSearchActivity$$ViewBinder<T extends com.taltelio.legend.knowledge.activity.KnowledgeSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, com.taltelio.legend.knowledge.R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.tag_view, "field 'tagView'");
    target.tagView = finder.castView(view, com.taltelio.legend.knowledge.R.id.tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.ll_hot_tags, "field 'llHotTags'");
    target.llHotTags = finder.castView(view, com.taltelio.legend.knowledge.R.id.ll_hot_tags, "field 'llHotTags'");
    // This view is looked up only to attach its listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, com.taltelio.legend.knowledge.R.id.imageview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tagView = null;
    target.llHotTags = null;
  }
}
