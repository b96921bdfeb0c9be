package hr.dalvaren.oibmobile;

/**
 * Enum to list all the trackers available in the app.
 */
public enum TrackerType {
    APP_TRACKER,
    OIB_FO_TRACKER,
    OIB_PO_TRACKER, 
    OIB_HISTORY_TRACKER
}
