/*
 * Adds nothing to CalenderModel.Datum; it gives the month response its own element type.
 */
package com.welroro.ramadan.calendar.alldatamodel.MonthPrayerModel;

public class Datum extends com.welroro.ramadan.calendar.alldatamodel.CalenderModel.Datum {
}
