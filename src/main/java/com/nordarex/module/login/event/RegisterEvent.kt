package com.nordarex.module.login.event

/**
 * Posted on EventBus to the registration steps: perfect asks the enterprise step for the complete
 * information (credit code, address, licence) instead of the company check.
 */
class RegisterEvent(val actionType: ActionType) {
    enum class ActionType {
        perfect
    }
}
