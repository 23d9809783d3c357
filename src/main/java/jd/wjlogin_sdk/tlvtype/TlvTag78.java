package jd.wjlogin_sdk.tlvtype;

public class TlvTag78 extends TlvText {
}
