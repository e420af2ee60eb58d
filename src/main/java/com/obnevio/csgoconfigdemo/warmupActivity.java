/*
 * Runs a countdown for a warmup session and keeps three free-text fields (details, weapon, map)
 * saved between visits. onCreate sets the layout and loads each field from shared preferences
 * under its own warmup key. A watcher on each field rewrites its key on every change. It then
 * presets the time picker to 2 h 30 m in 24-hour mode. controlTimer uses counterisActive to either
 * start a CountDownTimer that reports whole seconds to updateTimer, or stop it through resetTimer.
 * When time runs out the timer stops itself the same way and plays an alarm sound.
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

public class warmupActivity extends AppCompatActivity {
    EditText detailedittext, weaponedittext, mapedittext;
    SharedPreferences sharedPreferences;
    Button starttimerbutton;
    /**
     * Selects the branch in controlTimer: false starts a countdown, true stops it; resetTimer sets
     * it back to false.
     */
    Boolean counterisActive = false;
    TextView timertextview;
    TextView tut1;
    TextView tut2;
    TimePicker timePicker;
    CountDownTimer countDownTimer;
    /**
     * Restores the default display and picker value, cancels the countdown and re-enables the
     * picker. It depends on countDownTimer being non-null, which holds because controlTimer calls
     * it only after a start.
     */
    public void resetTimer() {
        timertextview.setText("02 : 30 : 00");
        // Picker setters exist from API 23 only, so older devices skip them.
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
     * Formats a second count as hours, minutes and seconds, e.g. 3725 gives 1, 125 / 60 = 2 and 5,
     * shown as "01 : 02 : 05".
     */
    public void updateTimer(int secondsLeft){
        int hours = secondsLeft / 3600;
        int minutes = (secondsLeft % 3600) / 60;
        int seconds = secondsLeft % 60;
        String timeleftstring = String.format("%02d : %02d : %02d", hours, minutes, seconds);
        timertextview.setText(timeleftstring);
    }

    /**
     * The start branch hides the picker and tips and shows the running time; the else branch shows
     * them again before resetting.
     */
    public void controlTimer(View view){
        if(!counterisActive){
            counterisActive = true;
            timePicker.setEnabled(false);
            starttimerbutton.setText("Stop");
            timePicker.setVisibility(View.INVISIBLE);
            timertextview.setVisibility(View.VISIBLE);
            tut1.setVisibility(View.INVISIBLE);
            tut2.setVisibility(View.INVISIBLE);
            // Remains 0 on devices below API 23 because the picker is not read there, leaving a
            // 100 ms countdown.
            int totaltime = 0;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                long hour = timePicker.getHour();
                hour = TimeUnit.HOURS.toMillis(hour);
                long minute = timePicker.getMinute();
                minute = TimeUnit.MINUTES.toMillis(minute);
                // 23 h 59 m is 86,340,000 ms, so the sum fits in an int.
                totaltime = (int) (hour + minute);
            }
            // 100 ms is added so the first tick divides to the full picked seconds, e.g. 1 h 0 m
            // gives 3,600,100 ms and a first display of 01 : 00 : 00.
            countDownTimer = new CountDownTimer(totaltime+100,1000) {
                public void onTick(long millisUntilFinished) {

                    // The long is cast to int before dividing by 1000, so whole seconds are
                    // passed, e.g. 3,599,400 becomes 3599.
                    updateTimer((int)millisUntilFinished/1000);
                }

                public void onFinish() {
                    // Takes the Stop path before the alarm sound starts, so the picker and tips are
                    // back and the button reads Start again when the sound begins.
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
        // setContentView must come before every findViewById, including those in the three setting
        // methods below.
        setContentView(R.layout.activity_warmup);
        getSupportActionBar().hide();
        // Keeps the soft keyboard closed on entry even though the screen holds three edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        detailsetting();
        weaponsetting();
        mapsetting();
        starttimerbutton = findViewById(R.id.starttimerbutton);
        timertextview = findViewById(R.id.timertextView);
        timePicker= findViewById(R.id.simpleTimePicker);
        tut1 = findViewById(R.id.timertuttextView);
        tut2 = findViewById(R.id.timertuttextView1);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            timePicker.setHour(2);
            timePicker.setMinute(30);
            // In 24-hour mode the hour runs from 0 to 23, so the picker works as a duration rather
            // than a time of day.
            timePicker.setIs24HourView(true);
        }
        // Keeps the timer text in step with the picker while idle, padding single digits, e.g. 0
        // and 45 give "00 : 45 : 00".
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
     * Reads detailswarmup with the field's layout text as the default, sets it, and only then adds
     * the watcher, so filling the field does not trigger a save.
     */
    public void detailsetting(){
        detailedittext = findViewById(R.id.detailseditText);
        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
        String detaildata = sharedPreferences.getString("detailswarmup", detailedittext.getText().toString());
        detailedittext.setText(detaildata);
        detailedittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Commits synchronously on every character, writing the field's full text rather
                // than just the change.
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("detailswarmup", detailedittext.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
    /**
     * Loads and saves the weapon field under weaponwarmup with the same order as detailsetting; a
     * first visit keeps the layout text.
     */
    public void weaponsetting(){
        weaponedittext = findViewById(R.id.weaponeditText);
        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
        String weapondata = sharedPreferences.getString("weaponwarmup", weaponedittext.getText().toString());
        weaponedittext.setText(weapondata);
        weaponedittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each change overwrites weaponwarmup with the field's whole text; the shared
                // preferences file is the same one the other fields use.
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("weaponwarmup", weaponedittext.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Loads the map field from mapwarmup, using the layout text when nothing is stored, before the
     * watcher is attached.
     */
    public void mapsetting(){
        mapedittext = findViewById(R.id.mapeditText);
        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
        String mapdata = sharedPreferences.getString("mapwarmup", mapedittext.getText().toString());
        mapedittext.setText(mapdata);
        mapedittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Writes mapwarmup on each edit; the key differs from mapsurf, so the two screens
                // keep separate map text in one file.
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("mapwarmup", mapedittext.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
