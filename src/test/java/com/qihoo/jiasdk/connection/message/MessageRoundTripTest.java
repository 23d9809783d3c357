package com.qihoo.jiasdk.connection.message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageRoundTripTest {

    @Test
    public void aMessageWrittenAndReadBackComesOutWhole() throws Exception {
        Message out = new Message((short) 1);
        out.putParam("op", "3");
        out.putParam("ack", "42");
        out.addBlock(new MessageBlock(1700000000000L, 7, "{\"type\":3}".getBytes("UTF-8")));
        out.addBlock(new MessageBlock(1700000000001L, 8, "second".getBytes("UTF-8")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new MessageWriter(bytes).writeMessage(out);

        Message in = new MessageReader(new ByteArrayInputStream(bytes.toByteArray()), (short) 1).readMessage();

        assertEquals("3", in.getParam("op"));
        assertEquals("42", in.getParam("ack"));
        assertEquals(2, in.getBlocks().size());
        assertArrayEquals("{\"type\":3}".getBytes("UTF-8"), in.getBlocks().get(0).getPayload());
        assertArrayEquals("second".getBytes("UTF-8"), in.getBlocks().get(1).getPayload());
    }
}
