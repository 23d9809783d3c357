/*
 * Loads the page texts of one case or repair record from the knowledge service and drives a paged
 * reader view, with save-image, collect and like actions on the same record. start picks the
 * record id from the intent, either the serialized "book" object or the "id" extra, and then calls
 * loadPages. The type field chooses the endpoint in every request: loadPages sends 10 to the topic
 * list, while collect and like test for 11 and send every other value to the topic endpoints. The
 * pages list that loadPages stores is then read by showCurrentPage and setCurrentPage.
 */
package com.taltelio.legend.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.util.AppUtil;

import java.util.List;

public class ArchivesDetailPresenter extends BasePresenter<ArchivesDetailPresenter.ArchivesDetailView> {
    private int type;
    private int recordId;
    private List<String> pages;

    private int currentPage;

    public ArchivesDetailPresenter(ArchivesDetailView view) {
        super(view);
    }

    /**
     * One subscriber serves both endpoints, so page handling is the same for topics and books.
     */
    private void loadPages() {
        TQSubscriber<List<String>> subscriber = new TQSubscriber<List<String>>() {
            @Override
            public void onResult(Result<List<String>> result) {
                pages = result.data;
                // The count passed on is one less than the list size: three pages give
                // setPageCount(2). A single page hides navigation instead.
                if (pages.size() > 1) {
                    mView.setPageCount(pages.size() - 1);
                } else {
                    mView.hideNavigation();
                }
                mView.showPages(result.data);
            }
        };
        // Only type 10 reads the topic list; 11 and any other value read the book list.
        if (type == 10) {
            Net.createService(KnowledgeApi.class).getTopicDetailList(recordId).compose(initProgressDialogObservable()).subscribe(subscriber);
        } else {
            Net.createService(KnowledgeApi.class).getBookDetailList(recordId).compose(initProgressDialogObservable()).subscribe(subscriber);
        }
    }

    public void saveImage(Context context, Drawable drawable) {
        String path = AppUtil.saveBitmap(context, AppUtil.drawableToBitmap(drawable));
        // An empty path from saveBitmap counts as a failed save; otherwise the toast shows where
        // the image was written.
        if (TextUtils.isEmpty(path)) {
            AppUtil.toastMessage(MyApplicationLike.appContext, "保存失败");
        } else {
            AppUtil.toastMessage(MyApplicationLike.appContext, "保存成功，图片路径为" + path);
        }
    }

    public void collect() {
        TQSubscriber<String> subscriber = new TQSubscriber<String>() {

            @Override
            public void onResult(Result<String> result) {
                AppUtil.showToast("收藏成功");
            }

        };

        // This test is the reverse of the one in loadPages: 11 goes to the book favourite call,
        // and 10 or any other value goes to collectTopic.
        if (type == 11) {
            Net.createService(KnowledgeApi.class).addFavourite(recordId).compose(initProgressDialogObservable()).subscribe(subscriber);
        } else {
            Net.createService(KnowledgeApi.class).collectTopic(recordId).compose(initProgressDialogObservable()).subscribe(subscriber);
        }
    }

    public void like() {
        TQSubscriber<String> subscriber = new TQSubscriber<String>() {
            @Override
            public void onResult(Result<String> result) {
                AppUtil.showToast("点赞成功");
                // On success the view gets the fixed value 10, whatever state it showed before.
                mView.setLikeState(10);
            }
        };

        if (type == 11) {
            Net.createService(KnowledgeApi.class).praiseBook(recordId).compose(initProgressDialogObservable()).subscribe(subscriber);
        } else {
            Net.createService(KnowledgeApi.class).praiseTopic(recordId).compose(initProgressDialogObservable()).subscribe(subscriber);

        }
    }

    public void showCurrentPage() {
        String text = "";
        // Shows an empty string until pages are loaded or when the list is empty; otherwise
        // currentPage must be a valid index into pages.
        if (pages != null && pages.size() > 0) {
            text = pages.get(currentPage);
        }
        mView.showPageText(text);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        // Reads pages.size(), so it expects loadPages to have delivered the list first.
        mView.showPageIndex(page, pages.size());
    }

    @Override
    public void start(Bundle savedState) {
        // A missing "type" extra defaults to 10, which gives the case title here and the topic
        // list in loadPages.
        type = mIntent.getIntExtra("type", 10);
        TaltelioData data = (TaltelioData) mIntent.getSerializableExtra("book");
        int id = mIntent.getIntExtra("id", 0);
        mView.setTitle(type == 10 ? "案例资料" : "维修资料");

        // The serialized record takes priority over the "id" extra, and an id of 0 counts as
        // absent. With neither, the missing-record state is shown and no request is made.
        if (data != null) {
            recordId = data.id;
        } else if (id != 0) {
            recordId = id;
        } else {
            mView.showMissingRecord();
            return;
        }

        loadPages();
        // Called as soon as the request is started, so the content view appears before the pages
        // arrive.
        mView.showContent();
    }

    public interface ArchivesDetailView extends BaseView {
        void showMissingRecord();

        void hideNavigation();

        void setTitle(String title);

        void showPages(List<String> result);

        void showPageText(String text);

        void showPageIndex(int index, int total);

        void showContent();

        void setLikeState(int like_status);

        void setPageCount(int size);
    }
}
