package com.weltetia.sdk.uuid;

public class Response {
    public String uuid;

    /**
     * {@code true} if this response is top priority UUID such as imei
     * {@code false} if this response is randomly generated ID such as android id
     */
    public boolean topPriority;
    /**
     * {@code true} if this response was returned from cache.
     */
    public boolean cached;

    /**
     * The request argument is not stored; uuid and cached start as null and false until the caller
     * sets them.
     */
    public Response(Request request, boolean topPriority) {
        this.topPriority = topPriority;
    }

    @Override public String toString() {
        return "Response: isTopPriorityID=" + topPriority + ", uuid='" + uuid + '\''
            + ", isCached=" + cached;
    }
}
