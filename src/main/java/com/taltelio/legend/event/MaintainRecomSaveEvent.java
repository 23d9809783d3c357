package com.taltelio.legend.event;

/**
 * The maintenance items recommended on the React page, as JSON lists of services and parts.
 */
public class MaintainRecomSaveEvent {
    private final String serviceList;
    private final String partsList;

    public MaintainRecomSaveEvent(String serviceList, String partsList) {
        this.serviceList = serviceList;
        this.partsList = partsList;
    }

    /** The parts JSON. */
    public String getPartsList() {
        return partsList;
    }

    /** The services JSON. */
    public String getServiceList() {
        return serviceList;
    }
}
