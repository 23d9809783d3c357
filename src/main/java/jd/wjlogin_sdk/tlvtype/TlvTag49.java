package jd.wjlogin_sdk.tlvtype;

public class TlvTag49 extends TlvText {
}
