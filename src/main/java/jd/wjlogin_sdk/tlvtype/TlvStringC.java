package jd.wjlogin_sdk.tlvtype;

public class TlvStringC extends TlvText {
}
