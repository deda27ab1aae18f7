/*
 * Stand-in for the week calendar library, which no registry here serves: a row of seven days from
 * the start date (its time of day kept); a tapped day is selected and handed to the listener.
 */
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

public class WeekCalendar extends LinearLayout {
    private OnDateClickListener listener;

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStartDate(DateTime startDate) {
        // Only one week is built and it cannot be swiped, unlike the library, which pages from
        // week to week.
        removeAllViews();
        for (int i = 0; i < 7; i++) {
            final DateTime day = startDate.plusDays(i);
            TextView cell = new TextView(getContext());
            cell.setText(day.dayOfWeek().getAsShortText() + "\n" + day.getDayOfMonth());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setTag(day);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedDate(day);
                    if (listener != null) {
                        listener.onDateClick(day);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(DateTime date) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView cell = (TextView) getChildAt(i);
            boolean same = ((DateTime) cell.getTag()).toLocalDate().equals(date.toLocalDate());
            cell.setBackgroundColor(same ? Color.rgb(46, 125, 50) : Color.TRANSPARENT);
            cell.setTextColor(same ? Color.WHITE : Color.BLACK);
        }
    }
}
