package com.qihoo.jiasdk.service;

import com.qihoo.jiasdk.CameraPushApi;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.connection.message.Message;
import com.qihoo.jiasdk.connection.message.MessageWriter;
import com.qihoo.jiasdk.entity.Event;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @After
    public void tearDown() {
        MessageService.stopPush();
        System.clearProperty("qihoo.camera.push");
    }

    @Test
    public void anEventPushedOnTheMessageConnectionReachesThePushCallback() throws Exception {
        ServerSocket pushServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("qihoo.camera.push", pushServer.getInetAddress().getHostAddress() + ":" + pushServer.getLocalPort());
        Qihoo360Camera.init(RuntimeEnvironment.getApplication(), "app-1", "sdk-key");
        Qihoo360Camera.setUserToken(new Qihoo360Camera.UserToken("u1", "usid1", "push-key", "session-1"));
        final BlockingQueue<Event> events = new ArrayBlockingQueue<>(1);
        CameraPushApi.setPushCallback(new CameraPushApi.PushCallback() {
            @Override
            public void onConnectionChanged(int state, String msg) {
            }

            @Override
            public void onEvent(Event event) {
                events.add(event);
            }
        });

        MessageService.startPush("usid1", RuntimeEnvironment.getApplication());
        pushServer.setSoTimeout(10000);
        Socket client = pushServer.accept();
        Message push = new Message((short) 1);
        push.putParam("op", "3");
        push.putParam("ack", "1");
        Method addBlock = Message.class.getDeclaredMethod("addBlock", com.qihoo.jiasdk.connection.message.MessageBlock.class);
        addBlock.setAccessible(true);
        addBlock.invoke(push, new com.qihoo.jiasdk.connection.message.MessageBlock(1L, 0L,
                ("{\"type\":3,\"sn\":\"SN1\",\"createtime\":1700000000,"
                        + "\"value\":{\"data\":{\"sn\":\"SN1\",\"type\":1,\"createtime\":1700000000}}}").getBytes("UTF-8")));
        new MessageWriter(client.getOutputStream()).writeMessage(push);

        Event event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("SN1", event.sn);
        assertEquals(1700000000L, event.createtime);
        client.close();
        pushServer.close();
    }
}
