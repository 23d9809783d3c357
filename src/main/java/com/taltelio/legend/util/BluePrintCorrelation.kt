package com.taltelio.legend.util

class BluePrintCorrelation {

    companion object Constant {

        /**
         * Marked volatile so a change made on one thread is seen by reads on other threads.
         */
        @Volatile
        var enabled: Boolean = false

    }

}
