package jd.wjlogin_sdk.tlvtype;

public class TlvTag125 extends TlvText {
}
