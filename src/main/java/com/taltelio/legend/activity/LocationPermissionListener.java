/*
 * Receives the result of the location permission request that MainActivity makes. On success it
 * asks the activity's presenter to check appointments, and it ignores a denial.
 */
package com.taltelio.legend.activity;

import com.taltelio.legend.common.interfaces.PermissionListener;
import com.taltelio.legend.presenter.MainPresenter;

import java.util.List;

class LocationPermissionListener implements PermissionListener {
    final MainActivity activity;

    LocationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> arrayList) {
    }

    @Override
    public void onSuccess() {
        ((MainPresenter) this.activity.mPresenter).checkAppointments();
    }
}
