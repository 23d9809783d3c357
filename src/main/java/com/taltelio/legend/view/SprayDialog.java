/*
 * Shows a titled dialog with two text lines and left and right buttons, and each button dismisses
 * the dialog before running its own optional callback. Text set before the dialog is created is
 * kept in fields and pushed into the views in onCreate, once ButterKnife has bound them. Text set
 * after creation goes straight to the views. Empty text is replaced by a fixed placeholder when it
 * is shown.
 */
package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;

public class SprayDialog extends Dialog {


    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvContent)
    TextView mTvContent;
    @Bind(R.id.tvContent2)
    TextView mTvContentTwo;
    @Bind(R.id.tvLeft)
    TextView mTvLeft;
    @Bind(R.id.tvRight)
    TextView mTvRight;

    InputTextCallback leftCallback;
    InputTextCallback rightCallback;

    private String title = "";
    private String content = "";
    private String contentTwo = "";

    public SprayDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setRightCallback(InputTextCallback rightCallback){
        this.rightCallback = rightCallback;
    }

    public void setLeftCallback(InputTextCallback leftCallback){
        this.leftCallback = leftCallback;
    }

    /**
     * Before onCreate the view is null, so only the field is stored, even if it is empty.
     * Placeholder substitution happens only once the view exists: setContent("") after creation
     * stores and shows the placeholder.
     */
    public void setContent(String content){
        this.content = content;
        if(mTvContent != null){
            if (TextUtils.isEmpty(content)) {
                this.content = "内容";
            }
            mTvContent.setText(this.content);
        }
    }

    public void setContentTwo(String contentTwo){
        this.contentTwo = contentTwo;
        if(mTvContentTwo != null){
            if (TextUtils.isEmpty(contentTwo)) {
                this.contentTwo = "内容";
            }
            mTvContentTwo.setText(this.contentTwo);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (mTvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                this.title = "标题";
            }
            mTvTitle.setText(this.title);
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tvLeft:
                if (null != leftCallback) {
                    leftCallback.onAction();
                }
                break;
            case R.id.tvRight:
                if (null != rightCallback) {
                    rightCallback.onAction();
                }
                break;
        }
    }

    public interface InputTextCallback {
        void onAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spray);
        // Binding must follow setContentView so the ids resolve. The three setters then see
        // non-null views and apply the stored text.
        ButterKnife.bind(this);
        setTitle(title);
        setContent(content);
        setContentTwo(contentTwo);
    }
}
