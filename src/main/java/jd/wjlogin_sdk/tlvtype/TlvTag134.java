package jd.wjlogin_sdk.tlvtype;

public class TlvTag134 extends TlvText {
}
