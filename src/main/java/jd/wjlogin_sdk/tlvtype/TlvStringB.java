package jd.wjlogin_sdk.tlvtype;

public class TlvStringB extends TlvText {
}
