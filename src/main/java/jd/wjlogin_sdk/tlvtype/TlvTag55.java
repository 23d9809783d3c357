package jd.wjlogin_sdk.tlvtype;

public class TlvTag55 extends TlvText {
}
