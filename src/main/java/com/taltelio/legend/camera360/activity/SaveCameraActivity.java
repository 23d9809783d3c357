/*
 * Lets the user rename a camera and pick exactly one group for it, then hands the edited camera to
 * the presenter to save. The camera arrives as the serializable extra "sn", and its name prefills
 * the text field. The presenter later delivers the groups through showTabs, which shows them in a
 * four-column grid with the camera's current group preselected. Typing and tapping a group both
 * call updateSaveButton, so saving is enabled only with a non-empty name and a selected group.
 * onDeviceSaved returns the saved camera to the caller, posts a reload event and finishes.
 */
package com.taltelio.legend.camera360.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.JDTab;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.Camera360Presenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.viewbinder.CameraGroupViewBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class SaveCameraActivity extends BaseActivity<Camera360Presenter> implements Camera360Presenter.CameraView {

    @Bind(R.id.cameraGroupList)
    RecyclerView cameraGroupList;

    @Bind(R.id.edtCameraName)
    EditText edtCameraName;
    @Bind(R.id.tvNumHint)
    TextView tvNumHint;
    @Bind(R.id.btnSave)
    Button btnSave;

    @Override
    protected Camera360Presenter initPresenter() {
        return new Camera360Presenter(this);
    }

    @Override
    protected void initActionBar() {
        super.initCameraActionBar("摄像机名称及分组");
        edtCameraName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length against 16, for example "abc" gives 3/16; this code only
                // displays the count and does not cut the text.
                tvNumHint.setText(s.toString().length() + "/" + 16);
                updateSaveButton();
            }
        });

        // The extra may be absent, and an empty custom name is not copied into the field.
        VideoMonitorItem item = (VideoMonitorItem) getIntent().getSerializableExtra("sn");
        if (item != null) {
            if (!TextUtils.isEmpty(item.getCustomName())) {
                // Setting the text fires the watcher above, so the counter updates at once; saving
                // stays off because no adapter exists yet.
                edtCameraName.setText(item.getCustomName());
            }
        }

        cameraGroupList.setLayoutManager(new GridLayoutManager(this, 4));
        // The button stays disabled until showTabs installs the groups and updateSaveButton finds
        // a selected one.
        btnSave.setEnabled(false);
    }

    // Saving needs both a camera name and a selected group.
    private void updateSaveButton() {
        // Starts from the name check, then clears the flag when there is no adapter yet or when no
        // tab is marked selected.
        boolean b = !TextUtils.isEmpty(edtCameraName.getText().toString());
        MultiTypeAdapter adapter = (MultiTypeAdapter) cameraGroupList.getAdapter();
        if (adapter != null) {
            // The cast holds because showTabs registers and sets only JDTab items.
            List<JDTab> items = (List<JDTab>) adapter.getItems();
            JDTab tab = null;
            for (JDTab item : items) {
                if (item.getSelect()) {
                    tab = item;
                    break;
                }
            }
            if (tab == null) b = false;
        } else {
            b = false;
        }
        btnSave.setEnabled(b);
    }

    @Override
    public void initView() {
        initActionBar();
    }

    @OnClick(R.id.btnSave)
    void onClick() {
        // The name is not trimmed, so a name made only of spaces passes this check.
        String cameraName = edtCameraName.getText().toString();
        if (TextUtils.isEmpty(cameraName)) {
            AppUtil.showToast("请输入摄像机名称");
            return;
        }

        // A disabled button gets no clicks, and updateSaveButton enables it only after showTabs
        // has set an adapter, so the adapter is present here.
        MultiTypeAdapter adapter = (MultiTypeAdapter) cameraGroupList.getAdapter();
        List<JDTab> items = (List<JDTab>) adapter.getItems();
        JDTab tab = null;
        for (JDTab item : items) {
            if (item.getSelect()) {
                tab = item;
                break;
            }
        }
        if (tab == null) {
            AppUtil.showToast("请选择分组");
            return;
        }
        // This is the same extra read in initActionBar; its name and group id are overwritten
        // before it goes to the presenter.
        VideoMonitorItem device = (VideoMonitorItem) getIntent().getSerializableExtra("sn");
        device.setCustomName(cameraName);
        device.setBindingGroup(tab.getId());
        mPresenter.saveDevice(device);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showTabs(List<JDTab> list) {
        VideoMonitorItem item = (VideoMonitorItem) getIntent().getSerializableExtra("sn");
        // Preselect the group the camera is already bound to.
        if (!TextUtils.isEmpty(item.getId() + "") && !"-1".equals(item.getId() + "")) {
            // Runs only when the camera id is not -1. For example, a camera bound to group 3 gets
            // the tab with id 3 selected, and only the first match is marked.
            for (JDTab jdTab : list) {
                if (jdTab.getId() == item.getBindingGroup()) {
                    jdTab.setSelect(true);
                    break;
                }
            }
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        cameraGroupList.setAdapter(adapter);
        // A tapped group becomes the only selected one, because every tab is compared by id with
        // the tapped tab and all others are cleared.
        adapter.register(JDTab.class, new CameraGroupViewBinder(new Function1<JDTab, Unit>() {
            @Override
            public Unit invoke(JDTab jdTab) {
                List<JDTab> tabs = (List<JDTab>) adapter.getItems();
                for (JDTab tab : tabs) {
                    if (tab.getId() == jdTab.getId()) {
                        tab.setSelect(true);
                    } else {
                        tab.setSelect(false);
                    }
                }
                // Rebinding every row also redraws the previously selected tab, and the save
                // button is then checked again.
                adapter.notifyDataSetChanged();
                updateSaveButton();
                return null;
            }
        }));

        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // Covers a prefilled name together with a preselected group, which allows saving without
        // any user action.
        updateSaveButton();
    }

    @Override
    public void onDeviceSaved(VideoMonitorItem device) {
        AppUtil.showToast("保存成功!");
        Intent data = new Intent();
        // The saved camera goes back under the same "sn" key that SetCameraActivity reads in
        // onActivityResult.
        data.putExtra("sn", device);
        setResult(RESULT_OK, data);
        EventBus.getDefault().post("loadCameraList");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camera_save;
    }
}
