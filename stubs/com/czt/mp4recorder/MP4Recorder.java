package com.czt.mp4recorder;

import android.media.MediaRecorder;
import android.view.SurfaceView;

import java.io.File;

/**
 * Stand-in for the MP4 recorder library (com.czt.mp4recorder, which no registry serves): it
 * records camera and microphone into the given file with the platform's MediaRecorder, previewing
 * on the given SurfaceView. Only the members the app calls, under the names its callers use:
 * d() starts a recording, e() stops it, the field a tells whether one runs.
 */
public class MP4Recorder {
    public boolean a;
    private final File file;
    private final SurfaceView surfaceView;
    private MediaRecorder recorder;

    public MP4Recorder(File file, SurfaceView surfaceView) {
        this.file = file;
        this.surfaceView = surfaceView;
    }

    public void d() {
        e();
        MediaRecorder next = new MediaRecorder();
        try {
            next.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            next.setAudioSource(MediaRecorder.AudioSource.MIC);
            next.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            next.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            next.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            next.setOutputFile(file.getAbsolutePath());
            next.setPreviewDisplay(surfaceView.getHolder().getSurface());
            next.prepare();
            next.start();
        } catch (Exception e) {
            next.release();
            return;
        }
        recorder = next;
        a = true;
    }

    public void e() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any data was written
        }
        recorder.release();
        recorder = null;
        a = false;
    }
}
