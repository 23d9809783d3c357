package jd.wjlogin_sdk.tlvtype;

public class TlvTag41 extends TlvText {
}
