package com.weltetia.sdk.uuid;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * What a uuid read asks for: the context to read with, and whether a cached uuid that can't be
 * trusted is to be replaced rather than returned.
 */
public class Request {

    private final Context context;
    private final boolean reGenerate;
    private int slotCount = -1;

    private Request(Builder builder) {
        this.context = builder.context;
        this.reGenerate = builder.reGenerate;
    }

    public Context getContext() {
        return context;
    }

    public boolean shouldReGenerate() {
        return reGenerate;
    }

    /** Reads once how many SIM slots the device has (0 when there is no telephony). */
    public void initSlot() {
        if (slotCount >= 0) {
            return;
        }
        slotCount = 0;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                slotCount = manager.getPhoneCount();
            }
        } catch (Throwable ignore) {
        }
    }

    @Override public String toString() {
        return "Request: reGenerate=" + reGenerate + ", slotCount=" + slotCount;
    }

    public static class Builder {
        private Context context;
        private boolean reGenerate;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setReGenerate(boolean reGenerate) {
            this.reGenerate = reGenerate;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
