// Stand-in for the dialogs library (outside code that no registry serves): the date dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.DatePicker;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common.DialogResponse;

public class InputDialog {
	public static class DateDialog {
		private long dateTicks;
		private int response = DialogResponse.CANCEL;

		public void setDateTicks(long ticks) {
			dateTicks = ticks;
		}

		public long getDateTicks() {
			return dateTicks;
		}

		public int getResponse() {
			return response;
		}

		/**
		 * Shows a date picker and returns only once the dialog is answered. A button whose caption
		 * is empty is left out; closing the dialog without a button answers CANCEL.
		 */
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
			final Calendar c = Calendar.getInstance();
			c.setTimeInMillis(dateTicks);
			final DatePicker picker = new DatePicker(ba.context);
			picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					response = which;
					c.clear();
					c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
					dateTicks = c.getTimeInMillis();
				}
			};
			// The icon is never set on the dialog here, unlike the dialogs library, which shows
			// it.
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setView(picker).setTitle(title).setMessage(message);
			if (positive.length() > 0)
				b.setPositiveButton(positive, answer);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, answer);
			if (negative.length() > 0)
				b.setNegativeButton(negative, answer);
			response = DialogResponse.CANCEL;
			Msgbox.showModal(b.create());
			return response;
		}
	}
}
