/*
 * Sends camera commands through HttpApi: binding a device by code, setting one device field, and
 * reading its settings back.
 */
package com.qihoo.jiasdk.play;

import com.qihoo.jiasdk.entity.BindResult;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.entity.CameraSettings;
import com.qihoo.jiasdk.entity.Head;
import com.qihoo.jiasdk.entity.PushValues;
import com.qihoo.jiasdk.net.HttpApi;

import java.util.TreeMap;

/**
 * 和摄像机互动的命令
 */
public class CameraCmdApi {


    public static BindResult bindDevice(String code) {
        TreeMap<String, Object> map = new TreeMap<>();
        // The bind code is sent under the ts key.
        map.put("ts", code);
        return HttpApi.getInstance().post(map,
                "%DEFAULT_DOMAIN%/app/bind", BindResult.class);
    }
    public static Head setDeviceValue(Camera camera, String field, int value) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("sn", camera.getSn());
        map.put("sn_token", camera.getSnToken());
        map.put("command", "setDevice");
        map.put("key", field);
        // Values go out as strings. setDevice and getSettings use postWithReport, which may start
        // the push service before sending.
        map.put("value", String.valueOf(value));
        return HttpApi.getInstance().postWithReport(map, "%DEFAULT_DOMAIN%/app/command", Head.class);
    }

    public static CameraSettings getSettings(Camera camera) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("sn", camera.getSn());
        map.put("sn_token", camera.getSnToken());
        map.put("command", "getInfo");
        map.put("key", "getInfo");
        map.put("value", "1");

        CameraSettings gett = null;
        PushValues res = HttpApi.getInstance().postWithReport(map, "%DEFAULT_DOMAIN%/app/command", PushValues.class);
        // On success the response data is parsed into CameraSettings. If parsing yields null, the
        // result carries -2 and a JSON error message; otherwise it copies the response code and
        // message and keeps the camera.
        if (res.getErrorCode() == 0) {
            gett = res.getData(CameraSettings.class);
            if (gett==null) {
                gett = new CameraSettings();
                gett.errorCode = -2;
                gett.errorMsg = "Json error!";
            } else {
                gett.errorCode = res.getErrorCode();
                gett.errorMsg = res.getErrorMsg();
                gett.camera = camera;
            }
        } else {
            // On failure an empty settings object carries only the error code.
            gett = new CameraSettings();
            gett.errorCode = res.errorCode;
        }
        return gett;

    }

}
