/*
 * Writes each message to the wrapped output stream as the single byte array produced by
 * Message.encode, without flushing.
 */
package com.qihoo.jiasdk.connection.message;

import java.io.IOException;
import java.io.OutputStream;

public final class MessageWriter
{
    private OutputStream output;
    public MessageWriter(OutputStream outputStream) {
        this.output = outputStream;
    }
    public final void writeMessage(Message outMessage) throws IOException {
        this.output.write(outMessage.encode());
    }
}
