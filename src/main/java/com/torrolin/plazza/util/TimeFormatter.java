/*
 * Turns an elapsed time in milliseconds into a relative phrase naming only its largest whole unit,
 * or, once two or more weeks have passed, a date formatted from timestamp t.
 */
package com.torrolin.plazza.util;

public class TimeFormatter
{
	public static String formatElapsedTime(long millisecond, long t)
	{
		StringBuffer str = new StringBuffer();

		if ( millisecond < 1000 )
		{
			return "\u0647\u0645\u06cc\u0646 \u0627\u0644\u0627\u0646";
		}

		long m;

		long weekInMillis = 24 * 60 * 60 * 1000 * 7;
		long w = millisecond / weekInMillis;

		// w counts whole weeks, so this branch needs at least 14 days; t is read only here, passed
		// to util.formatDateShort.
		if ( w > 1 )
		{
			return util.formatDateShort(t);
		}

		// Once a unit is written the rest of the time is dropped, so only the largest unit shows
		if ( w > 0 )
		{
			long rest = millisecond - (w * weekInMillis);
			str.append(w).append(" \u0647\u0641\u062a\u0647 ");
			millisecond = 0;
		}

		long dayInMillis = 24 * 60 * 60 * 1000;
		long d = millisecond / dayInMillis;
		if ( d > 0 )
		{
			long rest = millisecond - (d * dayInMillis);
			str.append(d).append(" \u0631\u0648\u0632 ");
			millisecond = 0;
		}

		long hourInMillis = 60 * 60 * 1000;
		long h = millisecond / hourInMillis;
		if ( h > 0 )
		{
			long rest = millisecond - (h * hourInMillis);
			str.append(h).append(" \u0633\u0627\u0639\u062a ");
			millisecond = 0;
		}

		long minuteInMillis = 60 * 1000;
		m = millisecond / minuteInMillis;
		if ( m > 0 )
		{
			long rest = millisecond - (m * minuteInMillis);
			str.append(m).append(" \u062f\u0642\u06cc\u0642\u0647 ");
			millisecond = 0;
		}

		// Seconds show only for 1000 to 59,999 ms, since any larger unit sets millisecond to zero:
		// 90,000 ms yields one minute and no seconds.
		long s = millisecond / 1000;
		if ( s > 0 )
		{
			str.append(s).append(" \u062b\u0627\u0646\u06cc\u0647 ");
		}

		return str.append("\u0642\u0628\u0644").toString();
	}

}
