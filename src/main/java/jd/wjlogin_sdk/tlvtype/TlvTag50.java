package jd.wjlogin_sdk.tlvtype;

public class TlvTag50 extends TlvText {
}
