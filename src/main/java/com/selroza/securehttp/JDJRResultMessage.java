/*
 * Holds one server reply as raw bytes plus a separately supplied text form, neither derived from
 * the other.
 */
package com.selroza.securehttp;

public class JDJRResultMessage {
    private String text;
    private byte[] body;

    /**
     * 请求返回结果
     *
     * @param body 服务器返回原始数据
     * @param text 服务器返回文本数据
     */
    public JDJRResultMessage(byte[] body, String text) {
        this.body = body;
        this.text = text;
    }

    /**
     * 获取服务器返回文本数据
     */
    public String getText() {
        return text;
    }

    /**
     * 获取服务器返回的原始数据
     */
    public byte[] getBody() {
        return body;
    }

    public String bodyAsString() {
        // A null or empty body yields an empty string; otherwise the bytes decode with the
        // platform default charset.
        if (body == null || body.length == 0) {
            return "";
        }

        return new String(body);
    }
}
