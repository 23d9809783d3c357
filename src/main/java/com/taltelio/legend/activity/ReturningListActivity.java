/*
 * Shows a paged list of customer follow-up records with pull-to-refresh, load-more at the bottom,
 * keyword search and a per-item contact menu. Every load goes through
 * mPresenter.loadReturningList(pageIndex, searchKeyword), and pageIndex is the shared cursor.
 * Refresh, search, a RESULT_OK child result and leaving search all reset it to 1.
 * showReturningList replaces the data for page 1 or appends it otherwise, then advances the
 * cursor. showEmpty creates the adapter and listeners, so it must run before any result arrives.
 */
package com.taltelio.legend.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.ReturningAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.ReturningListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class ReturningListActivity extends BaseActivity<ReturningListPresenter> implements ReturningListPresenter.ReturningListView {

    /**
     * 1-based page to request next; only showReturningList advances it, after a non-null result.
     */
    private int pageIndex = 1;

    @Bind(R.id.mListRecyclerView)
    ListRecyclerView mListRecyclerView;

    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.mLoadingFailLayout)
    LinearLayout mLoadingFailLayout;

    @Bind(R.id.mLoadingEmptyLayout)
    RelativeLayout mLoadingEmptyLayout;

    ReturningAdapter returningAdapter;

    /**
     * The builder and its list adapter are created on the first item tap and reused on later taps.
     */
    private AlertDialog.Builder contactDialogBuilder;
    private ArrayAdapter<String> dialogAdapter;
    /**
     * The order fixes what the dialog's which means: 0 dials, 1 opens the edit screen, and 2 has
     * no case. Index 0 is rewritten on each tap.
     */
    private String[] dialogItems = {"拨打电话", "记录回访", "稍后回访"};

    /**
     * Null or empty means no filter; it is passed unchanged to load-more and refresh, so later
     * pages stay filtered.
     */
    private String searchKeyword;
    /**
     * Set by doSearch and cleared by the back key; it decides whether back leaves the screen or
     * only the search.
     */
    private boolean searchActive;
    private EditText searchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_returning_list;
    }

    @Override
    protected ReturningListPresenter initPresenter() {
        return new ReturningListPresenter(this);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void trackPageEvent() {
        Umeng.onEvent(this, "60000");
    }

    @Override
    public void showEmpty() {
        returningAdapter = new ReturningAdapter();
        returningAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Held final so the dialog listener, which runs later, still refers to the tapped
                // record.
                final Returning returning = returningAdapter.getData().get(position);
                if (returning == null) {
                    return;
                }
                if (contactDialogBuilder == null) {
                    dialogAdapter = new ArrayAdapter<>(thisActivity, R.layout.support_simple_spinner_dropdown_item,
                            dialogItems);
                    contactDialogBuilder = new AlertDialog.Builder(thisActivity);
                }
                // The listener is replaced on every tap so the dialog acts on the record tapped
                // most recently.
                contactDialogBuilder.setAdapter(dialogAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                if (TextUtils.isEmpty(returning.mobile)) {
                                    AppUtil.showTip(thisActivity, "找不到客户的号码");
                                } else {
                                    AppUtil.callPhone(thisActivity, returning.mobile);
                                }
                                break;
                            case 1:
                                // A RESULT_OK return from this edit screen reloads page 1 in
                                // onActivityResult.
                                ActivityUtil.launchEditReturning(thisActivity, 1, returning);
                                break;
                        }
                    }
                });
                // The array is shared across taps, so the label is reset to the plain text when
                // the record has no number; notifyDataSetChanged redraws it.
                if (dialogAdapter != null) {
                    // The first item shows the customer's number when one is known
                    dialogItems[0] = TextUtils.isEmpty(returning.mobile) ? "拨打电话" : "拨打" + returning.mobile;
                    dialogAdapter.notifyDataSetChanged();
                }
                contactDialogBuilder.show();
            }
        });
        mListRecyclerView.setAdapter(returningAdapter);
        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);
        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // pageIndex already points past the last loaded page, so this asks for the next
                // one with the same keyword.
                mPresenter.loadReturningList(pageIndex, searchKeyword);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3, R.color.refresh4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Resetting to 1 makes showReturningList replace the list instead of appending to
                // it.
                pageIndex = 1;
                mPresenter.loadReturningList(pageIndex, searchKeyword);
            }
        });
        registerForContextMenu(mListRecyclerView);
    }

    @Override
    public void showLoadError() {
        mLoadingFailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Stops both the progress dialog and the swipe spinner, whichever one started the load.
        JDProgress.Companion.dismiss(thisActivity);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView() {
        initActionBar("客户回访");
        showLeftBtn();
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers the keyboard's search action and a hardware Enter; event is null for
                // soft-keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doSearch();
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.delete_search_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text; the last keyword stays in effect until the next search or
                // back.
                searchEdit.setText("");
                searchEdit.requestFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromInputMethod(searchEdit.getWindowToken(), 0);
                }
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            }
        });
    }

    private void doSearch() {
        pageIndex = 1;
        // Trimmed; a blank box gives an empty keyword but still marks search as active.
        searchKeyword = searchEdit.getText().toString().trim();
        searchActive = true;
        mPresenter.loadReturningList(pageIndex, searchKeyword);
    }

    @Override
    public void showReturningList(ContentResult<List<Returning>> result) {
        if (result != null) {
            List<Returning> list = result.content;
            // Example: after pages 1 and 2 have loaded, pageIndex is 3; a scroll to the bottom
            // requests page 3, its rows are appended, and pageIndex becomes 4.
            if (pageIndex == 1) {
                returningAdapter.setData(list);
            } else {
                returningAdapter.addData(list);
            }
            // The last argument is true when this page returned no rows.
            mListRecyclerView.updateLoadState(false, 10, list.size() == 0);
            pageIndex++;
        } else {
            // A null result shows the empty layout and leaves pageIndex unchanged, so the next
            // load asks for the same page again.
            mLoadingEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK return, whatever the request code, reloads from page 1 with the current
        // keyword.
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            mPresenter.loadReturningList(pageIndex, searchKeyword);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a search is shown, back clears it and reloads the full list
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && searchActive) {
            // Example: after a search, the first back press clears the keyword and reloads the
            // unfiltered page 1; a second press goes to default handling.
            searchActive = false;
            searchKeyword = null;
            pageIndex = 1;
            mPresenter.loadReturningList(pageIndex, searchKeyword);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
