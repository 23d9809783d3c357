/*
 * Shows one user's account details, read from the launching intent, in five text views and an
 * avatar image.
 */
package com.taltelio.legend.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.entity.User;

public class AccountInfoActivity extends BaseActivity {
    @Bind(R.id.account_name)
    TextView mName;
    @Bind(R.id.account_phone)
    TextView mPhone;
    @Bind(R.id.account_job)
    TextView mJob;
    @Bind(R.id.account_store)
    TextView mStore;
    @Bind(R.id.head_portrait)
    ImageView mHeadPortrait;
    @Bind(R.id.account_address)
    TextView mAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        initActionBar("账户信息");
        showLeftBtn();

        // The extra must be a User stored under the key "user". When it is absent,
        // getSerializableExtra gives null and every view keeps its layout content.
        User user = (User) getIntent().getSerializableExtra("user");
        if (user != null) {
            mName.setText(user.name);
            mPhone.setText(user.mobile);
            mJob.setText(user.roleName);
            mStore.setText(user.shopName);
            mAddress.setText(user.shopAddress);
            // The photo URL goes through BaseBean.filterImagePath with ImgSize.Big first, and
            // ic_account is shown both while loading and if the load fails.
            Glide.with(thisActivity)
                    .load(BaseBean.filterImagePath(user.userPhotoUrl, ImgSize.Big))
                    .placeholder(R.drawable.ic_account)
                    .error(R.drawable.ic_account)
                    .into(mHeadPortrait);
        }

    }
}
