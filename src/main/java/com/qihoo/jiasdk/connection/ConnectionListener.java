package com.qihoo.jiasdk.connection;

import com.qihoo.jiasdk.connection.message.MessageBlock;

import java.util.List;

/**
 * What the push connection tells its owner.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectionLost();

    void onMessages(String uid, List<MessageBlock> blocks);
}
