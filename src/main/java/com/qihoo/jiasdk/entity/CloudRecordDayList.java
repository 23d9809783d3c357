package com.qihoo.jiasdk.entity;

import java.util.List;

/**
 * One page of cloud-recorded events of a camera.
 */
public class CloudRecordDayList extends Head {
    public List<Event> data;
}
