/*
 * Keeps one message socket alive on a background thread and hands received message blocks to a
 * listener. The constructor creates the socket and starts ReceiveThread, which connects and then
 * loops, reading messages and dispatching on their op value, until running is cleared. A read
 * timeout first triggers one ping; a second timeout in a row, or an I/O error, triggers a
 * reconnect. isConnected judges liveness from the time of the last received message.
 */
package com.qihoo.jiasdk.connection;

import com.qihoo.jiasdk.connection.message.Message;
import com.qihoo.jiasdk.connection.message.MessageBlock;
import com.qihoo.jiasdk.util.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

public final class MessageConnection
{
    private String address;
    private boolean connecting;
    private MessageSocket messageReader;
    /**
     * Passed to each receive call as its timeout; isConnected treats it as seconds.
     */
    private int pingTimeoutSeconds;
    private ConnectionListener listener;
    /**
     * Set after the first successful connect and on every non-null message; isConnected measures
     * against it.
     */
    private long lastReceiveTime;
    private ReceiveThread receiveThread;
    final class ReceiveThread extends Thread
    {
        public volatile boolean running = true;
		@Override
        public final void run() {
			int pingTimeout = MessageConnection.this.pingTimeoutSeconds;
			boolean isSendPing = false;
			Logger.info("start connect");
			if (!MessageConnection.this.connect(null)) {
				return;
			}
			MessageConnection.this.lastReceiveTime = System.currentTimeMillis();
        	while (true) {
				
				if (!this.running) {
					break;
					}

				try {
					if (this.running && MessageConnection.this.messageReader != null) {
						// Defaults to 20, which matches no case below, so a null result from
						// receiveMessage is ignored; otherwise it holds the message's op value.
						int receiveTimeout = 20;
						Message recvMsg = MessageConnection.this.messageReader.receiveMessage(pingTimeout);
						// Any completed read clears the ping flag, so only two timeouts in a row
						// force a reconnect.
						isSendPing = false;
						if (recvMsg != null) {
							receiveTimeout = Integer.parseInt(recvMsg.getParam("op"));
							MessageConnection.this.lastReceiveTime = System.currentTimeMillis();
						}
						switch (receiveTimeout) {
							case 1:
								Logger.info("a pong package");
								break;
							case 3:
								Logger.info("message package");
								List<MessageBlock> messageBlocks = recvMsg.getBlocks();
								MessageConnection.this.listener.onMessages(MessageConnection.this.address, messageBlocks);
								String mp = recvMsg.getParam("ack");
								if (MessageConnection.this.messageReader != null) {
									MessageConnection.this.messageReader.sendAck(mp);
								}
								break;
							case 4:
								Logger.info("recv a ack message");
								break;
							case 6:
								Logger.info("recv a ack bind : " + recvMsg.getParam("r"));
								break;
							case 7:
								Logger.info("recv a connected message");
								// no break: a connected message goes on to the migrate handling
							case 9:
								Logger.info("recv a migrate message");
								Logger.info("migrate addr is : " + recvMsg.getParam("addr"));
								MessageConnection.this.connect(recvMsg.getParam("addr"));
								break;
						}
					}
				} catch (SocketTimeoutException e) {
					// First timeout: probe the peer with a ping; if sending the ping fails, wait 2
					// ms and reconnect.
					if (!isSendPing) {
						try {
							MessageConnection.this.messageReader.sendPing();
							Logger.info("send a ping package:" + e.toString());
							isSendPing = true;
						} catch (IOException ioe) {
							ioe.printStackTrace();
							try {
								Thread.sleep(2L);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
							MessageConnection.this.connect(null);
							Logger.error("send ping error:" + ioe.toString());
						}
					} else {
						// Second timeout in a row means nothing arrived since the ping, so wait 2
						// ms and reconnect.
						try {
							Thread.sleep(2L);
						} catch (InterruptedException ie) {
							ie.printStackTrace();
						}
						MessageConnection.this.connect(null);
						Logger.error("receiveMessage Timeout:" + e.toString());
					}
				} catch (IOException e) {
					e.printStackTrace();
					try {
						Thread.sleep(2L);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
					MessageConnection.this.connect(null);
					Logger.error("receiveMessage :" + e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					Logger.logException(e);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			this.running = false;
		}
    }
    /**
     * Connects the socket, to connectAddr for connected and migrate messages or with null
     * otherwise, keeping connecting true during the attempt. Returns false and stops the receive
     * loop if the socket is gone after close, or if connect throws, in which case onConnectionLost
     * is also called; on success it calls onConnected.
     */
    private boolean connect(String connectAddr) {
		this.connecting = true;
		try {
			if (this.messageReader == null) {
				this.connecting = false;
				this.receiveThread.running = false;
				return false;
			}
			this.messageReader.connect(connectAddr);
		} catch (Exception e) {
			this.connecting = false;
			this.receiveThread.running = false;
			if (this.listener != null) {
				this.listener.onConnectionLost();
			}
			Logger.error("connect failed!" + e.toString());
			e.printStackTrace();
			this.connecting = false;
			return false;
		}
		if (this.listener != null) {
			this.listener.onConnected();
		}
		Logger.info("connect successfully!");
		this.connecting = false;
		return true;
	}
    public MessageConnection(String addr, ConnectionListener listener) {
        this.pingTimeoutSeconds = 20;
        this.listener = listener;
        this.address = addr;
        this.pingTimeoutSeconds = 20;
        this.messageReader = new MessageSocket(this.address);
        this.receiveThread = new ReceiveThread();
        this.receiveThread.start();
    }
    /**
     * Example: with the 20-second timeout, the connection counts as live only while the thread
     * runs and the last message arrived under 30,000 ms ago.
     */
    public final boolean isConnected() {
        return this.receiveThread != null && this.receiveThread.running && System.currentTimeMillis() - this.lastReceiveTime < (this.pingTimeoutSeconds + 10) * 1000;
    }
    public final boolean isAvailable() {
        return isConnected() || this.connecting;
    }
    /**
     * Stops the loop, drops the listener and closes the socket; a later connect call sees the null
     * socket and returns false.
     */
    public final void close() {
        if (this.receiveThread != null) {
            this.receiveThread.running = false;
        }
        this.listener = null;
        try {
            if (this.messageReader != null) {
                this.messageReader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        this.messageReader = null;
    }
}
