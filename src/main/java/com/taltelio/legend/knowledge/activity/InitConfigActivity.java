/*
 * Initial profile setup. The user picks a gender from two icon-and-label pairs and enters a
 * nickname, and both are sent to InitConfigPresenter from the action-bar button or from the
 * keyboard's done or enter key. The presenter prefills the nickname through showNickName, and
 * onSaveSuccess closes the screen with RESULT_OK. genderChosen and gender are the state shared by
 * the click handler and both submit paths.
 */
package com.taltelio.legend.knowledge.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.presenter.InitConfigPresenter;

public class InitConfigActivity extends BaseActivity<InitConfigPresenter>
    implements InitConfigPresenter.InitConfigView {

  @Bind(R.id.init_config_iv_man_icon)
  ImageView mManIcon;

  @Bind(R.id.init_config_iv_man_tv)
  TextView mManText;

  @Bind(R.id.init_config_iv_woman_icon)
  ImageView mWomanIcon;

  @Bind(R.id.init_config_iv_woman_tv)
  TextView mWomanText;

  @Bind(R.id.init_config_et_nickname)
  EditText mNicknameInput;

  /**
   * Stays false until a gender icon is tapped, so an untouched choice can be told apart from a
   * real one; gender alone cannot show this, since its default 0 equals the woman code.
   */
  private boolean genderChosen = false;

  private int gender;

  @Override
  protected InitConfigPresenter initPresenter() {
    return new InitConfigPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return 2131493135;
  }

  @OnClick({ R.id.activity_action_bar_right_btn, R.id.init_config_iv_man_icon,
      R.id.init_config_iv_woman_icon })
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.activity_action_bar_right_btn:
        mPresenter.submitUserInfo(mNicknameInput.getText().toString(), genderChosen, gender);
        break;
      case R.id.init_config_iv_man_icon:
        // Tapping an already selected icon does nothing. Otherwise the other pair is cleared and
        // this one selected, so at most one pair is ever selected. Example: tapping man then woman
        // leaves gender 0 and genderChosen true.
        if (!mManIcon.isSelected()) {
          mWomanIcon.setSelected(false);
          mWomanText.setSelected(false);
          mManIcon.setSelected(true);
          mManText.setSelected(true);
          genderChosen = true;
          gender = 1;
        }
        break;
      case R.id.init_config_iv_woman_icon:
        if (!mWomanIcon.isSelected()) {
          mManIcon.setSelected(false);
          mManText.setSelected(false);
          mWomanIcon.setSelected(true);
          mWomanText.setSelected(true);
          genderChosen = true;
          gender = 0;
        }
        break;
    }
  }

  @Override
  public void onSaveSuccess() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void showProgress() {
    JDProgress.Companion.show(thisActivity);
  }

  @Override
  public void dismiss() {
    JDProgress.Companion.dismiss(thisActivity);
  }

  /**
   * The action bar and the editor listener are set up only when the presenter delivers the
   * nickname. A non-empty name is prefilled with the cursor placed at its end.
   */
  @Override
  public void showNickName(String nickName) {
    initActionBar("初始化设置");
    if (!TextUtils.isEmpty(nickName)) {
      mNicknameInput.setText(nickName);
      mNicknameInput.setSelection(nickName.length());
    }
    mNicknameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          mPresenter.submitUserInfo(mNicknameInput.getText().toString(), genderChosen, gender);
        }
        // Returning false leaves the keyboard's default handling of the action in place.
        return false;
      }
    });
  }
}
