package com.qihoo.jia.play.jnibase;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Talks to the camera: records the phone's microphone (16-bit mono PCM at the session's talk rate)
 * on a thread of its own and sends each buffer to the session, until stopped. Tells the session
 * the start result, and an error when the microphone can't be read.
 */
final class AudioTalk {
    private final LiveSession session;
    private final int sampleRate;
    private final int audioSource;
    private volatile boolean talking;
    private volatile Thread thread;

    AudioTalk(LiveSession session, int pttMode, int sampleRate, int audioRecordType) {
        this.session = session;
        this.sampleRate = sampleRate;
        if (audioRecordType == LiveSession.AudioRecordSourceType.TYPE_VOICE_COMMUNICATION) {
            this.audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        } else if (audioRecordType == LiveSession.AudioRecordSourceType.TYPE_VOICE_RECOGNITION) {
            this.audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        } else {
            this.audioSource = MediaRecorder.AudioSource.MIC;
        }
    }

    synchronized void startTalk() {
        if (talking) {
            return;
        }
        final int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), sampleRate * 2 / LiveSession.AudioFormat.fps);
        final AudioRecord record;
        try {
            record = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (RuntimeException e) {
            session.onAudioTalkResult(-1);
            session.onAudioTalkError();
            return;
        }
        talking = true;
        session.onAudioTalkResult(0);
        thread = new Thread("AudioTalk") {
            @Override
            public void run() {
                byte[] buffer = new byte[size];
                while (talking && thread == this) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        talking = false;
                        session.onAudioTalkError();
                        break;
                    }
                    if (read > 0) {
                        session.sendAudioData(buffer, read, System.currentTimeMillis(), 0);
                    }
                }
                record.stop();
                record.release();
            }
        };
        thread.start();
    }

    synchronized void stopTalk() {
        talking = false;
        thread = null;
    }
}
