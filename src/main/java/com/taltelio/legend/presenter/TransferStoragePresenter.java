/*
 * Turns a list of selected service items, passed in through the launching intent, into a batch
 * goods-insert request. It also loads suppliers and tracks one chosen supplier. start must run
 * before calculateTotal or submitTransfer, since both iterate selectedItems and only start assigns
 * it. selectSupplier keeps supplierName and supplierId on the presenter for the view to read.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.GoodsBO;
import com.taltelio.legend.entity.Supplier;
import com.taltelio.legend.entity.WareHouse;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.FastOrderApi;
import com.taltelio.legend.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferStoragePresenter extends BasePresenter<TransferStoragePresenter.TransferStorageView> {

	/**
	 * Assigned in start from the "list" intent extra and null until then.
	 */
	public ArrayList<FastOrderServices.FastOrderServicesItem> selectedItems;
	public String supplierName;
	public int supplierId;

	public void loadSuppliers() {
		Net.createService(FastOrderApi.class).getSupplierList()
			.compose(initProgressDialogObservable())
			.subscribe(new TQSubscriber<List<Supplier>>() {
				@Override
				public void onResult(Result<List<Supplier>> listBaseEntity) {
					mView.showSuppliers(listBaseEntity.data);
				}
			});
	}

	public String calculateTotal() {
		double total = 0;
		// Sums price times quantity for each item. For example, 12.5 × 2 plus 3 × 1 gives 28.0,
		// returned as "28.00", and an empty list gives "0.00".
		for (FastOrderServices.FastOrderServicesItem item : selectedItems) {
			total += item.soldPrice * item.number.doubleValue();
		}
		return String.format(Locale.CHINA, "%.2f", total);
	}

	public void submitTransfer() {
		WareHouse warehouse = new WareHouse();
		List<GoodsBO> list = new ArrayList<>();
		// Builds one GoodsBO per selected item, sending soldPrice as purchasePrice and taking the
		// supplier id from each item rather than from the supplierId field.
		for (FastOrderServices.FastOrderServicesItem item : selectedItems) {
			GoodsBO goods = new GoodsBO();
			goods.goodsCount = item.number;
			goods.goodsId = item.id;
			goods.purchasePrice = item.soldPrice;
			goods.supplierId = item.supplierId;
			list.add(goods);
		}
		warehouse.goodsBOList = list;
		Net.createService(FastOrderApi.class).batchInsertGoods(warehouse)
			.compose(initProgressDialogObservable())
			.subscribe(new TQSubscriber<Boolean>() {
				@Override
				public void onResult(Result<Boolean> booleanBaseEntity) {
					// The toast and the success callback run only when the server returns true, so
					// false leaves the screen as it is.
					if (booleanBaseEntity.data) {
						AppUtil.showToast("入库成功");
						mView.onTransferSuccess();
					}
				}
			});
	}

	public void selectSupplier(List<Supplier> suppliers, Supplier selected) {
		// Clearing every flag first leaves at most one supplier flagged afterwards.
		for (Supplier supplier : suppliers) {
			supplier.isSelected = false;
		}
		if (selected.isSelected) {
			selected.isSelected = false;
			supplierName = "供应商";
		} else {
			selected.isSelected = true;
			supplierName = selected.supplierName;
			supplierId = selected.id;
		}
	}

	@Override
	public void start(Bundle savedInstanceState) {
		Serializable list = mIntent.getSerializableExtra("list");
		WarnUtil.check(list);
		selectedItems = (ArrayList<FastOrderServices.FastOrderServicesItem>) list;
		mView.initView();
	}

	public TransferStoragePresenter(TransferStorageView view) {
		super(view);
	}

	public interface TransferStorageView extends BaseView {
		void initView();

		void showSuppliers(List<Supplier> suppliers);

		void onTransferSuccess();
	}
}
