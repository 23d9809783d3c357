package jd.wjlogin_sdk.tlvtype;

public class TlvStringD extends TlvText {
}
