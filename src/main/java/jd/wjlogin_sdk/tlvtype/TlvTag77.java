package jd.wjlogin_sdk.tlvtype;

public class TlvTag77 extends TlvText {
}
