package jd.wjlogin_sdk.tlvtype;

public class TlvExpireTime extends TlvNumber {
}
