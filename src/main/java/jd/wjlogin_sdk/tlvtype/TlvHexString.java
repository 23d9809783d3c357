package jd.wjlogin_sdk.tlvtype;

public class TlvHexString extends TlvText {
}
