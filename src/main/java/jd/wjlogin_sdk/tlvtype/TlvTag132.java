package jd.wjlogin_sdk.tlvtype;

public class TlvTag132 extends TlvText {
}
