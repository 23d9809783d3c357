package jd.wjlogin_sdk.tlvtype;

public class TlvIntValue extends TlvNumber {
}
