/*
 * Hosts a car-type picker. initData puts a MainCarTypeFragment into the container with the
 * launching intent's extras, and wires a search box whose every edit is sent to CarTypePresenter.
 * The presenter answers through showSearchResults, which fills an overlay list, and tapping a row
 * hands that SearchCarType back to the presenter. setResultAndFinish lets the presenter close the
 * screen with RESULT_OK and a chosen intent. The back, clear and overlay-tap clicks all share one
 * onClick.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.SearchCarTypeAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.SearchCarType;
import com.taltelio.legend.fragment.MainCarTypeFragment;
import com.taltelio.legend.presenter.CarTypePresenter;

import java.util.List;

public class CarTypeActivity extends BaseActivity<CarTypePresenter> implements CarTypePresenter.CarTypeView{

    @Bind(R.id.car_type_input)
    EditText mSearchInput;
    @Bind(R.id.car_type_choose_layout)
    FrameLayout mSearchListLayout;
    @Bind(R.id.car_type_choose_list)
    ListView mSearchList;

    /**
     * Created in initData, so showSearchResults and the item click listener depend on initData
     * having run first.
     */
    private SearchCarTypeAdapter searchAdapter;

    private void initView() {
        Fragment fragment = new MainCarTypeFragment();
        // Passes the launching extras through unchanged, so the fragment sees the same arguments
        // this screen was started with.
        fragment.setArguments(mIntent.getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.car_type_container, fragment);
        ft.commit(); // 提交
    }

    @Override
    protected CarTypePresenter initPresenter() {
        return new CarTypePresenter(this);
    }

    @Override
    public void setResultAndFinish(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showSearchResults(List<SearchCarType> results) {
        // A null or empty list changes nothing: the overlay keeps its previous visibility and the
        // adapter keeps its previous items.
        if (results != null && results.size() > 0) {
            mSearchListLayout.setVisibility(View.VISIBLE);
            searchAdapter.setItems(results);
        }
    }

    @Override
    public void initData() {
        initView();
        searchAdapter =new SearchCarTypeAdapter();
        mSearchList.setAdapter(searchAdapter);

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear button's setText(""), so the
                // presenter also receives the empty query.
                mPresenter.onSearchTextChanged(editable);
            }
        });
        mSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes straight into the adapter's current item list.
                SearchCarType searchCarType = searchAdapter.getItems().get(i);
                mPresenter.returnSelectedCarType(searchCarType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning RESULT_OK ends this screen too, passing its data on unchanged.
        // Any other result code leaves this screen open, and requestCode is not checked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick({R.id.car_type_back, R.id.car_type_clear, R.id.car_type_choose_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_type_back:
                popLastActivity();
                break;
            case R.id.car_type_clear:
                // Clearing the text fires afterTextChanged, which is how the presenter learns that
                // the query is now empty.
                mSearchInput.setText("");
                break;
            case R.id.car_type_choose_layout:
                // Tapping the overlay only hides it; the search text and the list items stay as
                // they were.
                mSearchListLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_type;
    }

    /**
     * Left empty, so this screen shows no progress indicator for presenter work.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {
    }
}
