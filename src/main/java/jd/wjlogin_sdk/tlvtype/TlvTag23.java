package jd.wjlogin_sdk.tlvtype;

public class TlvTag23 extends TlvText {
}
