/*
 * Searches customers and lists the results with paging. afterViews replaces the action bar with a
 * custom search bar, wires its back, clear and text buttons, and attaches the adapter, empty image
 * and bottom-scroll listener. It then shows a progress dialog and runs an empty-keyword search, so
 * results load before anything is typed. The edit-box listeners are added only after that first
 * search, so setting up the screen does not fire them. Every request goes through search, which
 * stores its keyword in a field, and dismissProgress closes the dialog.
 */
package com.taltelio.legend.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.SearchResultListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.retrofit.ApiClient;
import com.taltelio.legend.retrofit.ApiService;
import com.taltelio.legend.util.DialogHelper;
import com.taltelio.legend.util.IntentHelper;
import com.taltelio.legend.view.ListRecyclerView;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.search_result_list_view)
    ListRecyclerView mSearchResultListView;
    @Bind(R.id.search_empty_img)
    ImageView mSearchEmptyImg;

    EditText searchEdit;
    InputMethodManager inputMethodManager;

    SearchResultListAdapter resultAdapter;

    private ProgressDialog progressDialog;
    private SearchActivityTextWatcher textWatcher;

    long lastSearchTime = 0;
    /**
     * Holds the keyword of the latest request, starting with the empty string sent from
     * afterViews.
     */
    String keyword;
    /**
     * search sends whatever page this holds and never changes it itself.
     */
    int pageNumber = 1; // 当前页码

    @OnClick(R.id.search_empty_img)
    void onClick() {
        IntentHelper.toAddCustomer(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setIcon((Drawable) null);
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions replaces every display flag at once, so this mask overrides the
        // individual setters above.
        actionBar.setDisplayOptions(16);
        actionBar.setCustomView(R.layout.search_action_bar);

        // actionBarLeftBtn comes from the custom bar inflated just above, so this lookup must
        // follow setCustomView.
        actionBarLeftBtn = (ImageView) findViewById(R.id.action_bar_back_btn);
        actionBarLeftBtn.setOnClickListener(new SearchBackClickListener(this));

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        searchEdit = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.search_clear_btn).setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.search_clear_btn).setOnClickListener(new SearchCancelClickListener(this));
        findViewById(R.id.search_text).setOnClickListener(new SearchTextClickListener(this));
        searchEdit.requestFocus();

        resultAdapter = new SearchResultListAdapter();
        mSearchResultListView.setAdapter(resultAdapter);
        // The empty image doubles as the button for adding a customer, through onClick.
        mSearchResultListView.setEmptyView(mSearchEmptyImg);
        mSearchResultListView.setOnRecyclerViewScrollBottomListener(new SearchScrollListener(this));
        resultAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        progressDialog = DialogHelper.showProgressDialog(thisActivity);
        search("");

        searchEdit.setOnEditorActionListener(new SearchActivityEditorActionListener(this));
        textWatcher = new SearchActivityTextWatcher(this);
        searchEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        // A change still waiting for the half second is not searched once the screen is gone.
        searchEdit.removeCallbacks(textWatcher);
        super.onDestroy();
    }

    void openCustomerDetail(Customer customer) {
        // Focus is dropped from the edit box before leaving for the chosen customer's detail page,
        // which is keyed by its carId.
        searchEdit.clearFocus();
        IntentHelper.toCustomerDetail(thisActivity, customer.carId);
    }

    void search(String inputKeyword) {
        keyword = inputKeyword;
        ApiClient.create(ApiService.CustomerApi.class)
                .searchCustomer(keyword,  pageNumber, new SearchCallback(this, TAG));
    }

    public void dismissProgress() {
        // Only a null check guards the call; the dialog comes from afterViews.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
