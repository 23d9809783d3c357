package com.taltelio.legend.business.base;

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

/**
 * Fragment base of the Kotlin-layer screens, the fragment twin of BaseActivity: it shows
 * getLayoutId(), creates the presenter with the host's intent (plus its arguments), calls afterViews, then starts the
 * presenter.
 */
public abstract class BaseFragment<P extends BasePresenter, VM extends BaseViewModel> extends Fragment {
    protected Activity thisActivity;
    protected P presenter;
    /** The root view, as the screens read it (layoutView?.findViewById). */
    protected View layoutView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        thisActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        layoutView = inflater.inflate(getLayoutId(), container, false);
        return layoutView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = initPresenter();
        if (presenter != null && thisActivity != null) {
            // The presenter reads the host's extras and the fragment's arguments from one intent.
            Intent intent = new Intent(thisActivity.getIntent());
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            presenter.setIntent(intent);
        }
        afterViews();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unRegisterPresenter();
        }
    }

    public Activity getThisActivity() {
        return thisActivity;
    }

    protected abstract int getLayoutId();

    protected P initPresenter() {
        return null;
    }

    protected void afterViews() {
    }
}
