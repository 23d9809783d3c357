package jd.wjlogin_sdk.tlvtype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of one reply, one of each type (a later record of a type replaces an earlier one),
 * plus the list of tag 120 entries.
 */
public class TlvBody {
    private final Map<Class<?>, Object> records = new HashMap<>();
    private List<TlvTag120> tag120List;

    public void add(Object record) {
        records.put(record.getClass(), record);
    }

    private <T> T get(Class<T> type) {
        return type.cast(records.get(type));
    }

    public void setTag120List(List<TlvTag120> tag120List) {
        this.tag120List = tag120List;
    }

    public void setMessage(TlvMessage record) {
        add(record);
    }

    public void setIntValue(TlvIntValue record) {
        add(record);
    }

    public void setHexString(TlvHexString record) {
        add(record);
    }

    public void setStringA(TlvStringA record) {
        add(record);
    }

    public void setRawBytes(TlvRawBytes record) {
        add(record);
    }

    public void setStringB(TlvStringB record) {
        add(record);
    }

    public void setStringC(TlvStringC record) {
        add(record);
    }

    public void setStringD(TlvStringD record) {
        add(record);
    }

    public void setNickName(TlvNickName record) {
        add(record);
    }

    public void setShortPair(TlvShortPair record) {
        add(record);
    }

    public void setIntBytes(TlvIntBytes record) {
        add(record);
    }

    public void setTag14(TlvTag14 record) {
        add(record);
    }

    public TlvMessage getMessage() {
        return get(TlvMessage.class);
    }

    public TlvRawBytes getRawBytes() {
        return get(TlvRawBytes.class);
    }

    public TlvStringA getStringA() {
        return get(TlvStringA.class);
    }

    public TlvStringB getStringB() {
        return get(TlvStringB.class);
    }

    public TlvStringC getStringC() {
        return get(TlvStringC.class);
    }

    public TlvKeyData getKeyData() {
        return get(TlvKeyData.class);
    }

    public TlvRandomKey getRandomKey() {
        return get(TlvRandomKey.class);
    }

    public TlvExpireTime getExpireTime() {
        return get(TlvExpireTime.class);
    }
}
