/*
 * Base class for the app's activities, running a fixed start-up order in onCreate: read the
 * privacy flag, send restricted users away from blocked pages, set the layout from getLayoutId,
 * bind views, then start a presenter from initPresenter or else call afterViews. The same flag
 * gates the Umeng and Jpush calls in onResume and onPause, and the connectivity receiver
 * registered at the end of onCreate and unregistered in onDestroy. The back key, the action bar
 * left button and the camera toolbar close button all go to popLastActivity. Runtime permission
 * requests report through a single PermissionListener field.
 */
package com.taltelio.legend.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.kernal.smartvision.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.business.view.IconFontTextView;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.interfaces.PermissionListener;
import com.taltelio.legend.libraries.jpush.Jpush;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.receiver.NetworkReceiver;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.TaiJiButton;

import java.util.ArrayList;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

	/**
	 * Simple name of the runtime subclass, not of BaseActivity.
	 */
	protected final String TAG = getClass().getSimpleName();

	protected ActionBar actionBar;
	protected LayoutInflater inflater;
	/**
	 * Set to this in onCreate; used as the Context for toasts, dialogs and permission checks, and
	 * its instanceof test in popLastActivity sees the real subclass.
	 */
	public BaseActivity thisActivity;
	protected Intent mIntent;
	/**
	 * actionBar
	 */
	protected TextView actionBarLeftText;
	protected ImageView actionBarLeftBtn;
	protected TextView actionBarRightBtn;
	protected TaiJiButton actionBarMiddleBtn;
	protected TextView actionBarTitle;
	protected ImageView actionBarRightImg;
	protected ImageView actionBarRightRemind;
	protected ImageView toolbarCameraLeftView;
	protected IconFontTextView toolbarCameraRightView;

	/**
	 * Time of the last first back press on MainActivity; starting at 0 makes the first press
	 * always fall outside the 2000 ms window.
	 */
	private long exitTime;
	private NetworkReceiver mReceiver = null;
	public boolean mNotAgreePrivacy = true;// 未同意隐私政策时，不调用umeng和jpush，不注册网络监听
	// 需要判断权限时用到
	private static final int PERMISSION_REQUESTCODE = 100;
	/**
	 * Holds only the listener from the latest requestPermission call; a second request before the
	 * first is answered replaces it.
	 */
	protected PermissionListener permissionListener;

	/**
	 * Non-null only when initPresenter returns a presenter, which then runs start-up instead of
	 * afterViews and is released in onDestroy.
	 */
	public T mPresenter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		inflater = LayoutInflater.from(this);
		mIntent = getIntent();
		// Takes SpUtil.isPrivacyStatementShown's result as is; it must be set before
		// onAddNetworkReceiver at the end of onCreate reads it.
		mNotAgreePrivacy = SpUtil.isPrivacyStatementShown(); // 是否未同意隐私协议
		// 受限用户打开受限页面时跳转升级页并关闭当前页
		if(SpUtil.isRestrictedUser()){
			String permissionView = SpUtil.getPermissionView();
			// Matching is a substring test on the class's simple name: with a stored value
			// "FooActivity,BarActivity", a FooActivity opens the upgrade page and closes itself.
			if(!TextUtils.isEmpty(permissionView) && permissionView.trim().contains(thisActivity.getClass().getSimpleName())){
				ActivityUtil.launchUpGrade(thisActivity);
				this.finish();
				// Returning here skips layout, presenter and receiver setup; onDestroy still
				// copes, since it checks the presenter and receiver for null.
				return;
			}
		}
		// A subclass returning 0 gets no content view, no view binding, and neither presenter
		// start nor afterViews.
		if (0 != getLayoutId()) {
			setContentView(getLayoutId());
			ButterKnife.bind(this);
			mPresenter = initPresenter();
			if(mPresenter == null) {
				afterViews(savedInstanceState);
			}else{
				// The intent is given to the presenter before start so start can read its extras.
				mPresenter.setIntent(mIntent);
				mPresenter.start(savedInstanceState);
			}
		}
		onAddNetworkReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mPresenter != null) {
			mPresenter.unRegistrePresenter();
			mPresenter = null;
		}
		// Non-null only when onAddNetworkReceiver registered it, which the privacy flag can
		// prevent.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		// 销毁之前保证隐掉dialog
		JDProgress.Companion.dismiss(thisActivity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key press is consumed here, so the default back handling never runs; closing
		// always goes through popLastActivity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			popLastActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mNotAgreePrivacy) {
			return;
		}
		Umeng.onPause(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		if (requestCode == PERMISSION_REQUESTCODE) {
			// An empty result array, as Android delivers for a cancelled request, calls neither
			// onSuccess nor onDenied.
			if (grantResults.length > 0) {
				ArrayList<String> unPermissions = new ArrayList<>();
				for(int i = 0; i < grantResults.length; i++){
					int result = grantResults[i];
					String permission = permissions[i];
					// Example: permissions [CAMERA, STORAGE] with results [GRANTED, DENIED] give
					// onDenied with [STORAGE]; all granted gives onSuccess.
					if(result != PackageManager.PERMISSION_GRANTED){
						unPermissions.add(permission);
					}
				}
				if(unPermissions.isEmpty()) {
					if(permissionListener != null) {
						permissionListener.onSuccess();
					}
				}else{
					if(permissionListener != null) {
						permissionListener.onDenied(unPermissions);
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mNotAgreePrivacy) {
			return;
		}
		Umeng.onResume(this);
		Jpush.onResume(this);
		// Prints the push state and registration id to standard output on each resume.
		System.out.println(">>>>>BaseActivity, JPush isPushStopped: " + JPushInterface.isPushStopped(thisActivity));
		System.out.println(">>>>>BaseActivity, JPush registrationId: " + JPushInterface.getRegistrationID(this));
	}

	/**
	 * 点击左上角返回按钮
	 */
	protected void initActionBar() {
		initActionBar(null);
	}

	protected void initActionBar(String title) {
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Hides the standard home, logo and up elements and shows only the custom layout,
			// whose views are then looked up into the action bar fields. With no support action
			// bar those fields stay null, so refreshActionBar, showLeftBtn and setRightImage
			// depend on this having found one.
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setHomeButtonEnabled(false);
			actionBar.setIcon(null);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(2131492894);
			actionBarTitle = (TextView) findViewById(R.id.actionbar_title);
			actionBarMiddleBtn = (TaiJiButton) findViewById(R.id.actionbar_middle_btn);
			actionBarLeftText = (TextView) findViewById(R.id.actionbar_left_text);
			actionBarLeftBtn = (ImageView) findViewById(R.id.actionbar_left_btn);
			actionBarRightBtn = (TextView) findViewById(R.id.actionbar_right_btn);
			actionBarRightImg = (ImageView) findViewById(R.id.actionbar_right_img);
			actionBarRightRemind = (ImageView) findViewById(2131296308);
			// A null or empty title keeps the layout's own text.
			if (!TextUtils.isEmpty(title)) {
				actionBarTitle.setText(title);
			}
			actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popLastActivity();
				}
			});
		}
	}


	protected void initCameraActionBar(String title){
		initCameraActionBar(title, null);
	}

	protected void initCameraActionBar(String title, Drawable drawable){
		// Needs the content layout to contain the toolbar views; the right view is only looked up
		// and shown when a drawable is passed, and setCompoundDrawables uses the bounds already
		// set on it.
		toolbarCameraLeftView = (ImageView) findViewById(R.id.toolbarLeftView);
		//点击关闭
		toolbarCameraLeftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popLastActivity();
			}
		});
		TextView toolbarTitleView = (TextView) findViewById(R.id.toolbarTitle);
		toolbarTitleView.setText(title);
		// 右侧按钮
		if(drawable != null) {
			toolbarCameraRightView = (IconFontTextView) findViewById(R.id.toolbarRightView);
			toolbarCameraRightView.setCompoundDrawables(null, null, drawable, null);
			toolbarCameraRightView.setVisibility(View.VISIBLE);// 显示右侧按钮
		}
	}

	/**
	 * Needs initActionBar to have set actionBarTitle first.
	 */
	public void refreshActionBar(String title) {
		actionBarTitle.setText(title);
	}
	
	public void popView() {
		thisActivity.finish();
		// The closing animation is applied right after finish so it replaces the default
		// transition.
		overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
		
	}
	
	public void popLastActivity() {
		if (thisActivity instanceof MainActivity) {
			// Example: a first press at 10000 ms shows the toast and stores 10000; a second press
			// at 11500 finishes this and all other activities; one at 12500 would toast again and
			// restart the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				AppUtil.showToast(thisActivity, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				thisActivity.finish();
				MyApplicationLike.finishAllActivities();
			}
		} else {
			// An activity opened from a push, with extra "is_from_push" true, returns to
			// MainActivity instead of only closing.
			if (getIntent().getBooleanExtra("is_from_push", false)) {
				backToMainActivity();
			} else {
				popView();
			}
		}
	}
	
	protected void backToMainActivity() {
		Intent intent = new Intent(thisActivity, MainActivity.class);
		// With CLEAR_TOP, an existing MainActivity in the task has the activities above it closed
		// and comes to the front; this activity then finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		popView();
	}
	
	/**
	 * Does nothing by default; subclasses without a presenter override it for setup after views
	 * are bound.
	 */
	protected void afterViews(Bundle savedInstanceState) {
		
	}

	protected abstract int getLayoutId();
	
	/**
	 * Has an effect only once initActionBar has found the right image view.
	 */
	protected void setRightImage(int redId) {
		if(actionBarRightImg != null) {
			actionBarRightImg.setVisibility(View.VISIBLE);
			actionBarRightImg.setImageResource(redId);
		}
	}
	
	public void setActionBarColor(String color) {
		// Applies only on API 21 and up and only after initActionBar set actionBar; the string
		// must be one Color.parseColor accepts, such as "#FF8800", or it throws
		// IllegalArgumentException.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if(actionBar != null) {
				actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.parseColor(color));
			}
		}
	}

	/**
	 * @return 派生类如需使用Presenter, 请重写该方法, 并返回对应的BasePresenter的实现类
	 */
	protected T initPresenter() {
		return null;
	};

	/**
	 * Requires initActionBar to have set actionBarLeftBtn.
	 */
	protected void showLeftBtn(){
		actionBarLeftBtn.setVisibility(View.VISIBLE);
	}

	protected void requestPermission(ArrayList<String> permissions, PermissionListener listener) {
		this.permissionListener = listener;
		//removing already granted permissions
		ArrayList<String> nopermissions = new ArrayList<>();
		for(String permission : permissions){
			if(ContextCompat.checkSelfPermission(thisActivity, permission) != PackageManager.PERMISSION_GRANTED){
				nopermissions.add(permission);
			}
		}
		// When all are already granted the listener runs at once with no system prompt; otherwise
		// the answer arrives later in onRequestPermissionsResult.
		if(nopermissions.isEmpty()){
			if(this.permissionListener != null) {
				this.permissionListener.onSuccess();
			}
		}else {
			ActivityCompat.requestPermissions(thisActivity, nopermissions.toArray(new String[0]), PERMISSION_REQUESTCODE);
		}
	}

	private void onAddNetworkReceiver() {
		if (mNotAgreePrivacy) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		// Connectivity change broadcasts go to NetworkReceiver; onDestroy unregisters it when it
		// was set.
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mReceiver = new NetworkReceiver();
		registerReceiver(mReceiver, filter);
	}

	public void showBackDialog(String content) {
		// Confirming the dialog takes the same exit path as the back key.
		AppUtil.showConfirmDialog(thisActivity, content, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				popLastActivity();
			}
		});
	}

}
