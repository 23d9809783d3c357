package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the MP3 recorder library (com.czt.mp3recorder, which no registry serves): it
 * records the microphone into the given file with the platform's MediaRecorder (AAC, which the
 * platform player plays whatever the file is named). Only the members the app calls, under the
 * names its callers use: k(File) starts a recording, l() stops it, j() tells whether one runs.
 */
public class MP3Recorder {
    private MediaRecorder recorder;

    public void k(File file) throws IOException {
        l();
        MediaRecorder next = new MediaRecorder();
        try {
            next.setAudioSource(MediaRecorder.AudioSource.MIC);
            next.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            next.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            next.setOutputFile(file.getAbsolutePath());
            next.prepare();
            next.start();
        } catch (IOException | RuntimeException e) {
            next.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = next;
    }

    public void l() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came: the file holds nothing to keep.
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    public boolean j() {
        return recorder != null;
    }
}
