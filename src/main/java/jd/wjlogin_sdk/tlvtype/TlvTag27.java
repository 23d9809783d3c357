package jd.wjlogin_sdk.tlvtype;

public class TlvTag27 extends TlvNumber {
}
