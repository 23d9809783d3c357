package jd.wjlogin_sdk.tlvtype;

public class TlvTag119 extends TlvText {
}
