/*
 * Hosts the main screen. A bottom radio group of five tabs swaps fragments in one container, and
 * the action bar's title, middle switch, right button and right image are set again for each tab.
 * The presenter drives the screen through the MainView callbacks: showUser picks the role from the
 * user's first role and builds that role's legend fragment through showLegendTab, and only then
 * installs the tab listener, which relies on legendFragment already being set. Fragments are
 * created lazily, tagged from FRAGMENT_TAGS, and swapped by hiding currentFragment and showing the
 * new one in a single transaction. Activities sent by the server add a floating button with a
 * paged popup, and onResume re-runs the login, expiration and location-permission checks.
 */
package com.taltelio.legend.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jd.sentry.SentryTimeWatcher;
import com.jd.sentry.annotation.StartupMainActivity;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig;
import com.weltetia.common.jdreactFramework.preload.JDReactPreloadInstanceManager;
import com.taltelio.legend.Constants;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.ActivityVO;
import com.taltelio.legend.business.model.ActivitysVO;
import com.taltelio.legend.business.model.ExpirationReminder;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.ActivityJumpUtil;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.IconEntity;
import com.taltelio.legend.fragment.BossLegendFragment;
import com.taltelio.legend.fragment.EngineerLegendFragment;
import com.taltelio.legend.fragment.JointFragment;
import com.taltelio.legend.fragment.KnowledgeFragment;
import com.taltelio.legend.fragment.PersonalFragment;
import com.taltelio.legend.fragment.PhoneBookFragment;
import com.taltelio.legend.fragment.ReceptionLegendFragment;
import com.taltelio.legend.fragment.TopNewsFragment;
import com.taltelio.legend.knowledge.view.IndicatorView;
import com.taltelio.legend.presenter.MainPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.util.TrackUtil;
import com.taltelio.legend.view.ExpirationReminderDialog;
import com.taltelio.legend.view.TaiJiButton;
import com.taltelio.legend.view.WrapContentHeightViewPager;
import com.obnefen.privacy_dialog.dialog.TextTip2Dialog;
import com.obnefen.privacy_dialog.utils.PermissionCheckUtils;

import java.util.ArrayList;
import java.util.List;

@StartupMainActivity
public class MainActivity extends BaseActivity<MainPresenter> implements MainPresenter.MainView {
    /**
     * Tags for fragments added to the tab container, by index: 0 top news, 1 joint or phone book
     * (both share it), 2 knowledge, 3 personal, 4 boss legend, 5 engineer legend and 6 reception
     * legend.
     */
    private static final String[] FRAGMENT_TAGS = {"MessageFragment", "JointFragment", "KonwledgeFragment", "PersonalFragment", "BossLegendFragment", "EngineerLegendFragment", "ReceptionLegendFragment"};
    @Bind(R.id.main_tab_top)
    RadioButton mMainTabTop;
    @Bind(R.id.main_tab_joint)
    RadioButton mMainTabJoint;
    @Bind(R.id.main_tab_legend)
    RadioButton mMainTabLegend;
    @Bind(R.id.main_tab_know)
    RadioButton mMainTabKnow;
    @Bind(R.id.main_tab_profile_center)
    RadioButton mMainTabProfileCenter;
    @Bind(R.id.tab_group)
    RadioGroup mTabGroup;
    @Bind(R.id.main_activity_btn)
    ImageView mMainActivityBtn;
    private TopNewsFragment topNewsFragment;
    private JointFragment jointFragment;
    private PhoneBookFragment phoneBookFragment;
    private KnowledgeFragment knowledgeFragment;
    private PersonalFragment personalFragment;
    /**
     * Holds whichever of the three role fragments showLegendTab chose last. The legend tab shows
     * this fragment without creating anything.
     */
    private BaseFragment legendFragment;
    private BossLegendFragment bossLegendFragment;
    private EngineerLegendFragment engineerLegendFragment;
    private ReceptionLegendFragment receptionLegendFragment;
    /**
     * Set from the server's isShake flag. When true, the activity button rotates while it is
     * visible and stops while its popup is open.
     */
    private boolean shakeEnabled = false;
    /**
     * Last state of the action bar's middle switch, applied again to the boss fragment each time
     * the legend tab is selected.
     */
    private boolean bossSwitchOpen = true;
    /**
     * True only while the engineer legend is active. Together with the technician flag, it makes
     * the joint tab show JointFragment instead of PhoneBookFragment.
     */
    private boolean engineerLegendShown = false;
    /**
     * The fragment now visible in the container. Every switch hides it first, and showLegendTab
     * sets it before the tab listener exists.
     */
    private BaseFragment currentFragment;
    /**
     * Set in showUser when the first role's permission is 1, and in RoleCheckedChangeListener from
     * the role name. It gates the video monitor flag on the personal tab.
     */
    boolean isBoss = false;
    /**
     * Package-private so that RoleSwitchClickListener can build it once and the role listeners can
     * dismiss it.
     */
    PopupWindow rolePopup;
    private PopupWindow activityPopup;
    private WrapContentHeightViewPager activityPager;
    private IndicatorView indicatorView;
    private WrapContentHeightViewPager.WrapContentHeightAdapter activityAdapter;
    private RotateAnimation shakeAnimation;
    /**
     * True only after showActivities accepts a non-empty list that has an icon URL. The tab
     * listener shows the activity button only while this is true.
     */
    private boolean hasActivities;
    private List<ActivityVO> activityList;
    /**
     * A value of 1 selects the boss legend, 3 the engineer legend and any other value the
     * reception legend; 2 also switches the legend tab's right image to messages. showUser and
     * RoleCheckedChangeListener write it before calling showLegendTab.
     */
    int rolePermission;
    private ExpirationReminderDialog expirationReminderDialog;
    private boolean exitApp = false;
    private final ArrayList<String> locationPermissions = new ArrayList<String>() {
        {
            add("android.permission.ACCESS_COARSE_LOCATION");
            add("android.permission.ACCESS_FINE_LOCATION");
        }
    };

    @Override
    public void onExitApp() {
        finish();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(this.thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(this.thisActivity);
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Does not call the superclass, so nothing is saved into outState for this activity or its
     * fragments.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Marks the start and end of onCreate for startup timing. The React preload runs inside
        // that window, so its cost is counted too.
        SentryTimeWatcher.recordMethodTimeStart(this);
        StartUpTrace.recordActivityOnCreateStart("com.taltelio.legend.activity.MainActivity");
        super.onCreate(savedInstanceState);
        JDReactPreloadInstanceManager.newInstance().preloadReact("JDReactLegend");
        SentryTimeWatcher.recordMethodTimeEnd(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with isExitApp true closes the screen; any other new intent only triggers a
        // fresh appointment check.
        this.exitApp = intent.getBooleanExtra("isExitApp", false);
        if (this.exitApp) {
            onExitApp();
        } else {
            ((MainPresenter) this.mPresenter).checkAppointments();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pushes any tracking events still held in the cache before the activity goes away.
        TrackUtil.flushCache();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        SentryTimeWatcher.recordMethodTimeStart(this);
        super.onWindowFocusChanged(hasFocus);
        SentryTimeWatcher.recordMethodTimeEnd(this);
        // Timing is recorded and uploaded on every focus change, whether focus is gained or lost.
        SentryTimeWatcher.upload(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the login screen opened by showLoginPage, and 5 and 6 come
        // from the frozen-account and locked-device screens. A resultCode of -1 is RESULT_OK.
        switch (requestCode) {
            case 2:
                // A successful login hands the returned user to the presenter; cancelling login
                // finishes this screen.
                if (resultCode == -1) {
                    ((MainPresenter) this.mPresenter).onLoginSuccess((User) data.getSerializableExtra("user"));
                    // The reception fragment also receives the login result, but only if it has
                    // been created.
                    ReceptionLegendFragment receptionLegendFragment = this.receptionLegendFragment;
                    if (receptionLegendFragment != null) {
                        receptionLegendFragment.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                }
                finish();
                return;
            case 5:
            case 6:
                // RESULT_OK from the locked or frozen screen finishes this screen. Any other
                // result clears the presenter's offline mode and opens login again.
                if (resultCode == -1) {
                    finish();
                    return;
                } else {
                    ((MainPresenter) this.mPresenter).offlineMode = false;
                    showLoginPage();
                    return;
                }
            // Codes 8 and 9 go to the engineer fragment, and 7 and 10 to the reception fragment.
            // The result is dropped if the fragment is null or the result is not OK.
            case 8:
            case 9:
                if (resultCode == -1) {
                    EngineerLegendFragment engineerLegendFragment = this.engineerLegendFragment;
                    if (engineerLegendFragment != null) {
                        engineerLegendFragment.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                }
                return;
            case 7:
            case 10:
                if (resultCode == -1) {
                    ReceptionLegendFragment receptionLegendFragment2 = this.receptionLegendFragment;
                    if (receptionLegendFragment2 != null) {
                        receptionLegendFragment2.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // On OK, switches to the knowledge tab unless it is already current. Checking the
                // radio button runs the tab listener, which swaps the fragment.
                if (resultCode == -1 && this.currentFragment != this.knowledgeFragment) {
                    this.mTabGroup.check(R.id.main_tab_know);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void showLoginPage() {
        // Request code 2 sends the result back to case 2 of onActivityResult.
        ActivityJumpUtil.instance.jumpToLoginForResult(this.thisActivity, 2);
    }

    @Override
    public void onDeviceLocked() {
        // Code 6 matches the finish-or-relogin branch of onActivityResult.
        ActivityUtil.launchNoWorkNetwork(this.thisActivity, 6);
    }

    @Override
    public void onAccountFrozen() {
        // Code 5 shares that branch with the locked-device screen.
        ActivityUtil.launchNoWorkTime(this.thisActivity, 5);
    }

    @Override
    public void onNoActivities() {
        this.hasActivities = false;
    }

    @Override
    public void showUser(final User user) {
        initActionBar("汽修助手");
        // The middle switch is visible only for the boss legend. Its state is remembered so that
        // returning to the legend tab restores it.
        this.actionBarMiddleBtn.setOnSwitchClickListener(new TaiJiButton.OnSwitchClickListener() {
            @Override
            public void onSwitched(boolean isSwitchOpen) {
                TrackUtil.trackEvent(Constants.TRACK_LEGEND_SWITCH);
                MainActivity.this.bossSwitchOpen = isSwitchOpen;
                MainActivity.this.bossLegendFragment.switchMode(isSwitchOpen);
            }
        });
        this.actionBarLeftText.setTextSize(16.0f);
        // Without a user or role list, the role falls back to 2 (reception legend with the message
        // icon) and isBoss keeps its previous value. An empty list gives 0; otherwise the first
        // role decides.
        if (user == null || user.getRoleList() == null) {
            this.rolePermission = 2;
        } else {
            int size = user.getRoleList().size();
            if (size == 0) {
                this.rolePermission = 0;
            } else {
                this.rolePermission = user.getRoleList().get(0).getPermission();
            }
            this.isBoss = this.rolePermission == 1;
            // The role selector appears only when there is more than one role. For example, with
            // two roles the text shows the first role's name, and tapping it opens
            // RoleSwitchClickListener.
            if (size > 1) {
                this.actionBarLeftText.setText(user.getRoleList().get(0).getRoleName());
                this.actionBarLeftText.setVisibility(0);
                this.actionBarLeftText.setOnClickListener(new RoleSwitchClickListener(this, size, user));
            } else {
                this.actionBarLeftText.setVisibility(8);
            }
        }
        // Must run before the tab listener is installed, because it sets legendFragment and
        // currentFragment, which the listener hides and shows. At this point its setChecked on the
        // legend tab cannot reach a listener.
        showLegendTab();
        this.mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean z = true;
                // The role text is visible only on the legend tab, and only for a user with
                // several roles.
                MainActivity.this.actionBarLeftText.setVisibility(checkedId == R.id.main_tab_legend && user != null && user.getRoleList() != null && user.getRoleList().size() > 1 ? 0 : 8);
                // The activity button follows the legend tab only when activities exist. The
                // animation is loaded here in case the popup has not yet created it.
                if (MainActivity.this.hasActivities) {
                    if (checkedId == R.id.main_tab_legend) {
                        MainActivity.this.mMainActivityBtn.setVisibility(0);
                        if (MainActivity.this.shakeAnimation == null) {
                            MainActivity mainActivity = MainActivity.this;
                            mainActivity.shakeAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mainActivity.thisActivity, R.anim.rotate);
                        }
                        if (MainActivity.this.shakeEnabled) {
                            MainActivity.this.mMainActivityBtn.startAnimation(MainActivity.this.shakeAnimation);
                        }
                    } else {
                        MainActivity.this.mMainActivityBtn.setVisibility(8);
                        if (MainActivity.this.shakeEnabled) {
                            MainActivity.this.mMainActivityBtn.clearAnimation();
                        }
                    }
                }
                // Uses one transaction per switch. Each branch hides currentFragment, adds its
                // target on first use (later visits may refresh it instead) and repoints
                // currentFragment; the shared tail then shows and commits it.
                FragmentTransaction transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                switch (checkedId) {
                    case R.id.main_tab_joint /* 2131297494 */:
                        TrackUtil.trackEvent(Constants.TRACK_TAB_JOINT);
                        MainActivity.this.actionBarTitle.setVisibility(0);
                        MainActivity.this.actionBarMiddleBtn.setVisibility(8);
                        MainActivity.this.actionBarTitle.setText("协同");
                        MainActivity.this.actionBarRightImg.setVisibility(8);
                        MainActivity.this.hideRemindIcon();
                        transaction.hide(MainActivity.this.currentFragment);
                        // Technicians whose engineer legend is active get JointFragment plus a
                        // phone book button; everyone else gets PhoneBookFragment. Both use tag
                        // index 1.
                        if (SpUtil.getUser().isTechnicianRole() && MainActivity.this.engineerLegendShown) {
                            MainActivity.this.actionBarRightBtn.setVisibility(0);
                            MainActivity.this.actionBarRightBtn.setText("通讯录");
                            MainActivity.this.actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityUtil.launchPhoneBook(MainActivity.this.thisActivity);
                                }
                            });
                            if (MainActivity.this.jointFragment == null) {
                                MainActivity.this.jointFragment = new JointFragment();
                                transaction.add(R.id.main_tab_container, MainActivity.this.jointFragment, MainActivity.FRAGMENT_TAGS[1]);
                            }
                            MainActivity mainActivity2 = MainActivity.this;
                            mainActivity2.currentFragment = mainActivity2.jointFragment;
                            break;
                        } else {
                            if (MainActivity.this.phoneBookFragment == null) {
                                MainActivity.this.phoneBookFragment = new PhoneBookFragment();
                                transaction.add(R.id.main_tab_container, MainActivity.this.phoneBookFragment, MainActivity.FRAGMENT_TAGS[1]);
                            }
                            MainActivity mainActivity3 = MainActivity.this;
                            mainActivity3.currentFragment = mainActivity3.phoneBookFragment;
                            break;
                        }
                    case R.id.main_tab_know /* 2131297495 */:
                        MainActivity.this.actionBarRightBtn.setVisibility(8);
                        TrackUtil.trackEvent(Constants.TRACK_TAB_KNOWLEDGE);
                        MainActivity.this.actionBarTitle.setVisibility(0);
                        MainActivity.this.actionBarMiddleBtn.setVisibility(8);
                        MainActivity.this.actionBarTitle.setText("汽修知道");
                        MainActivity.this.actionBarRightImg.setVisibility(8);
                        MainActivity.this.hideRemindIcon();
                        transaction.hide(MainActivity.this.currentFragment);
                        // The first visit creates the fragment; later visits call refresh on the
                        // existing one.
                        if (MainActivity.this.knowledgeFragment == null) {
                            MainActivity.this.knowledgeFragment = new KnowledgeFragment();
                            transaction.add(R.id.main_tab_container, MainActivity.this.knowledgeFragment, MainActivity.FRAGMENT_TAGS[2]);
                        } else {
                            MainActivity.this.knowledgeFragment.refresh();
                        }
                        MainActivity mainActivity4 = MainActivity.this;
                        mainActivity4.currentFragment = mainActivity4.knowledgeFragment;
                        break;
                    case R.id.main_tab_legend /* 2131297496 */:
                        TrackUtil.trackEvent(Constants.TRACK_TAB_LEGEND);
                        MainActivity.this.actionBarRightBtn.setVisibility(8);
                        // Only permission 2 shows the message icon here. Other values, including 0
                        // and 3, get the scan button, and in demo mode the image is hidden in
                        // either case.
                        if (MainActivity.this.rolePermission == 2) {
                            MainActivity.this.setRightImage(R.drawable.icon_msg);
                            MainActivity.this.actionBarRightImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityUtil.launchMessageRemind(MainActivity.this);
                                }
                            });
                        } else {
                            MainActivity.this.setRightImage(R.drawable.scan_code);
                            MainActivity.this.actionBarRightImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TrackUtil.trackEvent(Constants.TRACK_SCAN_CODE);
                                    ActivityUtil.launchScanCamera(MainActivity.this.thisActivity);
                                }
                            });
                        }
                        MainActivity.this.actionBarRightImg.setVisibility(SpUtil.isDemoMode() ? 8 : 0);
                        transaction.hide(MainActivity.this.currentFragment);
                        MainActivity mainActivity5 = MainActivity.this;
                        mainActivity5.currentFragment = mainActivity5.legendFragment;
                        // Returning to the boss legend applies the remembered switch state again
                        // outside demo mode. In that case the middle switch replaces the title;
                        // every other case shows the title.
                        if (MainActivity.this.legendFragment == MainActivity.this.bossLegendFragment && !SpUtil.isDemoMode()) {
                            MainActivity.this.bossLegendFragment.switchMode(MainActivity.this.bossSwitchOpen);
                        }
                        MainActivity.this.actionBarTitle.setVisibility((MainActivity.this.legendFragment != MainActivity.this.bossLegendFragment || SpUtil.isDemoMode()) ? 0 : 8);
                        MainActivity.this.actionBarMiddleBtn.setVisibility((MainActivity.this.legendFragment != MainActivity.this.bossLegendFragment || SpUtil.isDemoMode()) ? 8 : 0);
                        MainActivity.this.actionBarTitle.setText("汽修助手");
                        break;
                    case R.id.main_tab_profile_center /* 2131297497 */:
                        MainActivity.this.actionBarRightBtn.setVisibility(8);
                        TrackUtil.trackEvent(Constants.TRACK_TAB_PERSONAL);
                        MainActivity.this.actionBarTitle.setVisibility(0);
                        MainActivity.this.actionBarMiddleBtn.setVisibility(8);
                        MainActivity.this.actionBarTitle.setText("个人中心");
                        MainActivity.this.actionBarRightImg.setVisibility(8);
                        MainActivity.this.hideRemindIcon();
                        transaction.hide(MainActivity.this.currentFragment);
                        // The monitor flag stays true only when isBoss holds and the user reports
                        // an opened monitor. When isBoss is false, the user is never read.
                        if (!MainActivity.this.isBoss || !user.getHasOpenMonitor()) {
                            z = false;
                        }
                        // A new fragment reads videoMonitorHidden (shown when true) once it is created. An existing
                        // one is told through the setter. The field is still assigned in both
                        // cases.
                        if (MainActivity.this.personalFragment == null) {
                            MainActivity.this.personalFragment = new PersonalFragment();
                            transaction.add(R.id.main_tab_container, MainActivity.this.personalFragment, MainActivity.FRAGMENT_TAGS[3]);
                        } else {
                            MainActivity.this.personalFragment.setVideoMonitorVisible(z);
                        }
                        MainActivity.this.personalFragment.videoMonitorHidden = z;
                        // Token and key are assigned from the presenter on every visit to this
                        // tab.
                        MainActivity.this.personalFragment.userToken = ((MainPresenter) MainActivity.this.mPresenter).userToken;
                        MainActivity.this.personalFragment.userKey = ((MainPresenter) MainActivity.this.mPresenter).userKey;
                        MainActivity mainActivity6 = MainActivity.this;
                        mainActivity6.currentFragment = mainActivity6.personalFragment;
                        break;
                    case R.id.main_tab_top /* 2131297498 */:
                        TrackUtil.trackEvent(Constants.TRACK_TAB_TOP);
                        MainActivity.this.actionBarRightBtn.setVisibility(8);
                        MainActivity.this.actionBarTitle.setVisibility(0);
                        MainActivity.this.actionBarMiddleBtn.setVisibility(8);
                        MainActivity.this.hideRemindIcon();
                        MainActivity.this.actionBarTitle.setText("头条");
                        MainActivity.this.actionBarRightImg.setVisibility(8);
                        transaction.hide(MainActivity.this.currentFragment);
                        // Top news refreshes on later visits only outside demo mode.
                        if (MainActivity.this.topNewsFragment == null) {
                            MainActivity.this.topNewsFragment = new TopNewsFragment();
                            transaction.add(R.id.main_tab_container, MainActivity.this.topNewsFragment, MainActivity.FRAGMENT_TAGS[0]);
                        } else if (!SpUtil.isDemoMode()) {
                            MainActivity.this.topNewsFragment.refresh();
                        }
                        MainActivity mainActivity7 = MainActivity.this;
                        mainActivity7.currentFragment = mainActivity7.topNewsFragment;
                        break;
                }
                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state has been saved.
                transaction.show(MainActivity.this.currentFragment).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Builds or refreshes the legend fragment for rolePermission, sets up the action bar for it,
     * swaps it into view and checks the legend tab. For example, rolePermission 3 creates the
     * engineer fragment the first time and calls refreshData on it after that.
     */
    final void showLegendTab() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (this.rolePermission) {
            case 1:
                if (this.bossLegendFragment == null) {
                    BossLegendFragment bossLegendFragment = new BossLegendFragment();
                    this.bossLegendFragment = bossLegendFragment;
                    transaction.add(R.id.main_tab_container, bossLegendFragment, FRAGMENT_TAGS[4]);
                }
                // The boss legend replaces the title with the middle switch, except in demo mode.
                this.actionBarTitle.setVisibility(SpUtil.isDemoMode() ? 0 : 8);
                this.actionBarMiddleBtn.setVisibility(SpUtil.isDemoMode() ? 8 : 0);
                setRightImage(R.drawable.scan_code);
                this.actionBarRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrackUtil.trackEvent(Constants.TRACK_SCAN_CODE);
                        ActivityUtil.launchScanCamera(MainActivity.this.thisActivity);
                    }
                });
                hideRemindIcon();
                this.legendFragment = this.bossLegendFragment;
                this.engineerLegendShown = false;
                break;
            case 3:
                if (this.engineerLegendFragment == null) {
                    this.engineerLegendFragment = new EngineerLegendFragment();
                    transaction.add(R.id.main_tab_container, this.engineerLegendFragment, FRAGMENT_TAGS[5]);
                } else {
                    this.engineerLegendFragment.refreshData();
                }
                this.actionBarTitle.setVisibility(0);
                this.actionBarMiddleBtn.setVisibility(8);
                setRightImage(R.drawable.scan_code);
                this.actionBarRightImg.setOnClickListener(view -> {
                    TrackUtil.trackEvent(Constants.TRACK_SCAN_CODE);
                    ActivityUtil.launchScanCamera(this.thisActivity);
                });
                this.legendFragment = this.engineerLegendFragment;
                this.engineerLegendShown = true;
                break;
            default:
                // Any other value, including 0 and 2, lands on the reception legend, which reloads
                // its data when it already exists.
                if (this.receptionLegendFragment == null) {
                    this.receptionLegendFragment = new ReceptionLegendFragment();
                    transaction.add(R.id.main_tab_container, this.receptionLegendFragment, FRAGMENT_TAGS[6]);
                } else {
                    this.receptionLegendFragment.loadData();
                }
                setRightImage(R.drawable.icon_msg);
                this.actionBarRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtil.launchMessageRemind(MainActivity.this);
                    }
                });
                hideRemindIcon();
                this.actionBarTitle.setVisibility(0);
                this.actionBarMiddleBtn.setVisibility(8);
                this.legendFragment = this.receptionLegendFragment;
                this.engineerLegendShown = false;
                break;
        }
        // Demo mode hides the right image for every role.
        this.actionBarRightImg.setVisibility(SpUtil.isDemoMode() ? 8 : 0);
        // On the first call currentFragment is still null, so the new fragment is only shown.
        // Later calls also hide the previous role's or tab's fragment.
        BaseFragment baseFragment = this.currentFragment;
        if (baseFragment != null) {
            transaction.hide(baseFragment);
        }
        this.currentFragment = this.legendFragment;
        transaction.show(this.legendFragment).commitAllowingStateLoss();
        this.mMainTabLegend.setChecked(true);
    }

    @Override
    public void showIcons(List<IconEntity> icons) {
        // The tabs take entries 1 to 5 in the order top, joint, legend, knowledge, personal, so
        // the list needs at least six entries. Each last argument is the placeholder passed to
        // loadTabIcon.
        loadTabIcon(icons.get(1), this.mMainTabTop, 2131231701);
        loadTabIcon(icons.get(2), this.mMainTabJoint, 2131231350);
        loadTabIcon(icons.get(3), this.mMainTabLegend, 2131231489);
        loadTabIcon(icons.get(4), this.mMainTabKnow, 2131231485);
        loadTabIcon(icons.get(5), this.mMainTabProfileCenter, 2131231613);
    }

    @Override
    public void showExpirationReminder(ExpirationReminder remindDetail) {
        // Keeps one dialog: it is created with the first reminder, updated with later ones and
        // shown on every call.
        if (this.expirationReminderDialog == null) {
            this.expirationReminderDialog = new ExpirationReminderDialog(this, remindDetail);
        } else {
            this.expirationReminderDialog.updateData(remindDetail);
        }
        this.expirationReminderDialog.show();
    }

    @Override
    public void showActivities(final ActivitysVO activitysVO) {
        // Activities count only when there is a non-empty icon URL and a non-empty list. Otherwise
        // hasActivities is cleared and the button is left as it was.
        if (!TextUtils.isEmpty(activitysVO.getIconUrl()) && activitysVO.getActivityList() != null && activitysVO.getActivityList().size() > 0) {
            this.hasActivities = true;
            // A null isShake keeps the previous shake setting.
            Boolean isShake = activitysVO.isShake();
            if (isShake != null) {
                this.shakeEnabled = isShake.booleanValue();
            }
            this.mMainActivityBtn.setVisibility(0);
            if (!TextUtils.isEmpty(activitysVO.getIconUrl())) {
                // Loads the icon asynchronously as a bitmap and sets it on the button when it is
                // ready.
                Glide.with(this.thisActivity).load(activitysVO.getIconUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        MainActivity.this.mMainActivityBtn.setImageBitmap(resource);
                    }
                });
            }
            // Kept so that a later tap on the button can refill the pager.
            this.activityList = activitysVO.getActivityList();
            // The popup opens by itself while the server's popTimes exceeds the stored count, and
            // each such opening adds one to that count. For example, popTimes 2 opens it on the
            // first two such calls and stops once the stored count reaches 2. showActivityPopup
            // must run before setData because it creates activityAdapter.
            if (activitysVO.getPopTimes() != null && activitysVO.getPopTimes().intValue() > SpUtil.getPopTimes()) {
                showActivityPopup(this.mMainActivityBtn);
                this.activityAdapter.setData(activitysVO.getActivityList());
                SpUtil.setPopTimes(SpUtil.getPopTimes() + 1);
                return;
            }
            return;
        }
        this.hasActivities = false;
    }

    public void showRemindIcon() {
        this.actionBarRightRemind.setVisibility(0);
    }

    public void hideRemindIcon() {
        if (this.actionBarRightRemind != null) {
            this.actionBarRightRemind.setVisibility(8);
        }
    }

    private void loadTabIcon(IconEntity iconEntity, final RadioButton tab, int placeHolder) {
        // Only entries that exist and have hasText are applied; others leave the tab's layout icon
        // and colors unchanged. The text color becomes a state list of the unselected and selected
        // colors, and the downloaded drawable replaces the top compound drawable, with placeHolder
        // shown while it loads.
        if (iconEntity != null && iconEntity.hasText) {
            tab.setTextColor(AppUtil.createColorStateList(iconEntity.nonSelectedColor, iconEntity.selectedColor));
            DrawableTypeRequest<String> request = Glide.with(this.thisActivity).load(iconEntity.iconUrl);
            request.placeholder(placeHolder);
            request.crossFade();
            request.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            });
        }
    }

    /**
     * Builds the full-screen popup once and reuses it afterwards. Every call stops the shake and
     * shows the popup in the anchor's window with start gravity, and dismissing it restarts the
     * shake when shaking is enabled.
     */
    private void showActivityPopup(View anchor) {
        if (this.activityPopup == null) {
            View convertView = View.inflate(this.thisActivity, R.layout.dialog_activitys_layout, null);
            // Tapping the root view or the close icon dismisses the popup and records a close
            // event.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackUtil.trackEvent(Constants.TRACK_ACTIVITY_CLOSE);
                    MainActivity.this.activityPopup.dismiss();
                }
            });
            convertView.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackUtil.trackEvent(Constants.TRACK_ACTIVITY_CLOSE);
                    MainActivity.this.activityPopup.dismiss();
                }
            });
            this.activityPager = (WrapContentHeightViewPager) convertView.findViewById(com.kernal.smartvision.R.id.viewpager);
            this.indicatorView = (IndicatorView) convertView.findViewById(R.id.indicatorView);
            // Creates activityAdapter, which callers fill with setData right after this method
            // returns.
            initActivityPager();
            // -1 by -1 is MATCH_PARENT in both directions, so the popup covers the window.
            this.activityPopup = new PopupWindow(convertView, -1, -1);
            this.activityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (MainActivity.this.shakeEnabled) {
                        MainActivity.this.mMainActivityBtn.startAnimation(MainActivity.this.shakeAnimation);
                    }
                }
            });
            // Focusable so that it takes key input. The background is an empty drawable, and
            // clipping is disabled so the popup may extend past the screen edges.
            this.activityPopup.setFocusable(true);
            this.activityPopup.setClippingEnabled(false);
            this.activityPopup.setBackgroundDrawable(new BitmapDrawable());
            // Loaded here so that onDismiss always has an animation to start.
            this.shakeAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this.thisActivity, R.anim.rotate);
        }
        if (this.shakeEnabled) {
            this.mMainActivityBtn.clearAnimation();
        }
        this.activityPopup.showAtLocation(anchor, 8388611, 0, 0);
    }

    public void initActivityPager() {
        // Binds a new adapter that also drives the indicator view.
        this.activityAdapter = new WrapContentHeightViewPager.WrapContentHeightAdapter(this.activityPager, this.thisActivity, this.indicatorView);
        this.activityPager.setAdapter(this.activityAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key (code 4) closes open popups one per press: the activity popup first, then
        // the role popup, then the reception fragment's popup when that fragment is current. The
        // default back handling runs only when none of them is open.
        if (event.getKeyCode() == 4) {
            PopupWindow popupWindow = this.activityPopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.activityPopup.dismiss();
                return true;
            }
            PopupWindow popupWindow2 = this.rolePopup;
            if (popupWindow2 != null && popupWindow2.isShowing()) {
                this.rolePopup.dismiss();
                return true;
            } else if (this.receptionLegendFragment != null && this.currentFragment == this.receptionLegendFragment && this.receptionLegendFragment.popupWindow != null && this.receptionLegendFragment.popupWindow.isShowing()) {
                this.receptionLegendFragment.popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestLocationPermission() {
        // Runs on every resume, but prompts only when the tip setting is on and location
        // permission is missing. The interval 172800000 ms is 48 hours, stored under the key
        // is_requested_location.
        if (SpUtil.isLocationTipEnabled() && !PermissionCheckUtils.hasPermissions(PermissionCheckUtils.LOCATION_PERMISSIONS)) {
            TextTip2Dialog.Builder builder = new TextTip2Dialog.Builder(this);
            builder.setMessage("汽修助手需要获取您的位置信息，以为您提供更精准的服务");
            builder.setShowInterval("is_requested_location", 172800000L);
            builder.setNegativeButton("拒绝", (dialog, which) -> dialog.dismiss());
            // Agreeing requests coarse and fine location, and LocationPermissionListener re-checks
            // appointments on success. Refusing only closes the dialog.
            builder.setPositiveButton("同意", (dialog, which) -> {
                dialog.dismiss();
                requestPermission(this.locationPermissions, new LocationPermissionListener(this));
            });
            builder.create().show();
        }
    }

    @OnClick(R.id.main_activity_btn)
    void onClick(View view) {
        showActivityPopup(view);
        List<ActivityVO> list = this.activityList;
        if (list != null && list.size() > 0) {
            this.activityAdapter.setData(this.activityList);
        }
    }

    @Override
    protected void onResume() {
        // Every resume retries login, checks expiration, forces a configuration update check and
        // may prompt for location.
        super.onResume();
        ((MainPresenter) this.mPresenter).retryLogin();
        ((MainPresenter) this.mPresenter).checkExpiration();
        JDMobileConfig.getInstance().forceCheckUpdate();
        requestLocationPermission();
    }
}
