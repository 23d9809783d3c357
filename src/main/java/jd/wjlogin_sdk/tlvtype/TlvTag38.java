package jd.wjlogin_sdk.tlvtype;

public class TlvTag38 extends TlvText {
}
