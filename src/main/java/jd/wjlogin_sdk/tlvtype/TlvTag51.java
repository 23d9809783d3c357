package jd.wjlogin_sdk.tlvtype;

public class TlvTag51 extends TlvText {
}
