package jd.wjlogin_sdk.tlvtype;

public class TlvTag53 extends TlvText {
}
