package jd.wjlogin_sdk.tlvtype;

public class TlvKeyData extends TlvData {
}
