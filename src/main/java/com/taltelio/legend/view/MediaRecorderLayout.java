package com.taltelio.legend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.MediaRecorderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice notes of a requirement: one row a recorded clip (tagged with its MediaRecorderInfo,
 * showing its playing icon and its length), then the record button (no tag) whose text tells what
 * a tap does. A tap on a row goes to onItemClick, a long press on a clip to onItemDelete.
 */
public class MediaRecorderLayout extends LinearLayout {

    public interface OnMediaRecorderItemClickListener {
        void onItemClick(View view);

        void onItemDelete(View view);
    }

    /**
     * Local files of the recorded clips, in row order; uploaded ones get their url through
     * setRemoteAudioUrl.
     */
    public final List<String> localAudioPaths = new ArrayList<>();
    private final Map<String, String> remoteUrls = new HashMap<>();
    private final TextView recordButton;
    private OnMediaRecorderItemClickListener listener;

    public MediaRecorderLayout(Context context) {
        this(context, null);
    }

    public MediaRecorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recordButton = (TextView) LayoutInflater.from(context).inflate(R.layout.item_media_recorder, this, false);
        recordButton.setText("点击开始录音");
        recordButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v);
            }
        });
        addView(recordButton);
    }

    public void setOnMediaRecorderItemClickListener(OnMediaRecorderItemClickListener listener) {
        this.listener = listener;
    }

    public void setLastTextView(String text) {
        recordButton.setText(text);
    }

    /**
     * Adds a recorded clip before the record button, which goes back to "record".
     */
    public void setMediaData(MediaRecorderInfo data) {
        View clip = LayoutInflater.from(getContext()).inflate(R.layout.item_media_recorder_clip, this, false);
        ((TextView) clip.findViewById(R.id.media_recorder_text)).setText(String.format("%d″", data.time));
        clip.setTag(data);
        clip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v);
            }
        });
        clip.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemDelete(v);
            }
            return true;
        });
        addView(clip, getChildCount() - 1);
        localAudioPaths.add(data.path);
        recordButton.setText("点击开始录音");
    }

    public void removeMediaView(View view) {
        MediaRecorderInfo data = (MediaRecorderInfo) view.getTag();
        removeView(view);
        if (data != null) {
            localAudioPaths.remove(data.path);
            remoteUrls.remove(data.path);
        }
    }

    public void setRemoteAudioUrl(String localPath, String url) {
        remoteUrls.put(localPath, url);
    }

    /**
     * The uploaded clips, in row order: each with its length and its remote url as path.
     */
    public List<MediaRecorderInfo> getMediaRecorderInfoList() {
        List<MediaRecorderInfo> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            MediaRecorderInfo data = (MediaRecorderInfo) getChildAt(i).getTag();
            String url = data == null ? null : remoteUrls.get(data.path);
            if (!TextUtils.isEmpty(url)) {
                MediaRecorderInfo uploaded = new MediaRecorderInfo();
                uploaded.time = data.time;
                uploaded.path = url;
                list.add(uploaded);
            }
        }
        return list;
    }
}
