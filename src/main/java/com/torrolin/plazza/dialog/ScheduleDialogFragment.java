/*
 * Lets the user pick a daily start and finish time for scheduled downloads with four number
 * pickers. onStart fills the pickers from the current time or, when a schedule is already enabled,
 * from the stored settings. It then hands them to ScheduleSaveListener, which validates, saves and
 * schedules. onDismiss tells the host activity about the close when the activity listens for
 * dismissals, whether the dialog was saved or cancelled.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

import java.util.Calendar;

public class ScheduleDialogFragment extends BaseDialogFragment {

    /**
     * The save listener passes this to app.resetNode; the caller sets it before showing.
     */
    public Node node;
    AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app.broadcastFilter();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        //Inflate and set the layout for the dialog
        //pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.dialog_schedule, null));
        builder.setCancelable(true);
        //Title
        TextView txt = new TextView(getActivity());
        txt.setText(getActivity().getString(R.string.ScheduleSet));
        txt.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.DialogTitleBack));
        txt.setPadding(10, 10, 10, 10);
        txt.setGravity(Gravity.RIGHT);
        txt.setTextColor(ContextCompat.getColor(getActivity(),R.color.Text));
        txt.setTextSize(20);
        builder.setCustomTitle(txt);
        builder.setPositiveButton(getActivity().getString(R.string.Ok),null);
        builder.setNegativeButton(getActivity().getString(R.string.Cancel), null);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        NumberPicker fromHour = (NumberPicker) dialog.findViewById(R.id.from_hour);
        NumberPicker fromMinute = (NumberPicker) dialog.findViewById(R.id.from_minute);
        NumberPicker toHour = (NumberPicker) dialog.findViewById(R.id.to_hour);
        NumberPicker toMinute = (NumberPicker) dialog.findViewById(R.id.to_minute);
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);
        // With no stored schedule, the suggested window runs one hour from now, so 14:20 gives
        // 14:20 to 15:20. At 23:xx the end hour becomes 24, which the end picker allows.
        int h2 = h + 1;
        if(h == 24)
            h2 = 1;
        int m = now.get(Calendar.MINUTE);
        int m2 = m;
        // An enabled schedule overrides these defaults, so the pickers show the saved window.
        if(app.settings.getScheduleEnabled() == 1) {
            h = app.settings.getScheduleStartHour();
            m = app.settings.getScheduleStartMinute();
            h2 = app.settings.getScheduleFinishHour();
            m2 = app.settings.getScheduleFinishMinute();
        }
        fromHour.setMinValue(0);
        fromHour.setMaxValue(23);
        fromHour.setValue(h);
        // The end hour runs from 1 to 24 while the start hour runs from 0 to 23, so a window can
        // end at 24 but never at 0.
        toHour.setMinValue(1);
        toHour.setMaxValue(24);
        toHour.setValue(h2);
        fromMinute.setMinValue(0);
        fromMinute.setMaxValue(59);
        fromMinute.setValue(m);
        toMinute.setMinValue(0);
        toMinute.setMaxValue(59);
        toMinute.setValue(m2);
        // The listener gets the picker views themselves and reads their values only on click, so
        // it sees the user's final choice.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new ScheduleSaveListener(this, fromHour, toHour, fromMinute, toMinute));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new ScheduleCancelListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity can be null once the fragment is detached; instanceof is then false and
        // nothing is forwarded.
        final FragmentActivity activity = getActivity();
        if(activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
        }
    }

}
