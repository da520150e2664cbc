// Replacement for the behaviour event reporter: writes each event to the log.
package com.behavior.report.behavior;

import android.util.Log;

public class ActualTimeEventReportUtils {
    public static void behavioralAdClickedEvent() {
        Log.i("ActualTimeEventReport", "behavioralAdClicked");
    }
}
