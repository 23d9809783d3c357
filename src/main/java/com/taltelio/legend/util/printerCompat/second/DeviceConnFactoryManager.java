package com.taltelio.legend.util.printerCompat.second;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;

import com.taltelio.legend.MyApplicationLike;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The printer connections, one a printer id, over Bluetooth SPP. Each change of state is broadcast
 * as "action_connect_state" with the state (1152 connected, 576 failed, 144 closed) and the id.
 */
public class DeviceConnFactoryManager {

    public static final int CONN_STATE_DISCONNECT = 144;
    public static final int CONN_STATE_FAILED = 576;
    public static final int CONN_STATE_CONNECTED = 1152;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final DeviceConnFactoryManager[] managers = new DeviceConnFactoryManager[4];

    public ConnMethod mConnMethod;
    private int id;
    private String macAddress;
    private BluetoothSocket socket;
    private OutputStream output;

    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return managers;
    }

    public static void closeAllPort() {
        for (DeviceConnFactoryManager manager : managers) {
            if (manager != null) {
                manager.closePort(manager.id);
            }
        }
    }

    public boolean isOpenPort() {
        return output != null;
    }

    public void openPort() {
        try {
            socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            output = socket.getOutputStream();
            sendState(CONN_STATE_CONNECTED);
        } catch (IOException | RuntimeException e) {
            closeSocket();
            sendState(CONN_STATE_FAILED);
        }
    }

    public void closePort(int id) {
        closeSocket();
        sendState(CONN_STATE_DISCONNECT);
    }

    /** Writes the bytes to the open port; false when no port is open or the write fails. */
    public boolean sendDataImmediately(byte[] data) {
        if (output == null) {
            return false;
        }
        try {
            output.write(data);
            output.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        output = null;
    }

    private void sendState(int state) {
        Intent intent = new Intent("action_connect_state");
        intent.putExtra("state", state);
        intent.putExtra("id", id);
        MyApplicationLike.appContext.sendBroadcast(intent);
    }

    public static class Build {
        private final DeviceConnFactoryManager manager = new DeviceConnFactoryManager();

        public Build setId(int id) {
            manager.id = id;
            return this;
        }

        public Build setConnMethod(ConnMethod method) {
            manager.mConnMethod = method;
            return this;
        }

        public Build setMacAddress(String macAddress) {
            manager.macAddress = macAddress;
            return this;
        }

        /** States go out as broadcasts, so the caller's handler gets no messages from here. */
        public Build setHandler(Handler handler) {
            return this;
        }

        public DeviceConnFactoryManager build() {
            managers[manager.id] = manager;
            return manager;
        }
    }
}
