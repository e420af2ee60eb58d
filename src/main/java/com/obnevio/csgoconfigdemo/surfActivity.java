/*
 * Runs a countdown for a surf session and keeps two free-text fields saved between visits.
 * onCreate loads the layout, fills the detail and map fields from shared preferences, and presets
 * the time picker to 2 h 30 m. Every edit to those fields is written back at once. controlTimer
 * toggles between hiding the picker to start a CountDownTimer, whose ticks go through updateTimer,
 * and restoring the picker and tips before calling resetTimer. When the countdown ends, onFinish
 * takes the stop path itself and plays an alarm sound.
 */
package com.obnevio.csgoconfigdemo;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.concurrent.TimeUnit;

public class surfActivity extends AppCompatActivity {
    EditText detailedittext, mapedittext;
    SharedPreferences sharedPreferences;
    Button starttimerbutton;
    /**
     * True while a countdown runs; controlTimer reads it to choose between starting and stopping,
     * and resetTimer clears it.
     */
    Boolean counterisActive = false;
    TextView timertextview;
    TimePicker timePicker;
    CountDownTimer countDownTimer;
    TextView tut1;
    TextView tut2;
    /**
     * Puts the screen back to the 2 h 30 m default and stops the countdown. It calls cancel on
     * countDownTimer, so it needs a timer to exist; controlTimer calls it only from its stop
     * branch, which runs after a countdown has started.
     */
    public void resetTimer() {
        timertextview.setText("02 : 30 : 00");
        // setHour and setMinute need API 23; on older devices the picker keeps whatever it shows.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            timePicker.setHour(2);
            timePicker.setMinute(30);
        }
        countDownTimer.cancel();
        starttimerbutton.setText("Start");
        timePicker.setEnabled(true);
        counterisActive = false;
    }
    /**
     * Splits a second count with integer division, e.g. 9000 gives 9000 / 3600 = 2, (9000 % 3600)
     * / 60 = 30 and 0, shown as "02 : 30 : 00".
     */
    public void updateTimer(int secondsLeft){
        int hours = secondsLeft / 3600;
        int minutes = (secondsLeft % 3600) / 60;
        int seconds = secondsLeft % 60;
        String timeleftstring = String.format("%02d : %02d : %02d", hours, minutes, seconds);
        timertextview.setText(timeleftstring);
    }

    public void controlTimer(View view){
        if(!counterisActive){
            counterisActive = true;
            timePicker.setEnabled(false);
            starttimerbutton.setText("Stop");
            timePicker.setVisibility(View.INVISIBLE);
            timertextview.setVisibility(View.VISIBLE);
            tut1.setVisibility(View.INVISIBLE);
            tut2.setVisibility(View.INVISIBLE);
            // Stays 0 below API 23, where the picker is not read, so the countdown then lasts only
            // the 100 ms margin.
            int totaltime = 0;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                long hour = timePicker.getHour();
                // Picker hours become milliseconds, so 2 h is 7,200,000. The int cast below is
                // safe because 23 h 59 m is 86,340,000, well under Integer.MAX_VALUE.
                hour = TimeUnit.HOURS.toMillis(hour);
                long minute = timePicker.getMinute();
                minute = TimeUnit.MINUTES.toMillis(minute);
                totaltime = (int) (hour + minute);
            }
            // The extra 100 ms keeps the first tick on the picked whole seconds: 2 h 30 m gives
            // 9,000,100 ms, so the first tick shows 02 : 30 : 00 rather than one second less.
            countDownTimer = new CountDownTimer(totaltime+100,1000) {
                public void onTick(long millisUntilFinished) {

                    // The cast applies before the division, so the long becomes an int first and
                    // then whole seconds are taken, e.g. 8,999,150 becomes 8999.
                    updateTimer((int)millisUntilFinished/1000);
                }

                public void onFinish() {
                    // counterisActive is still true here, so this takes the stop branch, which
                    // restores the picker and tips and resets to 2 h 30 m.
                    controlTimer(starttimerbutton);
                    MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.alien);
                    // Releases the player once the sound has played through.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();

                }

            }.start();
        }else{
            timePicker.setVisibility(View.VISIBLE);
            timertextview.setVisibility(View.INVISIBLE);
            tut1.setVisibility(View.VISIBLE);
            tut2.setVisibility(View.VISIBLE);
            resetTimer();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would keep the closed screen and play the sound later.
        if(countDownTimer!=null) countDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the ones inside
        // detailsetting and mapsetting.
        setContentView(R.layout.activity_surf);
        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        detailsetting();
        mapsetting();
        starttimerbutton = findViewById(R.id.starttimerbutton);
        timertextview = findViewById(R.id.timertextView);
        timePicker = findViewById(R.id.simpleTimePicker);
        tut1 = findViewById(R.id.timertuttextView);
        tut2 = findViewById(R.id.timertuttextView1);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            timePicker.setHour(2);
            timePicker.setMinute(30);
            // 24-hour mode lets the picker act as a duration from 00:00 to 23:59 instead of a
            // clock time with AM/PM.
            timePicker.setIs24HourView(true);
        }

        // Mirrors the picker in the timer text with zero padding, e.g. 9 and 5 become "09 : 05 :
        // 00"; the picker is disabled while a countdown runs.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                String hourString = hourOfDay < 10 ? "0"+hourOfDay : ""+hourOfDay;
                String minuteString = minute < 10 ? "0"+minute : ""+minute;
                String time = hourString+ " : " +minuteString+ " : " +"00";
                timertextview.setText(time);
            }
        });
    }
    /**
     * The saved text is read with the field's current layout text as the default, so a first visit
     * keeps that text. setText runs before the watcher is added, so loading does not write back.
     */
    public void detailsetting(){
        detailedittext = findViewById(R.id.detailseditText);
        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
        String detaildata = sharedPreferences.getString("detailssurf", detailedittext.getText().toString());
        detailedittext.setText(detaildata);
        detailedittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each keystroke commits the whole field text synchronously under the key
                // detailssurf, in the same preferences file the map field uses.
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("detailssurf", detailedittext.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
    /**
     * Same load-then-watch order as detailsetting, under the key mapsurf; it reassigns the shared
     * sharedPreferences field to the same file.
     */
    public void mapsetting(){
        mapedittext = findViewById(R.id.mapeditText);
        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
        String mapdata = sharedPreferences.getString("mapsurf", mapedittext.getText().toString());
        mapedittext.setText(mapdata);
        mapedittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("mapsurf", mapedittext.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
