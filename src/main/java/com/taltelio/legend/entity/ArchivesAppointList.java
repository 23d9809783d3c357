/*
 * Holds one car's plate and description with its appointments, each carrying an id, plate, car
 * info, status name and formatted times.
 */
package com.taltelio.legend.entity;

import java.util.List;

public class ArchivesAppointList extends BaseBean {

    public String license;
    public String carInfo;
    public List<ArchivesAppointItem> customerAppointVOList;

    public static class ArchivesAppointItem {
        public String gmtCreateStr;

        public String license;

        public String carInfo;

        public int appointId;

        public String appointTimeStr;

        public String appointStatusName;

    }
}
