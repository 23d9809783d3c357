package jd.wjlogin_sdk.tlvtype;

public class TlvTag231 extends TlvText {
}
