/*
 * Shows one return-visit record for a car and either lets the user rate and submit it or displays
 * a stored one read-only. The presenter fills the header through showReturningInfo, the method
 * choices through showVisitMethods and a default through setDefaultVisitMethod. showVisitView and
 * showReturningData put the screen in a read-only state, while showNonVisitView wires the submit
 * button instead. The visit method picker is an overlay whose visibility is toggled by the method
 * row, its background and a choice tap. A successful submit returns RESULT_OK and closes the
 * screen.
 */
package com.taltelio.legend.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.presenter.EditReturningPresenter;
import com.taltelio.legend.retrofit.param.ReturningParam;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;

import java.util.List;

/**
 * 新增回访记录、查看回访记录。
 */
public class EditReturningActivity extends BaseActivity<EditReturningPresenter> implements EditReturningPresenter.EditReturningView {

    @Bind(R.id.license)
    TextView license;
    @Bind(2131297614)
    TextView name;
    @Bind(R.id.phone)
    ImageView phone;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.status)
    TextView status;
    @Bind(com.selroza.acr.R.id.time)
    TextView time;
    @Bind(R.id.star)
    RatingBar totalStar;
    @Bind(R.id.reception_star)
    RatingBar receptionStar;
    @Bind(R.id.repair_star)
    RatingBar repairStar;
    @Bind(R.id.sendcar_star)
    RatingBar sendcarStar;
    @Bind(R.id.customer_feedback)
    EditText customerFeedback;
    @Bind(R.id.add_visit_method_layout)
    LinearLayout addVisitMethodLayout;
    @Bind(R.id.add_visit_method_layout_background)
    FrameLayout addVisitMethodLayoutBackground;
    @Bind(R.id.visit_method_text)
    TextView mVisitMethodText;
    @Bind(R.id.submit)
    Button mSubmitBtn;
    @Bind(R.id.visit_method_layout)
    View mVisitMethodLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_returning;
    }

    @OnClick({R.id.visit_method_layout,R.id.cancel,R.id.add_visit_method_layout_background,R.id.phone})
    void onClick(View view){
        switch (view.getId()){
            case R.id.cancel:
                // In visit mode cancel just closes; otherwise it opens the car's archive screen
                // with a Work built from the presenter's car id and license.
                if(mPresenter.isVisit()){
                    finish();
                }else{
                    Work workInfo = new Work();
                    workInfo.customerCarId = mPresenter.getCustomerCarId();
                    workInfo.carLicense = mPresenter.getCarLicense();
                    ActivityUtil.launchArchives(thisActivity,workInfo);
                }
                break;
            case R.id.visit_method_layout:
                // The picker background is an overlay: showing it opens the method list, and
                // tapping it or a choice hides it again.
                addVisitMethodLayoutBackground.setVisibility(View.VISIBLE);
                break;
            case R.id.add_visit_method_layout_background:
                addVisitMethodLayoutBackground.setVisibility(View.GONE);
                break;
            case R.id.phone:
                AppUtil.callPhone(thisActivity,mPresenter.getMobile());
                break;
            default:
                break;
        }
    }

    @Override
    protected EditReturningPresenter initPresenter() {
        return new EditReturningPresenter(this);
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
    public void showVisitMethods(List<String> visitTypeList) {
        // Each method becomes a padded black text row; an image separator goes before a row
        // whenever the layout already has children, so starting empty, three methods yield five
        // children: row, separator, row, separator, row.
        for(int i = 0;i<visitTypeList.size();i++){
            final TextView methodView = (TextView) View.inflate(thisActivity,R.layout.visit_method,null);
            methodView.setTextColor(Color.BLACK);
            methodView.setText(visitTypeList.get(i));
            methodView.setPadding(AppUtil.dpToPx(80),AppUtil.dpToPx(20),AppUtil.dpToPx(80),AppUtil.dpToPx(20));
            methodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row copies its text into the method label and closes the picker;
                    // submit later reads that label.
                    mVisitMethodText.setText(methodView.getText().toString());
                    addVisitMethodLayoutBackground.setVisibility(View.GONE);
                }
            });
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.light_green);
            if(addVisitMethodLayout.getChildCount()!=0){
                addVisitMethodLayout.addView(imageView);
            }
            addVisitMethodLayout.addView(methodView);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // No result data is attached; callers only see RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setDefaultVisitMethod(String method) {
        mVisitMethodText.setText(method);
    }

    @Override
    public void showReturningInfo(Returning returning) {
        license.setText(returning.carLicense);
        name.setText(returning.contactName);
        time.setText(returning.expectedTimeYMD);
        // Appends a full-width colon after the status text.
        status.setText(String.format("%s：", returning.orderStatus));
        // With no mobile number the phone icon switches to a gray image and the divider line is
        // hidden.
        if(TextUtils.isEmpty(returning.mobile)){
            phone.setImageResource(R.mipmap.call_2_gray);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReturningData(Result<ReturningParam> returnResult) {
        // Every rating, the method row and the feedback box are disabled, so a stored record is
        // shown read-only; a disabled method row also does not open the picker.
        totalStar.setRating(returnResult.data.totalStar);
        totalStar.setEnabled(false);

        receptionStar.setRating(returnResult.data.receptionStar);
        receptionStar.setEnabled(false);

        repairStar.setRating(returnResult.data.repairStar);
        repairStar.setEnabled(false);

        sendcarStar.setRating(returnResult.data.sendcarStar);
        sendcarStar.setEnabled(false);

        // This overwrites the expected date set by showReturningInfo, so whichever of the two runs
        // later decides the time label.
        time.setText(returnResult.data.visitTimeFormat);

        mVisitMethodText.setText(returnResult.data.visitMethod);
        mVisitMethodLayout.setEnabled(false);

        customerFeedback.setText(returnResult.data.customerFeedback);
        customerFeedback.setEnabled(false);
    }

    @Override
    public void showVisitView() {
        mSubmitBtn.setVisibility(View.GONE);
    }

    @Override
    public void showNonVisitView() {//提交回访记录
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings are cast to int, dropping any fraction (3.5 becomes 3); the argument
                // order is reception, total, sendcar, repair, which must match the presenter's
                // parameters.
                mPresenter.submitReturning(
                        (int) receptionStar.getRating(),
                        (int) totalStar.getRating(),
                        (int) sendcarStar.getRating(),
                        (int) repairStar.getRating(),
                        customerFeedback.getText().toString(),
                        mVisitMethodText.getText().toString());
            }
        });
    }

    @Override
    public void showForm(){
        initActionBar("回访登记");
        showLeftBtn();
    }
}
