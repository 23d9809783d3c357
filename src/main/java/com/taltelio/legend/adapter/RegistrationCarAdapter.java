/*
 * Drives a five-page car registration pager and gathers the pages' data into a CarOrder. The
 * constructor either reuses five fragments the FragmentManager already holds or creates new ones,
 * and instantiateItem keeps the typed page fields pointing at the instances actually attached.
 * canSubmit checks the customer and requirement pages. uploadImages uploads requirement photos,
 * requirement audio and customer photos and counts each success. Once every count matches its list
 * size, submitOrderIfUploaded builds carOrder from all pages and asks a RegistrationCarActivity to
 * go on, after which getCarOrder returns it.
 */
package com.taltelio.legend.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.activity.RegistrationCarActivity;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.OssUploadType;
import com.taltelio.legend.entity.CarOrder;
import com.taltelio.legend.fragment.BelongingsFragment;
import com.taltelio.legend.fragment.CustomerInformationFragment;
import com.taltelio.legend.fragment.DetectOtherFragment;
import com.taltelio.legend.fragment.DetectOutwardFragment;
import com.taltelio.legend.fragment.RequirementFragment;
import com.taltelio.legend.jd_oss.JDOSSUtils;
import com.taltelio.legend.jd_oss.OnUploadListener;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class RegistrationCarAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles are looked up by page position, so they must stay in the same order as the fragments
     * added in the constructor.
     */
    private String[] pageTitles = {"客户信息", "客户要求", "外观检测", "其他检测", "随车物品"};
    private BaseActivity activity;
    /**
     * Holds the five pages in display order for getItem and getCount; instantiateItem replaces
     * entries with the instances the pager really attaches.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Like the other page fields, this may be swapped for a restored instance by instantiateItem.
     */
    public CustomerInformationFragment customerFragment;
    private RequirementFragment requirementFragment;
    private DetectOutwardFragment detectOutwardFragment;
    private DetectOtherFragment detectOtherFragment;
    private BelongingsFragment belongingsFragment;

    /**
     * 车辆订单实体类
     */
    private CarOrder carOrder;

    public RegistrationCarAdapter(BaseActivity activity, FragmentManager fm, Bundle bundle) {
        super(fm);
        this.activity = activity;

        // The FragmentManager may already hold the five pages, for example after the activity is
        // recreated. In that case they are reused by list position, which needs exactly these
        // fragments in the order the pages were added, or the casts throw. Any other count, zero
        // included, builds fresh pages.
        if (fm.getFragments() != null && fm.getFragments().size() == 5) {
            customerFragment = (CustomerInformationFragment) fm.getFragments().get(0);
            requirementFragment = (RequirementFragment) fm.getFragments().get(1);
            detectOutwardFragment = (DetectOutwardFragment) fm.getFragments().get(2);
            detectOtherFragment = (DetectOtherFragment) fm.getFragments().get(3);
            belongingsFragment = (BelongingsFragment) fm.getFragments().get(4);
        } else {
            customerFragment = new CustomerInformationFragment();
            // Only the customer page gets the constructor's bundle; the other pages start without
            // arguments.
            customerFragment.setArguments(bundle);
            requirementFragment = new RequirementFragment();
            detectOutwardFragment = new DetectOutwardFragment();
            detectOtherFragment = new DetectOtherFragment();
            belongingsFragment = new BelongingsFragment();
        }

        fragments.add(customerFragment);
        fragments.add(requirementFragment);
        fragments.add(detectOutwardFragment);
        fragments.add(detectOtherFragment);
        fragments.add(belongingsFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager may hand back a fragment restored by the FragmentManager rather than the one
        // from getItem, so the fields follow whatever instance is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        if (fragment instanceof CustomerInformationFragment) {
            customerFragment = (CustomerInformationFragment) fragment;
        } else if (fragment instanceof RequirementFragment) {
            requirementFragment = (RequirementFragment) fragment;
        } else if (fragment instanceof DetectOutwardFragment) {
            detectOutwardFragment = (DetectOutwardFragment) fragment;
        } else if (fragment instanceof DetectOtherFragment) {
            detectOtherFragment = (DetectOtherFragment) fragment;
        } else if (fragment instanceof BelongingsFragment) {
            belongingsFragment = (BelongingsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    /**
     * 各模块数据校验
     */
    public boolean canSubmit() {
        // An active recording blocks submission with a toast before any field is checked.
        if (requirementFragment.isRecording()) {
            AppUtil.showToast(MyApplicationLike.appContext, "请先结束录音再提交");
            return false;
        }

        // A true result from validateLicense or an empty requirement text stops submission; this
        // method shows no toast of its own for those cases.
        if (customerFragment.validateLicense() || requirementFragment.isRequirementTextEmpty()) {
            return false;
        }

        return true;
    }

    public CarOrder getCarOrder() {
        return carOrder;
    }

    /**
     * 订单图片和语音是否上传完毕
     */
    private int imgUploadedCount = 0;
    /**
     * Counters for finished audio and customer-photo uploads; uploadImages resets all three at the
     * start of each round.
     */
    private int audioUploadedCount = 0;
    private int customerImgUploadedCount = 0;
    /**
     * Runs after each successful upload, and once directly when nothing needs uploading. It
     * compares the three counters with the current sizes of the local path lists. With 2
     * requirement photos, 1 recording and 0 customer photos, only the third success passes. A
     * failed upload never raises its counter, so that round does not reach the build step. When it
     * passes, it replaces carOrder with a new order filled from every page and calls goToNextStep
     * if the activity is a RegistrationCarActivity.
     */
    private void submitOrderIfUploaded() {
        if (imgUploadedCount == requirementFragment.getUploadImgLayout().getLocalImgPath().size()
                && audioUploadedCount == requirementFragment.getMediaRecorderLayout().localAudioPaths.size()
                && customerImgUploadedCount == customerFragment.getUploadImgLayout().getLocalImgPath().size()) {
            carOrder = new CarOrder();
            // The detection and belongings pages are read only when their fields are non-null; the
            // customer and requirement pages are read without a check.
            if (null != detectOutwardFragment) carOrder.detectOutwardList = detectOutwardFragment.getOutwardItems();
            if (null != detectOtherFragment) carOrder.detectOtherList = detectOtherFragment.getOtherItems();
            if (null != belongingsFragment) carOrder.belongingsList = belongingsFragment.getBelongings();
            carOrder.customer = customerFragment.buildCustomer();
            carOrder.requirement = requirementFragment.getRequirement();

            if (activity instanceof RegistrationCarActivity) {
                ((RegistrationCarActivity) activity).goToNextStep();
            }
        }
    }

    /**
     * 上传订单图片和语音
     */
    public void uploadImages() {
        // Counters are reset so that a repeated call starts counting from zero again.
        imgUploadedCount = 0;
        audioUploadedCount = 0;
        customerImgUploadedCount = 0;
        // 上传图片
        for (final String s : requirementFragment.getUploadImgLayout().getLocalImgPath()) {
            // Each upload gets a fresh object key from buildOssKey. On success, the remote URL
            // recorded against the local path s is a fixed prefix plus that key.
            final String filename = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildOssKey(OssUploadType.IMG);
            JDOSSUtils.getInstance(activity).upload(OssUploadType.IMG.getBucket(),
                    filename, s, new OnUploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            requirementFragment.getUploadImgLayout().setRemoteImgUrl(s, "https://img-2.files.example/" + filename);
                            // The counter goes up only after the URL is recorded, so when the
                            // order is built, every uploaded path already has its remote URL.
                            ++imgUploadedCount;
                            submitOrderIfUploaded();
                        }

                        @Override
                        public void onUploadProgress(long l, long l1) {

                        }

                        @Override
                        public void onUploadFail(Exception e) {
                            // A failure only notifies the activity; the counter stays short, so
                            // the order is not built in this round.
                            if (activity instanceof RegistrationCarActivity) {
                                ((RegistrationCarActivity)activity).onUploadImageFailed();
                            }
                        }
                    });
        }

        // 上传音频
        for (final String s : requirementFragment.getMediaRecorderLayout().localAudioPaths) {
            // Audio uses the MP3 upload type's bucket and key, and a different URL prefix from the
            // photos.
            final String filename = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildOssKey(OssUploadType.MP3);
            JDOSSUtils.getInstance(activity).upload(OssUploadType.MP3.getBucket(),
                    filename, s, new OnUploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            requirementFragment.getMediaRecorderLayout().setRemoteAudioUrl(s, "https://img.files.example/" + filename);
                            ++audioUploadedCount;
                            submitOrderIfUploaded();
                        }

                        @Override
                        public void onUploadProgress(long l, long l1) {

                        }

                        @Override
                        public void onUploadFail(Exception e) {
                            if (activity instanceof RegistrationCarActivity) {
                                ((RegistrationCarActivity)activity).onUploadImageFailed();
                            }
                        }
                    });
        }

        //上传客户照片
        for (final String s : customerFragment.getUploadImgLayout().getLocalImgPath()) {
            final String filename = com.taltelio.legend.business.util.AppUtil.INSTANCE.buildOssKey(OssUploadType.IMG);
            JDOSSUtils.getInstance(activity).upload(OssUploadType.IMG.getBucket(),
                    filename, s, new OnUploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            // Only this listener checks the customer page before using it; if the
                            // check fails, the counter is not raised and no order is built in that
                            // round.
                            if (customerFragment != null && customerFragment.getUploadImgLayout() != null) {
                                customerFragment.getUploadImgLayout().setRemoteImgUrl(s, "https://img-2.files.example/" + filename);
                                ++customerImgUploadedCount;
                                submitOrderIfUploaded();
                            }

                        }

                        @Override
                        public void onUploadProgress(long l, long l1) {

                        }

                        @Override
                        public void onUploadFail(Exception e) {
                            if (activity instanceof RegistrationCarActivity) {
                                ((RegistrationCarActivity)activity).onUploadImageFailed();
                            }
                        }
                    });
        }

        // With all three lists empty, no listener would ever fire, so the check runs directly and
        // builds the order at once, because every counter equals its size of 0.
        if (customerFragment.getUploadImgLayout().getLocalImgPath().size() == 0
                && requirementFragment.getMediaRecorderLayout().localAudioPaths.size() == 0
                && requirementFragment.getUploadImgLayout().getLocalImgPath().size() == 0) {
            submitOrderIfUploaded();
        }
    }

    /**
     * 刷新客户信息车辆型号数据
     */
    public void refreshCustomerInfo() {
        customerFragment.reportCarModelChange();
    }
}
