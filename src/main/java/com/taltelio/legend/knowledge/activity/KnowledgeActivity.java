/*
 * Screen that inflates the knowledge_activity layout and does nothing once its views are set up.
 */
package com.taltelio.legend.knowledge.activity;

import android.os.Bundle;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;

public class KnowledgeActivity extends BaseActivity {
    @Override
    public void afterViews(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.knowledge_activity;
    }
}
