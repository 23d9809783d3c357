/*
 * Lets the user pick a goods category and returns it to the caller. A search box in a custom
 * action bar sends text to FittingTypeSearchPresenter.searchCategory, and matches come back in
 * showSearchResults to fill the list. Hot tags requested by loadCategories come back in
 * showCategories. Choosing a row or a tag calls finishWithCategory, which returns "id" and "name"
 * with RESULT_OK and closes the screen. The adapter exists only after initSearchView, so that must
 * run before results arrive. The hot tag wrapper hides while results show and reappears when the
 * search text is emptied.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.GoodsCategoryVO;
import com.taltelio.legend.presenter.FittingTypeSearchPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.FlowLayout;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class FittingTypeSearchActivity extends BaseActivity<FittingTypeSearchPresenter> implements FittingTypeSearchPresenter.FittingTypeView {

    @Bind(R.id.lv_fitting)
    ListRecyclerView mListView;

    private FittingTypeSearchAdapter adapter;
    // 热门配件标签
    @Bind(R.id.hot_tag_layout)
    FlowLayout tagView;

    @Bind(R.id.hot_tag_wrapper)
    LinearLayout mLlHotTags;

    /**
     * Time in milliseconds of the last search started from the keyboard; only the editor-action
     * path reads and updates it.
     */
    private long lastSearchTime = 0;

    EditText searchEditText; // 搜索输入框

    /**
     * The caller reads these extras in onActivityResult; FittingCreateActivity copies the name
     * into its label and the id into the presenter's categoryId.
     */
    private void finishWithCategory(int id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.refresh_hot_tag)
    void onClick() {
        // showCategories only appends tags, so the old ones are removed first to keep a refresh
        // from duplicating them.
        tagView.removeAllViews();
        mPresenter.loadCategories();
    }

    @Override
    public void initSearchView() {
        adapter = new FittingTypeSearchAdapter();
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position beyond the current data is ignored, which protects against a tap that
                // lands while the list is being replaced.
                if (adapter.getData().size() > position) {
                    int id = adapter.getData().get(position).id;
                    String name = adapter.getData().get(position).name;
                    // Rows with id 0 or an empty name do not close the screen, so tapping them
                    // does nothing.
                    if (id != 0 && !TextUtils.isEmpty(name)) {
                        finishWithCategory(id, name);
                    }
                }
            }
        });
    }

    @Override
    public void showSearchResults(List<GoodsCategoryVO> goodsCategoryEntityList) {
        // New results hide the hot tags; they come back only when the search text becomes empty.
        adapter.setData(goodsCategoryEntityList);
        mLlHotTags.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fitting_search;
    }

    @Override
    protected FittingTypeSearchPresenter initPresenter() {
        return new FittingTypeSearchPresenter(this);
    }

    @Override
    public void showCategories(List<GoodsCategoryVO> goodsCategoryEntityList) {
        // 新增标签
        for (final GoodsCategoryVO category : goodsCategoryEntityList) {
            // Inflating with attachToRoot false gives the tag layout params from tagView without
            // adding it; addView below attaches it exactly once.
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.hot_top_tag, tagView, false);
            tag.setText(category.name);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag taps close the screen without the id and name check applied to list
                    // rows.
                    finishWithCategory(category.id, category.name);
                }
            });
            tagView.addView(tag);
        }
        // Closes the progress indicator after all tags are added, including when the list was
        // empty.
        dismiss();
    }

    public class FittingTypeSearchAdapter extends BaseRecyclerListAdapter<GoodsCategoryVO, FittingTypeSearchAdapter.ViewHolder> {
        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fitting_search_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position) {
            // dataList is the base adapter's list. The customCat flag decides whether the custom
            // badge is visible or removed from layout.
            GoodsCategoryVO category = dataList.get(position);
            holder.mNameTextView.setText(category.name);
            holder.mCustomCatTextView.setVisibility(category.customCat ? View.VISIBLE : View.GONE);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_fitting_type_name)
            TextView mNameTextView;

            @Bind(R.id.tv_custom_cat)
            TextView mCustomCatTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills both text views through the ViewHolder binder, so they are usable as soon
                // as the constructor returns.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void initToolbar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setIcon(null);
            // 设置此项，可支持自定义标题
            actionBar.setDisplayShowCustomEnabled(true);
            // Passing DISPLAY_SHOW_CUSTOM alone replaces the whole option mask, so only the custom
            // view is displayed.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.toolbar_common_search);
        }

        // These lookups find views inside toolbar_common_search, so they depend on the custom view
        // having been set above.
        actionBarLeftBtn = (ImageView) findViewById(R.id.iv_search_back);
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popLastActivity();
            }
        });

        searchEditText = (EditText) findViewById(R.id.et_common_search);
        searchEditText.setHint("配件搜索");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-blank text starts a search, so typing "abc" searches
                // "a", "ab" and "abc". An empty box shows the hot tags again but leaves the list
                // contents as they were.
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mPresenter.searchCategory(text);
                } else {
                    mLlHotTags.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.btn_clear_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged with empty text, which is what brings the hot
                // tags back.
                searchEditText.setText("");
            }
        });

        findViewById(R.id.btn_to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mPresenter.searchCategory(text);
                }
            }
        });

        searchEditText.requestFocus();

        // 搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Handles the keyboard search action or an Enter key event; other actions return
                // false so the system can handle them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;
                    String searchContent = searchEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        // Empty input gets a toast, and the event still counts as handled.
                        AppUtil.showToast(thisActivity, "请输入配件类型");
                        return true;
                    }

                    // unRegistrePresenter is called for every non-empty keyboard submit, before
                    // the throttle check and whether or not a search follows.
                    mPresenter.unRegistrePresenter();
                    // Keyboard searches are throttled. With lastSearchTime at 1000 ms, a trigger
                    // at 1050 (50 ms later) is dropped. A trigger at 1101 (101 ms later) searches
                    // and becomes the new lastSearchTime. The text watcher and the search button
                    // call searchCategory without this check.
                    if ((System.currentTimeMillis() - lastSearchTime) > 100) {
                        lastSearchTime = System.currentTimeMillis();

                        mPresenter.searchCategory(searchContent);
                    }
                }
                return handled;
            }
        });
    }
}
