/*
 * Shows a two-row settings list. Tapping the first row and confirming with Yes erases every key in
 * the app's shared preferences file, and the second row's switch turns a weekly alarm on or off.
 * The switch state is stored under notificationsOff in the same file, so clearing data drops it
 * and the row falls back to the notifications field, which starts true. The alarm broadcasts to
 * Receiver through a PendingIntent with request code 1, the same in both branches, so the cancel
 * matches the one scheduled.
 */
package com.obnevio.csgoconfigdemo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {

    ListView settingsListView;
    /**
     * The list is static and outlives the activity, so onCreate clears it before adding rows to
     * avoid duplicates when the screen is recreated.
     */
    static  ArrayList<String> settingsList = new ArrayList<>();
    Boolean notifications = true;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.setTitle("Settings");
        settingsList.clear();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settingsListView = findViewById(R.id.settingsListView);
        settingsList.add("Clear Data");
        settingsList.add("Notifications");
        ListAdapter arrayAdapter = new listAdapter(this, settingsList);
        settingsListView.setAdapter(arrayAdapter);

        settingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 reacts to a row tap; the notifications row is driven by its
                // switch.
                switch (position) {
                    case 0:
                        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(SettingsActivity.this);
                        // setCancelable(false) means the dialog closes only through Yes or No.
                        alertdialogbuilder.setMessage("Are you sure ?").setCancelable(false)
                                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        sharedPreferences = SettingsActivity.this.getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // clear removes every key in the file, including the saved
                                        // viewmodel text and notificationsOff. commit writes
                                        // synchronously before the toast appears.
                                        editor.clear();
                                        editor.commit();
                                        Toast.makeText(getApplicationContext(), "Data has been cleared", Toast.LENGTH_SHORT).show();
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertdialogbuilder.create();
                        alertDialog.setTitle("Clear data");
                        alertDialog.show();
                }

            }
        });

    }

    private class listAdapter extends ArrayAdapter<String> {
        private listAdapter(@NonNull Context context, @NonNull ArrayList<String> objects) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            final String currentValue = getItem(position);

            // Rows are recycled, so every field below is set again for the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.customadapter, parent, false);
            }

            final TextView textView = convertView.findViewById(R.id.textView21);
            final Switch notificationSwitch  = convertView.findViewById(R.id.switch1);
            sharedPreferences = SettingsActivity.this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
            // The stored state is applied before this row's new listener is attached below, so
            // restoring it does not run that listener. With no stored value, the notifications
            // field decides.
            notificationSwitch.setChecked(sharedPreferences.getBoolean("notificationsOff", notifications));
            textView.setText(currentValue);

            switch (position) {

                case 0:
                    // The Clear Data row hides its switch, but the switch and its listener still
                    // exist there.
                    notificationSwitch.setVisibility(View.GONE);
                    break;

                case 1:
                    notificationSwitch.setVisibility(View.VISIBLE);
                    break;

            }


            notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the switch itself rather than isChecked; both hold the same value
                    // here.
                    if (notificationSwitch.isChecked()) {
                        notifications = true;
                        Intent intent = new Intent(SettingsActivity.this, Receiver.class);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingsActivity.this, 1, intent, 0);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        // The first alarm fires immediately, then every seven days (INTERVAL_DAY *
                        // 7), and RTC_WAKEUP wakes the device for it.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                        Toast.makeText(SettingsActivity.this.getApplicationContext(), "Notifications have been enabled", Toast.LENGTH_SHORT).show();
                        sharedPreferences = SettingsActivity.this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("notificationsOff", notifications);
                        editor.commit();
                        // The switch is already checked, so this call changes nothing and does not
                        // call the listener again.
                        notificationSwitch.setChecked(true);

                    }

                    else{
                        notifications = false;
                        Intent intent = new Intent(SettingsActivity.this, Receiver.class);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingsActivity.this.getBaseContext(), 1, intent, 0);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        // cancel matches on an equal intent to Receiver with request code 1, not
                        // on the context passed.
                        alarmManager.cancel(pendingIntent);
                        Toast.makeText(SettingsActivity.this.getApplicationContext(), "Notifications has been disabled", Toast.LENGTH_SHORT).show();
                        sharedPreferences = SettingsActivity.this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("notificationsOff", notifications);
                        editor.commit();
                        notificationSwitch.setChecked(false);

                    }


                }
            });
            return convertView;
        }
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up navigation just closes the activity; returning true marks it handled.
        finish();
        return true;
    }
}
