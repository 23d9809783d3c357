package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 3: the server's codes and the two texts that explain a reply, a short message and a detail.
 * TlvParser names the fields first/second, TlvResponseParser code/subCode/title/content.
 */
public class TlvMessage {
    private short code;
    private short subCode;
    private String message;
    private String detailMessage;

    public void setFirstCode(short code) {
        this.code = code;
    }

    public void setSecondCode(short subCode) {
        this.subCode = subCode;
    }

    public void setFirstText(String message) {
        this.message = message;
    }

    public void setSecondText(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public void setSubCode(short subCode) {
        this.subCode = subCode;
    }

    public void setTitle(String message) {
        this.message = message;
    }

    public void setContent(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
