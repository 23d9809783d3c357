/*
 * Drives the technician certification form. initGenderList builds a two-entry gender list and then
 * fetches the form's option data, attaching the gender list to it before the view shows it. The
 * selection helpers set the isSelected flags on option lists so the view can show choices. submit
 * checks the inputs in a fixed order, builds a request parameter and sends it, and on success
 * saves the returned user and tells the view. The photo path and technician classes come from
 * outside through setPhoto and the public technicianClasses field, so they must be set before
 * submit.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.entity.IdNameEntity;
import com.taltelio.legend.entity.ImageGridBean;
import com.taltelio.legend.entity.TechnicianInitInfo;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;
import com.taltelio.legend.retrofit.param.TechnicianAuthenticateParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class TechnicianAuthenticatePresenter extends BasePresenter<TechnicianAuthenticatePresenter.TechnicianAuthenticateView> {
    /**
     * Stays null until the init request returns non-null data.
     */
    public TechnicianInitInfo initInfo;
    /**
     * Set directly by the view; submit rejects null or empty.
     */
    public List<Integer> technicianClasses;
    /**
     * Filled only by initGenderList, so calling that twice adds male and female again.
     */
    private List<IdNameEntity> genderList = new ArrayList<>();
    private String photoPath;

    public TechnicianAuthenticatePresenter(TechnicianAuthenticateView view) {
        super(view);
    }

    /**
     * Builds exactly four grid entries in the order trainee, primary, middle, high. That order
     * matches the four-element layout that submit expects for credential images.
     */
    public ArrayList<ImageGridBean> createCredentialImages(String trainee, String primary, String middle, String high) {
        ArrayList<ImageGridBean> list = new ArrayList<>();
        list.add(new ImageGridBean(trainee, "见习证书", true, true));
        list.add(new ImageGridBean(primary, "初级证书", true, true));
        list.add(new ImageGridBean(middle, "中级证书", true, true));
        list.add(new ImageGridBean(high, "高级证书", true, true));
        return list;
    }

    /**
     * Null or empty input gives an empty list. Otherwise each URL becomes one entry with an empty
     * label, in the same order.
     */
    public ArrayList<ImageGridBean> buildImageGrid(List<String> nets) {
        ArrayList<ImageGridBean> imgs = new ArrayList<>();
        if (nets != null && nets.size() > 0) {
            for (String net : nets) {
                imgs.add(new ImageGridBean(net, "", true, true));
            }
        }
        return imgs;
    }

    /**
     * 初始化性别列表
     * 并加载初始化数据
     */
    public void initGenderList() {
        IdNameEntity male = new IdNameEntity();
        // The ids are 1 for male and 0 for female; these are the values selectById matches
        // against.
        male.id = 1;
        male.name = "男";

        IdNameEntity female = new IdNameEntity();
        female.id = 0;
        female.name = "女";

        genderList.add(male);
        genderList.add(female);

        loadInitInfo();
    }

    private void loadInitInfo() {
        Net.createService(HomePageApi.class)
                .getTechnicianInitInfo()
                .compose(this.<Result<TechnicianInitInfo>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<TechnicianInitInfo>() {
                    @Override
                    public void onResult(Result<TechnicianInitInfo> result) {
                        // Null data is dropped without a view update, and initInfo keeps its
                        // earlier value.
                        if (result.data == null) return;
                        initInfo = result.data;
                        initInfo.genderList = genderList;
                        mView.showInitInfo(initInfo);
                    }
                });
    }

    public boolean isEmpty(List<IdNameEntity> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Clears every entry first, then marks each entry whose id appears in ids. For example, ids
     * [1] on the gender list selects male and clears female. ids is iterated without a null check,
     * so it must be non-null when id_names is not empty.
     */
    public void selectItems(List<Integer> ids, List<IdNameEntity> id_names) {
        if (isEmpty(id_names)) return;
        for (IdNameEntity id_name : id_names) {
            id_name.isSelected = false;
            for (Integer id : ids) {
                if (id_name.id == id) {
                    id_name.isSelected = true;
                    break;
                }
            }
        }
    }

    /**
     * Single selection: exactly the entries whose id equals the argument end up selected, and all
     * others are cleared.
     */
    public void selectById(int id, List<IdNameEntity> id_names) {
        if (isEmpty(id_names)) return;
        for (IdNameEntity id_name : id_names) {
            id_name.isSelected = id_name.id == id;
        }
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }

    /**
     * The choice parameters are Objects that are unboxed with (int) casts, so they must be null or
     * Integer; any other type throws ClassCastException. Each check shows a toast and returns
     * before any request, so only the first missing field is reported.
     */
    public void submit(String name, Object gender, String mobile, String identityId,
                       Object education, String graduateSchool, Object seniority,
                       List<CarType> adeptRepairCarTypes, Object technicianLevel, ArrayList<String> credentialImages, ArrayList<String> otherImages) {

        TechnicianAuthenticateParam param = new TechnicianAuthenticateParam();
        if (TextUtils.isEmpty(photoPath)) {
            AppUtil.showToast("请选择照片");
            return;
        }
        param.technicianPhoto = photoPath;

        if (TextUtils.isEmpty(name)) {
            AppUtil.showToast("请填写姓名");
            return;
        }
        param.name = name;

        if (gender == null) {
            AppUtil.showToast("请选择性别");
            return;
        }
        param.gender = (int) gender;

        // Mobile and graduate school are not checked and may be empty or null; education is also
        // optional and is left unset when null.
        param.mobile = mobile;

        if (TextUtils.isEmpty(identityId)) {
            AppUtil.showToast("请填写身份证号");
            return;
        }
        param.identityCard = identityId;

        if (education != null) {
            param.education = (int) education;
        }
        param.graduateSchool = graduateSchool;

        if (seniority == null) {
            AppUtil.showToast("请选择维修工龄");
            return;
        }
        param.seniority = (int) seniority;

        // The list is iterated without a null check, so it must be non-null, but it may be empty.
        // The separator goes before every entry but the first, so types (3,"A") and (5,"B") give
        // "3:A;5:B", and an empty list gives "".
        StringBuilder adeptRepair = new StringBuilder();
        for (CarType carType : adeptRepairCarTypes) {
            if (!TextUtils.isEmpty(adeptRepair)) {
                adeptRepair.append(";");
            }
            adeptRepair.append(carType.carTypeId);
            adeptRepair.append(":");
            adeptRepair.append(carType.carName);
        }
        param.adeptRepair = adeptRepair.toString();

        if (technicianClasses == null || technicianClasses.isEmpty()) {
            AppUtil.showToast("请选择技师分类");
            return;
        }
        param.technicianClasses = technicianClasses;

        if (technicianLevel == null) {
            AppUtil.showToast("请选择技师等级");
            return;
        }
        param.technicianLevel = (int) technicianLevel;

        // Credential URLs are copied only when exactly four are given, in trainee, primary,
        // middle, high order. Any other count leaves all four fields unset without a warning.
        if (credentialImages != null && credentialImages.size() == 4) {
            param.traineeCredential = credentialImages.get(0);
            param.primaryCredential = credentialImages.get(1);
            param.middleCredential = credentialImages.get(2);
            param.highCredential = credentialImages.get(3);
        }

        param.otherCredentials = otherImages;

        Net.createService(HomePageApi.class)
                .saveTechnician(param)
                .compose(this.<Result<User>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<User>() {
                    @Override
                    public void onResult(Result<User> result) {
                        AppUtil.showToast("提交成功");
                        // The user returned by the server replaces the stored user before the view
                        // is notified.
                        SpUtil.saveUser(result.data);
                        mView.onSubmitSuccess();
                    }
                });

    }

    public void setPhoto(String photo) {
        this.photoPath = photo;
    }

    public interface TechnicianAuthenticateView extends BaseView {
        void initView();

        void showInitInfo(TechnicianInitInfo initInfo);

        void onSubmitSuccess();
    }
}
