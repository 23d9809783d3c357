/*
 * Screen for asking that this phone be bound to a staff account. initView passes the account,
 * hashed password and shop id from the launching intent to the presenter. The presenter answers
 * through showEquipInfo, which fills the staff details, picks the button state from the apply
 * status and keeps the shop and user ids. The login button then sends those ids back through
 * applyInspection, and onApplySuccess switches to the pending state. Every exit path sets
 * RESULT_OK before finishing.
 */
package com.taltelio.legend.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.EquipInfo;
import com.taltelio.legend.presenter.InspectionUserPresenter;

import java.util.Locale;

public class InspectionUserActivity extends BaseActivity<InspectionUserPresenter> implements InspectionUserPresenter.InspectionUserView {
    @Bind(R.id.img_head)
    CircleImageView mCircleImageView;

    @Bind(R.id.tv_name)
    TextView mNameText;

    @Bind(R.id.tv_jurisdiction)
    TextView mJurisdictionText;

    @Bind(R.id.tv_device)
    TextView mDeviceText;

    @Bind(R.id.btn_login)
    Button mLoginBtn;

    @Bind(R.id.btn_cancel)
    Button mCancelBtn;

    @Bind(R.id.ll_info)
    LinearLayout mInfoLayout;

    @Bind(R.id.ll_failure_cause)
    LinearLayout mFailLayout;

    @Bind(R.id.ll_btn)
    LinearLayout mBtnLayout;

    /**
     * Both ids stay 0 until showEquipInfo stores the values from the loaded record;
     * applyInspection receives whatever they hold when login is pressed.
     */
    private int shopId;
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_user;
    }

    @Override
    protected InspectionUserPresenter initPresenter() {
        return new InspectionUserPresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("");
        showLeftBtn();
        // The action bar back button leaves with RESULT_OK, the same as cancel and the hardware
        // back key.
        actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // getIntExtra falls back to 0 when the launching intent carries no shopId.
        mPresenter.loadEquipInfo(mIntent.getStringExtra("account"), mIntent.getStringExtra("md5password"), mIntent.getIntExtra("shopId", 0));
        // Build.BRAND and Build.MODEL are joined with no separator after the device label.
        mDeviceText.setText(String.format(Locale.CHINA, "设备:%1$s%2$s", Build.BRAND, Build.MODEL));
        // The same default head image serves as both placeholder and error image, so a missing or
        // failed photo looks the same.
        mCircleImageView.setDefaultImageResId(R.drawable.img_default_user_head);
        mCircleImageView.setErrorImageResId(R.drawable.img_default_user_head);
    }

    @OnClick({R.id.btn_login, R.id.btn_cancel})
    void onClick(View view) {
        // Both buttons share this handler, so the view id decides between leaving and applying.
        switch (view.getId()) {
            case R.id.btn_cancel:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_login:
                mPresenter.applyInspection(shopId, userId);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is read from the event; the event still reaches super after finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEquipInfo(EquipInfo equipInfo) {
        // Status 2 hides the info block, shows the failure cause and relabels login as a reapply
        // button. Status 0 hides login and turns cancel into a disabled pending notice. Any other
        // value leaves the layout's default state.
        switch (equipInfo.applyStatus) {
            case 2:
                mInfoLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                mLoginBtn.setText("再次发起申请");
                break;
            case 0:
                mLoginBtn.setVisibility(View.GONE);
                mCancelBtn.setEnabled(false);
                mCancelBtn.setText("此手机正在申请绑定中,请联系管理员开通");
                break;
        }
        // The button row is shown for every status, after the switch has set each button's state.
        mBtnLayout.setVisibility(View.VISIBLE);
        mNameText.setText(String.format(Locale.CHINA, "员工:%s", equipInfo.userName));
        mJurisdictionText.setText(String.format(Locale.CHINA, "App权限:%s", equipInfo.roleName));
        mCircleImageView.loadImage(equipInfo.userPhotoUrl, this);
        // These ids feed applyInspection when login is pressed.
        shopId = equipInfo.shopId;
        userId = equipInfo.userId;
    }

    @Override
    public void onApplySuccess() {
        // Puts the screen in the same pending state as apply status 0, without reloading the
        // record.
        mLoginBtn.setVisibility(View.GONE);
        mCancelBtn.setEnabled(false);
        mCancelBtn.setText("此手机正在申请绑定中,请联系管理员开通");
    }

    /**
     * The presenter's progress hooks are no-ops here, so loading shows no indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismiss() {

    }
}
