/*
 * Runs the customer search screen by switching which of three areas is visible: the result list,
 * the history grid and the tip offering to create a new vehicle. Text from the input goes to
 * CustomerSearchPresenter, and the fragment implements the presenter's view interface, whose
 * showCustomers, showMoreCustomers, showSearchError and progress methods change what is shown.
 * initView must run after the views are bound, because it wires listeners, adapters and the
 * presenter's input binding to them. Picking a result or a history entry saves it through
 * AppDBService, reloads the grid from stored history and opens that car's customer details. A
 * license or VIN passed as an argument or returned in onActivityResult prefills the input.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.CustomerSearchGridAdapter;
import com.taltelio.legend.adapter.CustomerSearchListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.dao.AppDBService;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.CustomerSearchData;
import com.taltelio.legend.presenter.CustomerSearchPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.SpacesItemDecoration;

import java.util.List;
import java.util.regex.Pattern;

public class CustomerSearchFragment extends BaseFragment<CustomerSearchPresenter> implements CustomerSearchPresenter.CustomerSearchView {

    @Bind(R.id.et_search_input)
    EditText mEtSearchInput;

    @Bind(R.id.grid_view)
    ListRecyclerView mGridView;

    @Bind(R.id.recyclerView)
    ListRecyclerView mListView;

    @Bind(R.id.history_layout)
    LinearLayout mHistoryLayout;

    @Bind(R.id.tv_search_tip)
    TextView mSearchTip;

    /**
     * Both adapters are created in initView, which therefore has to run before any click or
     * presenter callback reaches them.
     */
    private CustomerSearchGridAdapter gridAdapter;
    private CustomerSearchListAdapter listAdapter;

    /**
     * vin and license hold the last values returned in onActivityResult; doSearch compares the
     * input against vin to decide whether to start creation by VIN.
     */
    private String vin;
    private String license;

    @Override
    protected CustomerSearchPresenter initPresenter() {
        return new CustomerSearchPresenter(this);
    }

    @OnClick({R.id.tv_search_tip, R.id.tv_search, R.id.tv_clear, R.id.tv_input_empty})
    void onClick(View view) {
        // One handler serves the four views wired in the binder; the view id picks the branch, and
        // any other id does nothing.
        switch (view.getId()) {
            //搜索tip
            case R.id.tv_search_tip:
                doSearch();
                break;
            //搜索按钮
            case R.id.tv_search:
                // The old result list is hidden before the presenter searches with the raw,
                // untrimmed input; showCustomers or showSearchError then decides what appears.
                mListView.setVisibility(View.GONE);
                mPresenter.searchCustomers(mEtSearchInput.getText().toString());
                break;
            //清空历史搜索
            case R.id.tv_clear:
                // History is cleared in storage first and the grid is then reloaded from storage,
                // so it shows whatever storage now returns.
                AppDBService.clearSearchHistory();
                gridAdapter.setData(AppDBService.getSearchHistory());
                break;
            //清空搜索内容
            case R.id.tv_input_empty:
                mListView.setVisibility(View.VISIBLE);
                mEtSearchInput.setText("");
                break;
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
    }

    public void showHistory(){
        // Posting to the list's queue runs the three visibility changes on the UI thread after
        // work already queued there.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mHistoryLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mSearchTip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCustomers(List<Customer> customers) {
        // A null or empty result counts as not found: the list and the history are hidden and only
        // the create-new tip stays visible.
        if (customers == null || customers.size() == 0) {
            //如果没有查询到用户
            mListView.setVisibility(View.GONE);
            mHistoryLayout.setVisibility(View.GONE);
            mSearchTip.setVisibility(View.VISIBLE);
        } else {
            //其他情况，显示查询到的用户列表
            listAdapter.setData(customers);
            // The adapter gets the whole new result first; showResults then reveals the list.
            showResults(customers);
        }
    }

    /**
     * 设置用户查询结果列表
     */
    private void showResults(List<Customer> list) {
        mSearchTip.setVisibility(View.GONE);
        // Only an empty list passes true as the last argument. showCustomers never calls this with
        // an empty list, so that case comes only from showMoreCustomers, for example a load-more
        // that returns 0 customers.
        mListView.updateLoadState(false, 10, list.size() == 0);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreCustomers(List<Customer> customers) {
        // Appends to the rows already shown instead of replacing them, so the size of this extra
        // page, not of the whole list, feeds the load state in showResults.
        listAdapter.addData(customers);
        showResults(customers);
    }

    @Override
    public void showSearchError() {
        // A failed search shows the same tip as an empty result, so creating a new vehicle stays
        // available.
        mListView.setVisibility(View.GONE);
        mHistoryLayout.setVisibility(View.GONE);
        mSearchTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_search;
    }

    @Override
    public void initView() {
        // The text is parsed as HTML so its second part renders in a different color; tapping the
        // tip leads to doSearch.
        mSearchTip.setText(Html.fromHtml("客户不存在,可以直接<font color=\"#E1251B\">新建车辆"));
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key event starts a search; only then is
                // true returned to consume the action, and any other action falls through to
                // default handling.
                boolean isSearch = actionId == EditorInfo.IME_ACTION_SEARCH;
                if (isSearch || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    isSearch = true;
                    mPresenter.searchCustomers(mEtSearchInput.getText().toString());
                }
                return isSearch;
            }
        });

        // Tapping the input switches back to the history grid.
        mEtSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHistory();
            }
        });
        // The presenter gets the input field itself, in addition to the explicit searches started
        // from this fragment.
        mPresenter.bindSearchInput(mEtSearchInput);
        // 初始化list列表
        listAdapter = new CustomerSearchListAdapter();
        mListView.setAdapter(listAdapter);
        mListView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // Scrolling to the bottom asks for the next page with the trimmed input, while the
                // explicit searches pass it untrimmed.
                mPresenter.loadMoreCustomers(mEtSearchInput.getText().toString().trim());
            }
        });

        listAdapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked customer is copied into a CustomerSearchData holding only license,
                // name, car id and shop flag; the grid's click handler later reopens the car from
                // carId and isSelfShop.
                Customer customer = listAdapter.getData().get(position);
                CustomerSearchData historyData = new CustomerSearchData();
                historyData.license = customer.license;
                historyData.customerName = customer.customerName;
                historyData.carId = customer.carId;
                historyData.isSelfShop = customer.isSelfShop;
                AppDBService.saveSearchHistory(historyData);
                // Reloading from storage after saving makes the grid show the contents and order
                // that AppDBService returns.
                gridAdapter.setData(AppDBService.getSearchHistory());
                ActivityUtil.launchCustomerInfoWithCar(getActivity(), customer.carId,customer.isSelfShop);
            }
        });

        //初始化历史记录
        gridAdapter = new CustomerSearchGridAdapter();
        // The grid uses three columns, and the decoration gets the same column count so spacing
        // lines up; space is the dp_20 dimension in pixels.
        mGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int space = getResources().getDimensionPixelSize(R.dimen.dp_20);
        mGridView.addItemDecoration(new SpacesItemDecoration(3, space, false));
        mGridView.setAdapter(gridAdapter);
        gridAdapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomerSearchData data = gridAdapter.getData().get(position);
                // Re-saves an entry that already came from history; storage decides how the
                // duplicate is handled, and the reload shows the result.
                AppDBService.saveSearchHistory(data);
                gridAdapter.setData(AppDBService.getSearchHistory());
                // 跳转页面
                ActivityUtil.launchCustomerInfoWithCar(getActivity(), data.carId, data.isSelfShop);
            }
        });
        gridAdapter.setData(AppDBService.getSearchHistory());
        // A vin argument takes precedence over a license argument; only the input text is set, and
        // this method starts no search.
        if (getArguments() != null) {
            if (getArguments().getString("vin") != null) {
                mEtSearchInput.setText(getArguments().getString("vin"));
            } else if (getArguments().getString("license") != null) {
                mEtSearchInput.setText(getArguments().getString("license"));
            }
        }
    }

    private void doSearch() {
        String searchText = mEtSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            searchText = "";
        }
        // 输入为已有vin或合法vin码时按vin新建车辆，否则按输入内容新建
        if ((!TextUtils.isEmpty(vin) && vin.equals(searchText)) || isValidVin(searchText)) {
            ActivityUtil.launchNewCarWithVin(getActivity(), searchText);
        } else {
            ActivityUtil.launchNewCarWithSearchOrPlate(getActivity(), searchText, true);
        }
    }

    /**
     * 是否是合法的Vin码
     */
    private boolean isValidVin(String value) {
        // Matches exactly 17 ASCII letters or digits in either case; anchors plus matches() reject
        // anything longer or shorter.
        String regex = "^[A-Za-z0-9]{17}$";
        return Pattern.compile(regex).matcher(value).matches();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result other than OK, or one without an intent, leaves the fields and the input
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (intent == null) {
            return;
        }
        // Both fields are overwritten on every OK result, so a missing extra resets that field to
        // null; license takes precedence over vin when filling the input.
        license = intent.getStringExtra("license");
        vin = intent.getStringExtra("vin");
        if (!TextUtils.isEmpty(license)) {
            mEtSearchInput.setText(license);
        } else if (!TextUtils.isEmpty(vin)) {
            mEtSearchInput.setText(vin);
        }
    }
}
