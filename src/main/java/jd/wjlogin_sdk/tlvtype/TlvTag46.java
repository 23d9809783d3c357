package jd.wjlogin_sdk.tlvtype;

public class TlvTag46 extends TlvText {
}
