package jd.wjlogin_sdk.tlvtype;

public class TlvRandomKey extends TlvData {
}
