/*
 * Shows a paged, pull-to-refresh list of customer orders with a search bar, switching between two
 * views of the same endpoint. loadOrders shows the order list and requests the current page for
 * the current keyword, while searchSuggestions shows the suggestion list and requests page 1 for a
 * given keyword. search takes the keyword from the edit box and restarts at page 1, and back while
 * searching clears that state instead of leaving. The listeners and callbacks made in afterViews
 * get this activity and can reach its package fields.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.SuggestionAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.libraries.umeng.UmengStatistics;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.ApiService.CustomerApi;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.view.ListRecyclerView;

public class OrderListActivity extends BaseActivity {


    @Bind(R.id.order_list)
    ListRecyclerView mOrderList;
    @Bind(R.id.suggestion_list)
    ListView mSuggestionList;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.fail_layout)
    LinearLayout mFailLayout;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    InputMethodManager inputMethodManager;
    OrderListActivity$OrderListAdapter orderAdapter;
    SuggestionAdapter suggestionAdapter;

    /**
     * Page number sent with each order request; it starts at 1, and both search and a request code
     * 11 result reset it to 1.
     */
    int page = 1;

    private ProgressDialog progressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {

        UmengStatistics.onEvent(this, "40000");

        initActionBar("客户预约");
        showLeftBtn();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //ListRecyclerView
        orderAdapter = new OrderListActivity$OrderListAdapter(this);
        orderAdapter.setActivity(this);
        mOrderList.setAdapter(orderAdapter);

        suggestionAdapter = new SuggestionAdapter();
        suggestionAdapter.setActivity(this);
        mSuggestionList.setAdapter(suggestionAdapter);
        mOrderList.setOnScrollListener(new OrderListScrollListener(this));
        mSwipeLayout.setOnRefreshListener(new OrderRefreshListener(this));


        // search_edit is looked up only inside the search_bar view, so the same id elsewhere in
        // the layout is never matched.
        searchEdit = (EditText) findViewById(R.id.search_bar).findViewById(R.id.search_edit);
        //搜索栏监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.button_search).setOnClickListener(new SearchButtonListener(this));
        findViewById(R.id.button_cancer).setOnClickListener(new SearchCancelListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        mSwipeLayout.setOnRefreshListener(new SuggestionRefreshListener(this));
        // The first load runs with keyword still null and page 1.
        this.loadOrders();
    }

    EditText searchEdit;

    /**
     * Trimmed text from the last search; null until a search is made, and null again after back
     * leaves search mode.
     */
    String keyword;

    private boolean searching;

    /**
     * The keyword is read and the keyboard hidden before page is reset, so loadOrders sends the
     * new keyword from the first page; for example, typing "  abc " requests keyword "abc", page
     * 1.
     */
    public void search() {
        searching = true;
        keyword = searchEdit.getText().toString().trim();
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        page = 1;
        loadOrders();
    }

    /**
     * Shows only the list before opening a progress dialog and sending the request. Each call
     * assigns a new dialog, replacing the reference to any earlier one.
     */
    public void loadOrders() {

        searchEdit.clearFocus();
        mEmptyLayout.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.GONE);
        mSuggestionList.setVisibility(View.GONE);
        mSwipeLayout.setVisibility(View.VISIBLE);

        progressDialog = DialogHelper.showProgressDialog(this);
        ApiClient.create(CustomerApi.class).getOrderList(keyword, page, new OrderListCallback(this,TAG));
    }

    /**
     * Unlike loadOrders, this opens no progress dialog, always asks for page 1 and leaves the page
     * and keyword fields as they are; its parameter shadows the keyword field.
     */
    public void searchSuggestions(String keyword) {

        searchEdit.clearFocus();

        mEmptyLayout.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.GONE);
        mSwipeLayout.setVisibility(View.GONE);
        mSuggestionList.setVisibility(View.VISIBLE);

        ApiClient.create(CustomerApi.class).getOrderList(keyword, 1, new SuggestionCallback(this,TAG));
    }

    /**
     * Dismisses the dialog from the latest loadOrders, so it needs at least one loadOrders call
     * before it, and stops the swipe indicator if it is spinning.
     */
    public void hideLoading() {
        progressDialog.dismiss();
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @OnClick(R.id.clear_edit)
    void onClick() {
        searchEdit.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 reloads the list with the current keyword from the first page once the
        // launched screen returns success.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 11:
                    page = 1;
                    this.loadOrders();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 搜索状态下返回键先退出搜索
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            // This branch sends no request itself, and the back event is consumed whether search
            // mode was left or the activity finished.
            if (searching) {
                searching = false;
                keyword = null;
                searchEdit.setText("");
            } else {
                finish();
            }
            return true;
        }
        // Only back is consumed here; other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
