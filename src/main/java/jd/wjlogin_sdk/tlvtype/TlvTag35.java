package jd.wjlogin_sdk.tlvtype;

public class TlvTag35 extends TlvData {
}
