package jd.wjlogin_sdk.tlvtype;

public class TlvTag25 extends TlvText {
}
