package com.weltetia.lib.light_http_toolkit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HmacSignerTest {

    @Test
    public void signsTheValuesInKeyOrderSkippingEmptyOnes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("b", "jumps over the lazy dog");
        params.put("a", "The quick brown fox");
        params.put("c", "");
        // the signed text is the values in key order, joined by "&"
        HashMap<String, String> joined = new HashMap<>();
        joined.put("x", "The quick brown fox&jumps over the lazy dog");
        assertEquals(HmacSigner.sign(joined, "key"), HmacSigner.sign(params, "key"));

        HashMap<String, String> fox = new HashMap<>();
        fox.put("a", "The quick brown fox jumps over the lazy dog");
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8", HmacSigner.sign(fox, "key"));

        assertNull(HmacSigner.sign(new HashMap<>(), "key"));
        assertNull(HmacSigner.sign(fox, ""));
    }
}
