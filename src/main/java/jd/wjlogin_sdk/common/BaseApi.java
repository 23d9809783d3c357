package jd.wjlogin_sdk.common;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.config.ConfigHostMode;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.tlvtype.TlvMessage;
import jd.wjlogin_sdk.tlvtype.TlvRawBytes;
import jd.wjlogin_sdk.tlvtype.TlvStringB;
import jd.wjlogin_sdk.util.LanguageToast;
import jd.wjlogin_sdk.util.LogUtil;

/**
 * API基类
 *
 * 提供所有API共用的方法
 */
public class BaseApi {
    /**
     * Public and mutable per instance. Starts at 1.
     */
    public int seq = 1;

    protected long lastRefreshTime = 0L;

    /**
     * 构建 JumpResult 对象
     *
     * @param tlvToken 票据 TLV
     * @param tlvUrl URL TLV
     * @return JumpResult 对象
     */
    protected JumpResult buildJumpResult(TlvRawBytes tlvToken, TlvStringB tlvUrl) {
        JumpResult jumpResult = new JumpResult();
        if (tlvToken != null) {
            // Token bytes become a String using the platform default charset.
            jumpResult.setToken(new String(tlvToken.getData()));
        }
        if (tlvUrl != null) {
            jumpResult.setUrl(tlvUrl.getValue());
        }
        return jumpResult;
    }

    protected FailResult createFailResult() {
        // 构建失败结果（非服务端原因）
        FailResult result = new FailResult();
        // -2 marks a failure that did not come from a server reply code.
        result.setReplyCode((byte) -2);
        result.setMessage(LanguageToast.getToastMsg(-102));

        return result;
    }

    /**
     * 开启/关闭调试日志
     * @param isEnable true:开启日志，false:关闭日志
     */
    public void enableLog(boolean isEnable){
        LogUtil.setDebugEnabled(isEnable);
    }

    /**
     * 设置配置模式
     *
     * @param configType 配置类型
     */
    public void setConfigMode(int configType) {
        ConfigHostMode.setConfigMode(configType);
    }

    public void setDevelop(int type) {
        DevelopType.setDebugModel(type);
    }

    /**
     * 填充 FailResult 对象
     *
     * @param result FailResult 对象
     * @param code 响应码
     * @param vo 消息 TLV
     */
    protected void fillFailResult(FailResult result, byte code, TlvMessage vo) {
        if (result == null) {
            return;
        }
        result.setReplyCode(code);
        if (vo != null) {
            // The detail message takes priority over the short message when present.
            if (vo.getDetailMessage() != null) {
                result.setMessage(vo.getDetailMessage());
            } else {
                result.setMessage(vo.getMessage());
            }
        } else {
            // With no message TLV, the same local fallback text as createFailResult is used.
            result.setMessage(LanguageToast.getToastMsg(-102));
        }
    }

    /**
     * 添加 JumpResult 到 FailResult
     *
     * @param failResult FailResult 对象
     * @param jumpResult JumpResult 对象
     */
    protected void attachJumpResult(FailResult failResult, JumpResult jumpResult) {
        if (failResult == null) {
            return;
        }
        failResult.setJumpResult(jumpResult);
    }

    /**
     * 构建并通知失败回调
     * 将 JumpResult 添加到 FailResult 并通知回调
     *
     * @param callback 回调
     * @param failResult FailResult 对象
     * @param tlvToken 票据 TLV
     * @param tlvUrl URL TLV
     */
    protected void notifyFail(OnCommonCallback callback, FailResult failResult,
                             TlvRawBytes tlvToken, TlvStringB tlvUrl) {
        // A JumpResult is always attached, even when both TLVs are null, in which case it is
        // empty.
        JumpResult jumpResult = buildJumpResult(tlvToken, tlvUrl);
        attachJumpResult(failResult, jumpResult);
        // With a null callback the result is still built and attached, but no one is notified.
        if (callback != null) {
            callback.onFailHandleInner(failResult);
        }
    }

}
