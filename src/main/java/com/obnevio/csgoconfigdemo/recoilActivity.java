/*
 * Drives a countdown timer chosen on an hour-and-minute picker and keeps three notes that persist
 * between visits. controlTimer uses counterisActive to pick between the start branch and the stop
 * branch. Starting hides the picker and tips, turns the picked hours and minutes into milliseconds
 * and starts a CountDownTimer; each tick is formatted by updateTimer, and the finish runs the stop
 * branch then plays a sound. The stop branch ends in resetTimer, which cancels the countdown and
 * puts the picker back at 2:30. Each setting method reloads one EditText from a shared preferences
 * file under a recoil-specific key and saves every edit there.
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

public class recoilActivity extends AppCompatActivity {

    TimePicker timePicker;
    Button starttimerbutton;
    TextView timertextview;
    CountDownTimer countDownTimer;
    /**
     * Flipped to true at the start of a countdown and back to false by resetTimer; controlTimer
     * reads it to decide what a press means.
     */
    Boolean counterisActive=false;
    TextView tut1, tut2;
    EditText detailedittext, weaponedittext, mapedittext;
    /**
     * Re-fetched into this field by each setting method and each watcher; all of them use one file
     * and differ by key.
     */
    SharedPreferences sharedPreferences;

    /**
     * The unchecked cancel on countDownTimer is sound only because this is called from the stop
     * branch, which runs only after a start has built the timer.
     */
    public void resetTimer(){

        timertextview.setText("02 : 30 : 00");
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            timePicker.setHour(2);
            timePicker.setMinute(30);
        }
        countDownTimer.cancel();
        starttimerbutton.setText("Start");
        timePicker.setEnabled(true);
        counterisActive=false;
    }

    /**
     * Example: 7384 s gives hours 2, minutes (7384 - 7200)/60 = 3, seconds 7384 - 7380 = 4, shown
     * as "02 : 03 : 04".
     */
    public void updateTimer(int secondsLeft){
        int hours= secondsLeft/3600;
        int minutes= (secondsLeft-(hours*3600))/60;
        int seconds= secondsLeft-((hours*3600)+(minutes*60));

        String timeString= String.format("%02d : %02d : %02d", hours, minutes, seconds);
        timertextview.setText(timeString);
    }

    /**
     * view is never read, so onFinish can hand over the button to get the stop branch.
     */
    public void controlTimer(View view) {
        if(counterisActive==false)
        {
            counterisActive=true;
            timePicker.setEnabled(false);
            starttimerbutton.setText("Stop");
            timePicker.setVisibility(View.INVISIBLE);
            timertextview.setVisibility(View.VISIBLE);
            tut1.setVisibility(View.INVISIBLE);
            tut2.setVisibility(View.INVISIBLE);

            // The picker is read only from API 23 up; below that this remains 0 and the countdown
            // ends after 100 ms.
            int totaltime=0;

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                long hour = timePicker.getHour();
                long minute = timePicker.getMinute();

                hour = TimeUnit.HOURS.toMillis(hour);
                minute = TimeUnit.MINUTES.toMillis(minute);

                // The 24-hour view limits hours to 0 to 23, so the total tops out at 86,340,000
                // ms, which an int holds.
                totaltime= (int)(hour+minute);
            }

            // Adding 100 ms keeps the first tick on the whole pick: 1 h 0 min is 3,600,000 ms, the
            // first tick sees about 3,600,100 ms and shows 3600 s as "01 : 00 : 00", rather than
            // possibly "00 : 59 : 59".
            countDownTimer=new CountDownTimer((totaltime+100), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast is on millisUntilFinished, then integer division truncates, so
                    // 2,500 ms shows as 2 s.
                    updateTimer((int)millisUntilFinished/1000);

                }

                @Override
                public void onFinish() {

                    // Taking the Stop path first brings back the picker, the tips and the button
                    // before the finish sound plays.
                    controlTimer(starttimerbutton);

                    MediaPlayer mediaPlayer=MediaPlayer.create(getApplicationContext(),R.raw.alien);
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

        }
        else {
            // Used both by a Stop press and by onFinish: the picker and tips come back and the
            // countdown text is hidden, then resetTimer restores 2:30.
            timePicker.setVisibility(View.VISIBLE);
            timertextview.setVisibility(View.INVISIBLE);
            tut1.setVisibility(View.VISIBLE);
            tut2.setVisibility(View.VISIBLE);
            resetTimer();
        }
    }


    /**
     * countDownTimer is null until the first Start, hence the null check below.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would keep the closed screen and play the sound later.
        if(countDownTimer!=null) countDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoil);
        // The result of getSupportActionBar is used unchecked, so the theme has to supply an
        // action bar; the keyboard is kept hidden when the screen opens.
        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Each uses only its own EditText, so they can run before the timer views below are looked
        // up.
        detailsetting();
        weaponsetting();
        mapsetting();

        starttimerbutton=findViewById(R.id.starttimerbutton);
        timertextview =findViewById(R.id.timertextView);
        timePicker=findViewById(R.id.simpleTimePicker);
        tut1=findViewById(R.id.timertuttextView);
        tut2=findViewById(R.id.timertuttextView1);

        // These first picker values are set before the listener exists, so they are not passed to
        // it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

            timePicker.setHour(2);
            timePicker.setMinute(30);
            timePicker.setIs24HourView(true);
        }
        // Keeps the countdown text in step with the picker while idle, padding hour and minute to
        // two digits with 00 seconds; h = 0, m = 40 gives "00 : 40 : 00".
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int h, int m) {

                String hourString = "";
                if (h < 10)
                    hourString = "0" + h;
                else
                    hourString += h;

                String minuteString = "";
                if (m < 10) {
                    minuteString = "0" + m;
                } else {
                    minuteString = minuteString + m;
                }

                timertextview.setText(hourString + " : " + minuteString + " : " + "00");
            }
        });
    }

    public void detailsetting(){
        detailedittext = findViewById(R.id.detailseditText);

        // One private file is shared by all three screens; keys ending in "recoil" keep this
        // screen's notes apart.
        sharedPreferences = this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);

        // With nothing stored, the field keeps its existing text; the watcher is attached only
        // after this, so the restore itself saves nothing.
        detailedittext.setText(sharedPreferences.getString("detailsrecoil", detailedittext.getText().toString()));

        detailedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every text change, fetching the file again and writing with commit,
                // which is synchronous on the main thread.
                sharedPreferences = recoilActivity.this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("detailsrecoil", detailedittext.getText().toString());
                editor.commit();




            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void weaponsetting(){
        weaponedittext = findViewById(R.id.weaponeditText);

        sharedPreferences = this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);

        // Reloads the weapon note under "weaponrecoil" before attaching its watcher, in the same
        // order as detailsetting.
        weaponedittext.setText(sharedPreferences.getString("weaponrecoil", weaponedittext.getText().toString()));

        weaponedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // On each change the whole current text replaces the value under "weaponrecoil".
                sharedPreferences = recoilActivity.this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("weaponrecoil", weaponedittext.getText().toString());
                editor.commit();




            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void mapsetting(){
        mapedittext = findViewById(R.id.mapeditText);

        sharedPreferences = this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);

        // Reloads the map note under "maprecoil" before its watcher is attached.
        mapedittext.setText(sharedPreferences.getString("maprecoil", mapedittext.getText().toString()));

        mapedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Replaces the value under "maprecoil" with the whole map text on every change,
                // like the other two watchers.
                sharedPreferences = recoilActivity.this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("maprecoil", mapedittext.getText().toString());
                editor.commit();




            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
