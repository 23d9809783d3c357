package jd.wjlogin_sdk.tlvtype;

public class TlvRawBytes extends TlvData {
}
