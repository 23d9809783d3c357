package com.weltetia.sdk.baseinfo;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int aes_seed;
        public static final int app_name = 2131820594;
        public static final int privateKeyP2;

        static {
            aes_seed = 2131820593;
            privateKeyP2 = 2131820841;
        }

        private string() {
        }
    }
}
