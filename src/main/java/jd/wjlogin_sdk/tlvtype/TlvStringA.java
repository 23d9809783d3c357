package jd.wjlogin_sdk.tlvtype;

public class TlvStringA extends TlvText {
}
