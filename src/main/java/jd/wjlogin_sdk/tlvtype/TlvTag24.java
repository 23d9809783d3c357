package jd.wjlogin_sdk.tlvtype;

public class TlvTag24 extends TlvText {
}
