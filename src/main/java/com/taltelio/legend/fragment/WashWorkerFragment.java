package com.taltelio.legend.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.WashCar;
import com.taltelio.legend.presenter.WashWorkerPresenter;

import java.util.List;
import java.util.Locale;

/**
 * The wash order's workers, four to a page; a tap selects or leaves a worker. The host sets the
 * shop's workers with the default one (setWorkers) and reads the choice as joined ids and names.
 */
public class WashWorkerFragment extends BaseFragment<WashWorkerPresenter> implements WashWorkerPresenter.WashWorkerView {
    private static final int PAGE_SIZE = 4;

    private TextView countText;
    private ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wash_worker;
    }

    @Override
    protected WashWorkerPresenter initPresenter() {
        return new WashWorkerPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        countText = view.findViewById(R.id.wash_worker_count);
        pager = view.findViewById(R.id.wash_worker_pager);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The default worker (the order's shop manager) starts selected.
     */
    public void setWorkers(List<WashCar.WashCarChoose> workers, WashCar.WashCarChoose shopManager) {
        if (workers == null || mPresenter == null) {
            return;
        }
        mPresenter.setWorkers(workers);
        for (int i = 0; shopManager != null && i < workers.size(); i++) {
            if (workers.get(i).id == shopManager.id && !workers.get(i).isSelected) {
                mPresenter.toggleWorker(i);
            }
        }
    }

    /** The selected workers' ids, joined with commas. */
    public Object getSelectedWorker() {
        return mPresenter.joinSelectedIds();
    }

    public String getWorkerName() {
        return mPresenter.joinSelectedNames();
    }

    @Override
    public void showWorkers(final List<WashCar.WashCarChoose> workers, final int pageCount) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                LinearLayout row = new LinearLayout(container.getContext());
                for (int i = page * PAGE_SIZE; i < Math.min(workers.size(), (page + 1) * PAGE_SIZE); i++) {
                    final int position = i;
                    final TextView item = new TextView(container.getContext());
                    item.setText(workers.get(i).name);
                    item.setGravity(Gravity.CENTER);
                    item.setSelected(workers.get(i).isSelected);
                    item.setBackgroundResource(R.drawable.wash_worker_item_bg);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.toggleWorker(position);
                            item.setSelected(workers.get(position).isSelected);
                        }
                    });
                    row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                container.addView(row);
                return row;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void showSelectedCount(int selectedCount) {
        countText.setText(String.format(Locale.CHINA, "施工人员（已选%d人）", selectedCount));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismiss() {
    }
}
