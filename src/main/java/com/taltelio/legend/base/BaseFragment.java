package com.taltelio.legend.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment base of the Java screens, the fragment twin of BaseActivity: it shows getLayoutId(),
 * binds the views, and then either starts the presenter from initPresenter() with the host's
 * intent and the fragment's arguments or, without one, calls afterViews.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected static final String TAG = "BaseFragment";
    protected Activity thisActivity;
    protected BaseFragment thisFragment;
    protected LayoutInflater inflater;
    /** The fragment's root view. */
    protected View mView;
    /** The fragment's arguments. */
    protected Bundle mBundle;
    public T mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        thisActivity = getActivity();
        thisFragment = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        mBundle = getArguments();
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter == null) {
            afterViews(savedInstanceState);
        } else {
            // The presenter reads the host's extras and the fragment's arguments from one intent.
            Intent intent = new Intent(thisActivity.getIntent());
            if (mBundle != null) {
                intent.putExtras(mBundle);
            }
            mPresenter.setIntent(intent);
            mPresenter.mArgumentsBundle = mBundle;
            mPresenter.start(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unRegistrePresenter();
            mPresenter = null;
        }
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    /**
     * @return 派生类如需使用Presenter, 请重写该方法, 并返回对应的BasePresenter的实现类
     */
    protected T initPresenter() {
        return null;
    }

    protected void afterViews(Bundle savedInstanceState) {
    }
}
