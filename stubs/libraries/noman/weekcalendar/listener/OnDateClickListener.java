/* Stand-in for the week calendar library: the callback WeekCalendar calls when a day is tapped. */
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
