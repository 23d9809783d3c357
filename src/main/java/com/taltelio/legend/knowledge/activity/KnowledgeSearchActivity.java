/*
 * Runs the knowledge search screen as the view side of KnowledgeSearchPresenter. initSearchBar and
 * initResultList, declared by the presenter's view interface, set up the custom action bar and the
 * result list. Results, errors, hints and mode hints then come back through the show* callbacks.
 * Non-blank typing starts a live presenter search, while the search button, the keyboard search
 * action and tapped hint tags go through doSearch. Two presenter flags, searchByTaltelioData and
 * searchByVideo, decide where doSearch and item taps lead, and searchByVideo also keeps the
 * hot-tag block hidden.
 */
package com.taltelio.legend.knowledge.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.KnowSearchListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.SearchData;
import com.taltelio.legend.entity.Video;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.presenter.KnowledgeSearchPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库搜索
 */
public class KnowledgeSearchActivity extends BaseActivity<KnowledgeSearchPresenter> implements KnowledgeSearchPresenter.KnowledgeSearchView {
    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.tag_view)
    FlowLayout tagView;
    @Bind(R.id.ll_hot_tags)
    LinearLayout llHotTags;

    /**
     * Created in initResultList. Every show*Results method and the item click listener use it, so
     * that setup must run before any results arrive.
     */
    private KnowSearchListAdapter searchAdapter;

    /**
     * Assigned in initSearchBar from the custom action bar view. The mode-hint methods, doSearch
     * and openKnowledgeById all dereference it, so they depend on initSearchBar having run.
     */
    EditText searchEdit;
    /**
     * Time of the last keyboard-triggered search, used to drop editor actions that arrive within
     * 100 ms of it.
     */
    private long lastSearchTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_search;
    }

    @Override
    protected KnowledgeSearchPresenter initPresenter() {
        return new KnowledgeSearchPresenter(this);
    }

    /**
     * Result callbacks replace the whole adapter list and hide the hot-tag block. The matching
     * error callbacks show the block again so the user has tags to pick from.
     */
    @Override
    public void showTaltelioQuestionResults(List<SearchData> results) {
        searchAdapter.setItems(results);
        llHotTags.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionResults(List<SearchData> results) {
        searchAdapter.setItems(results);
        llHotTags.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionError() {
        llHotTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTaltelioQuestionError() {
        llHotTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKnowledgeResults(List<SearchData> results) {
        searchAdapter.setItems(results);
        llHotTags.setVisibility(View.GONE);
    }

    /**
     * Videos are mapped to SearchData, with the title as content, so the same adapter can show
     * them. Hot-tag visibility is left unchanged here.
     */
    @Override
    public void showVideoResults(List<Video> videos) {
        List<SearchData> items = new ArrayList<>();
        for (Video video : videos) {
            SearchData data = new SearchData();
            data.id = video.id;
            data.content = video.title;
            items.add(data);
        }
        searchAdapter.setItems(items);
    }

    @Override
    public void showVideoError() {
        AppUtil.showToast("暂无数据");
    }

    @Override
    public void showKnowledgeError() {
        llHotTags.setVisibility(View.VISIBLE);
    }

    /**
     * Appends one inflated tag per hint without clearing tagView first, which is why onClick
     * removes all tags before reloading. A tap on a tag searches its text through doSearch, and
     * the progress dialog is dismissed once the tags are added.
     */
    @Override
    public void showHints(List<String> hints) {
        for(String hint : hints) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_item,tagView,false);
            tv.setText(hint);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearch(((TextView)v).getText().toString());
                }
            });
            tagView.addView(tv);
        }
        dismiss();
    }

    @Override
    public void showVideoSearchMode() {
        searchEdit.setHint("专题视频搜索");
    }

    @Override
    public void showTaltelioSearchMode() {
        searchEdit.setHint("资料搜索");
    }

    /**
     * The back button, edit field, clear button and search button live in the custom action bar
     * layout, so they are looked up after setCustomView. If the action bar is null, no back
     * handler is set.
     */
    @Override
    public void initSearchBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setIcon(null);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.knowledge_search_bar);

            actionBarLeftBtn = (ImageView) findViewById(R.id.back_button);
            actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLastActivity();
                }
            });
        }
        // Video search has no hot tags, so the block starts hidden and stays hidden when the text
        // is emptied.
        if (mPresenter.searchByVideo) {
            llHotTags.setVisibility(View.GONE);
        }
        searchEdit = (EditText) findViewById(R.id.knowledge_search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Starts a presenter search on each change that leaves non-blank trimmed text, so
            // every keystroke can send a request. Emptying the text restores the hot tags outside
            // video mode.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    mPresenter.search(keyword);
                } else {
                    if (!mPresenter.searchByVideo) {
                        llHotTags.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        findViewById(R.id.id_clear_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which brings the hot tags back outside
                // video mode.
                searchEdit.setText("");
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = searchEdit.getText().toString().trim();
                // Blank input is ignored silently here, whereas the keyboard action below shows a
                // message.
                if (!TextUtils.isEmpty(content)) {
                    doSearch(content);
                }
            }
        });
        searchEdit.requestFocus();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean pressed = false;
                // Fires on the keyboard's search action or on an Enter key event. Returning true
                // marks the event handled, while other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH 
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    pressed = true;
                    String content = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        AppUtil.showMessage(thisActivity, "请输入搜索内容");
                        return true;
                    }
                    // Runs before the time check, so it is called even for an action that the 100
                    // ms window then drops.
                    mPresenter.unRegistrePresenter();
                    // Throttles repeated submits. With lastSearchTime at t, an action at t+60 ms
                    // is skipped, while one at t+150 ms searches and moves lastSearchTime forward.
                    if (System.currentTimeMillis() - lastSearchTime > 100) {
                        lastSearchTime = System.currentTimeMillis();
                        doSearch(content);
                    }
                }
                return pressed;
            }
        });
    }

    /**
     * In TaltelioData mode the keyword goes back to the caller as the "keywords" extra and this
     * screen closes. In every other mode a separate result screen opens.
     */
    private void doSearch(String keyword) {
        if (mPresenter.searchByTaltelioData) {
            Intent intent = new Intent();
            intent.putExtra("keywords", keyword);
            setResult(RESULT_OK, intent);
            popLastActivity();
        } else {
            searchEdit.clearFocus();
            ActivityUtil.launchSearchResult(thisActivity, keyword);
        }

    }

    /**
     * Taps are mapped to the id of the tapped item. The size check skips positions past the
     * adapter's items, and an id of 0 opens nothing.
     */
    @Override
    public void initResultList() {
        searchAdapter = new KnowSearchListAdapter();
        mListView.setAdapter(searchAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchAdapter.getItems().size() > position) {
                    int knowledgeId = searchAdapter.getItems().get(position).id;
                    if (knowledgeId != 0) {
                        openKnowledgeById(knowledgeId);
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * The mode flags are checked in order. TaltelioData mode wins over video mode if both are set.
     */
    private void openKnowledgeById(int knowledgeId) {
        if (mPresenter.searchByTaltelioData) { // 如果是专栏搜索，进入资料详情
            TaltelioData data = new TaltelioData();
            data.id = knowledgeId;
            ActivityUtil.launchArchivesDetail(thisActivity, data, mPresenter.searchType);
        } else if (mPresenter.searchByVideo) {
            ActivityUtil.launchVideoDetail(thisActivity, knowledgeId);
        } else {
            searchEdit.clearFocus();
            ActivityUtil.openQuizDetailsRoute(thisActivity, knowledgeId);
        }
    }

    @OnClick(R.id.imageview)
    void onClick() {
        // Existing tags are removed first because showHints only appends, so reloading would
        // otherwise duplicate them.
        tagView.removeAllViews();
        mPresenter.loadSearchHints();
    }
}
