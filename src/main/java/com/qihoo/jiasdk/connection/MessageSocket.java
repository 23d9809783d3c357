package com.qihoo.jiasdk.connection;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.connection.message.Message;
import com.qihoo.jiasdk.connection.message.MessageReader;
import com.qihoo.jiasdk.connection.message.MessageWriter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The socket of the push channel: binds the user id on connect, then reads messages and writes
 * pings (op 0) and acks (op 4). A migrate message hands over the next "host:port" to connect to.
 */
final class MessageSocket {
    private static final short TYPE = 1;
    private final String uid;
    private Socket socket;
    private MessageReader reader;
    private MessageWriter writer;

    MessageSocket(String uid) {
        this.uid = uid;
    }

    synchronized void connect(String addr) throws IOException {
        close();
        String target = addr == null ? Qihoo360Camera.getPushAddress() : addr;
        int colon = target.lastIndexOf(':');
        socket = new Socket();
        socket.connect(new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1))), 10000);
        reader = new MessageReader(socket.getInputStream(), TYPE);
        writer = new MessageWriter(socket.getOutputStream());
        Message bind = new Message(TYPE);
        bind.putParam("op", "5");
        bind.putParam("uid", uid);
        writer.writeMessage(bind);
    }

    Message receiveMessage(int timeoutSeconds) throws IOException {
        socket.setSoTimeout(timeoutSeconds * 1000);
        return reader.readMessage();
    }

    synchronized void sendPing() throws IOException {
        Message ping = new Message(TYPE);
        ping.putParam("op", "0");
        writer.writeMessage(ping);
    }

    synchronized void sendAck(String ack) throws IOException {
        Message msg = new Message(TYPE);
        msg.putParam("op", "4");
        if (ack != null) {
            msg.putParam("ack", ack);
        }
        writer.writeMessage(msg);
    }

    synchronized void close() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
