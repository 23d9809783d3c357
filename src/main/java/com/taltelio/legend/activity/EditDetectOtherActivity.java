/*
 * Edits the remarks for a set of other checks. The presenter calls showDetectOther once per
 * DetectOther, and each call appends a row with its name and an editable remark whose text is
 * written straight back into that object. The confirm button returns the result of
 * getEditedDetectOthers under the "detectOther" extra with RESULT_OK.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.presenter.EditDetectOtherPresenter;

public class EditDetectOtherActivity extends BaseActivity<EditDetectOtherPresenter> implements EditDetectOtherPresenter.EditDetectOtherView {

    /**
     * A LinearLayout: each showDetectOther call appends one more row with no recycling, so two
     * calls for the same item show two rows.
     */
    @Bind(R.id.other_list)
    LinearLayout mListRecyclerView;

    @Override
    protected EditDetectOtherPresenter initPresenter() {
        return new EditDetectOtherPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_detect_other;
    }

    @Override
    public void showDetectOther(final DetectOther o) {
        // Inflated with a null parent, so the row gets default layout params when it is added to
        // the list.
        View otherItem = View.inflate(thisActivity, R.layout.item_detect, null);
        ((TextView) otherItem.findViewById(R.id.detect_name)).setText(o.name);
        EditText input = (EditText) otherItem.findViewById(R.id.detect_remark);
        // The text is set before the watcher is added, so the initial fill does not write back
        // into o.edit.
        input.setText(o.edit);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit replaces o.edit with the full current text, so the object always
                // holds the latest remark.
                o.edit = editable.toString();
            }
        });
        mListRecyclerView.addView(otherItem);
    }

    @Override
    public void initView() {
        initActionBar("其他检测");
        showLeftBtn();
        actionBarRightBtn.setText("确定");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("detectOther", mPresenter.getEditedDetectOthers());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }
}
