package jd.wjlogin_sdk.tlvtype;

public class TlvTag152 extends TlvText {
}
