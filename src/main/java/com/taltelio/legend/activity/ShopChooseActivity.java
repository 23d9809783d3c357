/*
 * Lets the user pick one shop from a list and hands the choice back to the caller. initView builds
 * the adapter, wires single selection on item taps and asks the presenter for shops, which arrive
 * through showShops; showProgress and dismiss show and hide a progress overlay around that
 * request. The confirm button's onClick returns the chosen shop id as RESULT_OK together with the
 * account, password and password length read from mIntent, then finishes.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Shop;
import com.taltelio.legend.presenter.ShopChoosePresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class ShopChooseActivity extends BaseActivity<ShopChoosePresenter> implements ShopChoosePresenter.ShopChooseView {
    @Bind(R.id.list)
    ListRecyclerView mListView;

    private ShopChooseAapter adapter;
    /**
     * Null until an item is tapped, and onClick treats null as "no shop chosen". It is reassigned
     * on every tap, even when the tapped shop is already selected.
     */
    private Integer selectedShopId;

    @Override
    public void showShops(List<Shop> shops) {
        adapter.setData(shops);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected ShopChoosePresenter initPresenter() {
        return new ShopChoosePresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("门店选择");
        showLeftBtn();
        adapter = new ShopChooseAapter();
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes adapter.getData(), so taps are only expected after
                // showShops has supplied the list.
                Shop shop = adapter.getData().get(position);
                selectedShopId = shop.shopId;
                // Tapping an unselected shop clears every isSelected flag and then sets only this
                // one; tapping the already selected shop leaves the flags unchanged.
                // notifyDataSetChanged redraws all rows, so the previously selected row's icon
                // changes as well.
                if (!shop.isSelected) {
                    for (Shop shop1 : adapter.getData()) {
                        shop1.isSelected = false;
                    }
                    shop.isSelected = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        mPresenter.getShopList();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return 2131492941;
    }


    @OnClick(R.id.login)
    void onClick() {
        // With nothing chosen, a toast is shown and the screen stays open.
        if (selectedShopId == null) {
            AppUtil.showToast("请选择门店后再确认");
        } else {
            Intent i = new Intent();
            i.putExtra("shopId", selectedShopId);
            i.putExtra("account", mIntent.getStringExtra("account"));
            i.putExtra("password", mIntent.getStringExtra("password"));
            // If the launching intent has no password length, 0 is passed on.
            i.putExtra("passwordlength", mIntent.getIntExtra("passwordlength", 0));
            setResult(RESULT_OK, i);
            finish();
        }
    }

    static public class ShopChooseAapter extends BaseRecyclerListAdapter<Shop, ShopChooseAapter.ViewHolder> {

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position) {
            Shop shop = dataList.get(position);
            // The row icon follows the shop's isSelected flag, which the item click listener
            // updates.
            holder.mImageView.setImageResource(shop.isSelected ? 2131231296 : 2131231260);
            holder.mShopName.setText(shop.shopName);
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            // The row is inflated against parent with attachToRoot false, so it takes its layout
            // params from the RecyclerView, and the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493334, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.imageView)
            ImageView mImageView;
            @Bind(R.id.shopName)
            TextView mShopName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills mImageView and mShopName from this row before onBindItemViewHolder uses
                // them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
