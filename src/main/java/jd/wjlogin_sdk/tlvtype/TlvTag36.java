package jd.wjlogin_sdk.tlvtype;

public class TlvTag36 extends TlvText {
}
