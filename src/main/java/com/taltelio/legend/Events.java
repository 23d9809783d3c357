package com.taltelio.legend;

/**
 * Page and event ids of the usage statistics of the create-issue screen.
 */
public final class Events {
    public static final String PAGE_ID = "create_issue_page";
    public static final String EVENT_ID = "create_issue_submit";

    private Events() {
    }
}
