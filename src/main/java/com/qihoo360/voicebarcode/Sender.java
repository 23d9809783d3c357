package com.qihoo360.voicebarcode;

/**
 * 将文本编码后通过本地库生成wav音频
 */

public final class Sender {

    /**
     * Static and overwritten by every send, so it holds only the most recent native result.
     */
    private static int lastResult; // 0: success

    static {
        // Runs once when the class is initialised. If the library is missing, the first use of
        // Sender fails.
        System.loadLibrary("VoiceBarcode");
    }

    public static boolean send(String content, String wavPath) {
        // Convert the content to an octal digit string
        content = CodingHelper.encode(content);
        // Create the wav file
        lastResult = createWavRaw(content, wavPath);
        // True only when the native call returned 0.
        return lastResult == 0;
    }

    public static int getLastResult() {
        return lastResult;
    }

    static native int createWavRaw(String text, String path);
}
