package jd.wjlogin_sdk.model;

/**
 * A refusal: the server's reply code (or -2 for a local one), its message and where to go next.
 */
public class FailResult {
    private byte replyCode;
    private String message;
    private JumpResult jumpResult;

    public byte getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(byte replyCode) {
        this.replyCode = replyCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JumpResult getJumpResult() {
        return jumpResult;
    }

    public void setJumpResult(JumpResult jumpResult) {
        this.jumpResult = jumpResult;
    }
}
