package jd.wjlogin_sdk.tlvtype;

public class TlvIntBytes extends TlvNumber {
}
