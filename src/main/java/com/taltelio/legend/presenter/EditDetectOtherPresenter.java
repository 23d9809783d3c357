/*
 * Edits free-text entries for the shop's other detection items. start reads the earlier entries
 * from the "detectOther" extra, then requests the full item list. Each returned item takes the
 * edit text of the entry with the same id from the extra and is handed to the view one at a time.
 * getEditedDetectOthers later returns only the items whose edit text is non-empty.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.CustomerApi;
import com.taltelio.legend.util.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class EditDetectOtherPresenter extends BasePresenter<EditDetectOtherPresenter.EditDetectOtherView> {

    /**
     * Earlier entries from the intent; the only source of prefilled text.
     */
    private ArrayList<DetectOther> initialDetectOthers;
    /**
     * The server's list, null until the response arrives. getEditedDetectOthers reads the edit
     * field of these very objects, so text typed in the view counts only once it is written back
     * into them.
     */
    private ArrayList<DetectOther> detectOthers;

    public EditDetectOtherPresenter(EditDetectOtherView view) {
        super(view);
    }

    private void loadDetectOthers() {
        Net.createService(CustomerApi.class).getOtherDetects(SpUtil.getCurrentShopId())
                .compose(this.<Result<ArrayList<DetectOther>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<ArrayList<DetectOther>>() {
                    @Override
                    public void onResult(Result<ArrayList<DetectOther>> result) {
                        detectOthers = result.data;
                        if (detectOthers != null) {
                            for (int i = 0; i < detectOthers.size(); i++) {
                                DetectOther detectOther = detectOthers.get(i);
                                // If several earlier entries share an id, the last one's text
                                // wins; items with no match keep the server's text.
                                for (int j = 0; j < initialDetectOthers.size(); j++) {
                                    DetectOther initialDetectOther = initialDetectOthers.get(j);
                                    if (detectOther.id == initialDetectOther.id) {
                                        detectOther.edit = initialDetectOther.edit;
                                    }
                                }
                                // The view is called once per item, not once with the whole list.
                                mView.showDetectOther(detectOther);
                            }
                        }
                    }
                });
    }

    public ArrayList<DetectOther> getEditedDetectOthers() {
        // Returns null before the response arrives or when the server sent no list; otherwise
        // returns a new list, possibly empty, e.g. 4 items with text in one of them gives a list
        // of 1.
        if (detectOthers != null) {
            ArrayList<DetectOther> editedDetectOthers = new ArrayList<>();
            for (int i = 0; i < detectOthers.size(); i++) {
                DetectOther detectOther = detectOthers.get(i);
                if (!TextUtils.isEmpty(detectOther.edit)) {
                    editedDetectOthers.add(detectOther);
                }
            }
            return editedDetectOthers;
        }
        return null;
    }

    @Override
    public void start(Bundle savedInstanceState) {
        Serializable detectOthers = mIntent.getSerializableExtra("detectOther");
        WarnUtil.check(detectOthers);

        initialDetectOthers = (ArrayList<DetectOther>) detectOthers;
        // The load starts only after initialDetectOthers is set, because the response handler
        // reads it.
        loadDetectOthers();
        mView.initView();
    }

    public interface EditDetectOtherView extends BaseView {
        void initView();

        void showDetectOther(DetectOther detectOther);
    }
}
