package com.taltelio.legend.event;

/**
 * An app-wide event on RxBus; receivers act on its action type.
 */
public class AppEvent {
    public enum ActionType {
        GoPrevious,
        GoNext,
        GoReport,
        Refresh,
        SetCar,
        UpdateUser,
        DeleteImageView,
    }

    public final ActionType actionType;
    /** The action type again, under the name some receivers read. */
    public final ActionType type;

    public AppEvent(ActionType actionType) {
        this.actionType = actionType;
        this.type = actionType;
    }
}
