/*
 * Runs a video detail screen. It gets the video either from the launching intent or by id from the
 * server, then fetches the video's formats and builds the player's playlist from them. Once set,
 * the video field feeds handleFormats and recordBrowse. handleFormats reads video.title, and both
 * load paths set video before formats arrive. The like, dislike and format calls all use the same
 * videoId.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.nordarex.lib.videoplayer.model.Video;
import com.nordarex.lib.videoplayer.model.VideoUrl;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.UserBrowseRecordVO;
import com.taltelio.legend.entity.VideoFormat;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoDetailPresenter extends BasePresenter<VideoDetailPresenter.VideoDetailView> {

	/**
	 * Player-side playlist rebuilt by handleFormats. It holds one entry whose URLs are the
	 * different formats.
	 */
	public ArrayList<Video> videos;
	private int videoId;
	private com.taltelio.legend.entity.Video video;

	@Override
	public void start(Bundle savedInstanceState) {
		// A full video in the "video" extra skips the detail request. Otherwise the "id" extra is
		// used, defaulting to 0.
		com.taltelio.legend.entity.Video v = (com.taltelio.legend.entity.Video) mIntent.getSerializableExtra("video");
		video = v;
		if (v != null) {
			videoId = v.id;
			mView.showVideoInfo(v);
			loadFormats();
		} else {
			videoId = mIntent.getIntExtra("id", 0);
			loadVideoById();
		}

	}

	private void handleFormats(Result<List<VideoFormat>> formats) {
		videos = new ArrayList<>();
		ArrayList<VideoUrl> urls = new ArrayList<>();
		Video vv = new Video();
		// Each format becomes one selectable URL on a single player Video, so three formats give
		// one playlist entry with three URLs.
		for (VideoFormat vf : formats.data) {
			VideoUrl url = new VideoUrl();
			url.setFormatName(vf.pixelName);
			url.setFormatUrl(vf.url);
			urls.add(url);
		}
		vv.setVideoName(video.title);
		vv.setVideoUrl(urls);
		videos.add(vv);

		mView.showVideoPlayer();
	}

	public void recordBrowse(final String position) {

		// Fire-and-forget: the record is built and sent on the IO scheduler, the result is read
		// but not acted on, and errors are swallowed.
		Observable.just(new UserBrowseRecordVO()).subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.filter(new Func1<UserBrowseRecordVO, Boolean>() {
					@Override
					public Boolean call(UserBrowseRecordVO userBrowseRecordVO) {
						// With no video loaded yet, the filter drops the item and no request is
						// made. docType is fixed at 2 for these records.
						if (video != null) {
							userBrowseRecordVO.docId = video.id;
							userBrowseRecordVO.docPosition = position;
							userBrowseRecordVO.docType = 2;
							userBrowseRecordVO.docPic = video.cover;
							userBrowseRecordVO.docTitle = video.title;
							return true;
						}
						return false;
					}
				})
				.flatMap(new Func1<UserBrowseRecordVO, Observable<Result>>() {
					@Override
					public Observable<Result> call(UserBrowseRecordVO userBrowseRecordVO) {
						return Net.createService(KnowledgeApi.class).addOrModifyBrowseRecord(userBrowseRecordVO);
					}
				}).subscribe(new Action1<Result>() {
			@Override
			public void call(Result baseEntity) {
				boolean s = baseEntity.success;
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}

	private void loadVideoById() {
		Net.createService(KnowledgeApi.class).getTopicVideoDetail(videoId)
				.compose(initProgressDialogObservable())
				.filter(new Func1<Result<com.taltelio.legend.entity.Video>, Boolean>() {
					@Override
					public Boolean call(Result<com.taltelio.legend.entity.Video> videoResult) {
						// A null detail ends the chain here, so no formats are requested and the
						// player is never shown.
						boolean isError = videoResult.data == null;

						if (!isError) {
							video = videoResult.data;

							mView.showVideoInfo(video);
						}

						return !isError;
					}
				})
				.observeOn(Schedulers.io())
				.flatMap(new Func1<Result<com.taltelio.legend.entity.Video>, Observable<Result<List<VideoFormat>>>>() {
					@Override
					public Observable<Result<List<VideoFormat>>> call(Result<com.taltelio.legend.entity.Video> videoResult) {
						// Uses the videoId field set in start, not the id in the detail response.
						return Net.createService(KnowledgeApi.class).getPixelTopicUrl(videoId);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new TQSubscriber<List<VideoFormat>>() {
					@Override
					public void onResult(Result<List<VideoFormat>> listBaseEntity) {
						handleFormats(listBaseEntity);
					}
				});
	}

	private void loadFormats() {
		Net.createService(KnowledgeApi.class).getPixelTopicUrl(videoId)
				.compose(initProgressDialogObservable())
				.subscribe(new TQSubscriber<List<VideoFormat>>() {
					@Override
					public void onResult(Result<List<VideoFormat>> listBaseEntity) {
						handleFormats(listBaseEntity);
					}
				});
	}


	/**
	 * 视频点赞
	 */
	public void likeVideo() {
		Net.createService(KnowledgeApi.class).praiseTopic(videoId)
				.compose(initProgressDialogObservable())
				.subscribe(new TQSubscriber<String>() {
					@Override
					public void onResult(Result<String> stringBaseEntity) {
						// The response data is written through the logger's error method before
						// the view is notified.
						Logger.instance.logError("视频播放-点赞(VideoDetailPresenter)", stringBaseEntity.data);
						mView.onLiked();
					}
				});
	}

	/**
	 * 视频踩
	 */
	public void dislikeVideo() {
		Net.createService(KnowledgeApi.class).treadTopic(videoId)
				.compose(initProgressDialogObservable())
				.subscribe(new TQSubscriber<String>() {
					@Override
					public void onResult(Result<String> stringBaseEntity) {
						Logger.instance.logError("视频播放-踩(VideoDetailPresenter)", stringBaseEntity.data);
						mView.onDisliked();
					}
				});
	}

	public VideoDetailPresenter(VideoDetailView v) {
		super(v);
	}

	public interface VideoDetailView extends BaseView {

		void showVideoInfo(com.taltelio.legend.entity.Video video);

		void showVideoPlayer();

		void onLiked();

		void onDisliked();
	}
}
