package jd.wjlogin_sdk.tlvtype;

public class TlvTag93 extends TlvText {
}
