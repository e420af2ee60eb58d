/*
 * Edits and remembers mouse settings: sensitivity and zoom text, two on/off switches, and pointer
 * speed and DPI choices. onCreate runs six setup methods. Each one finds its widget, loads the
 * saved value from the private preferences file com.obnevio.csgoconfigdemo, shows it, and then
 * attaches a listener that writes every change straight back with commit. All of them reassign the
 * shared sharedPreferences field, the two spinners reuse the adapter field, and both switches
 * write through the shared raw flag.
 */
package com.obnevio.csgoconfigdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

public class MouseActivity extends AppCompatActivity {

    EditText sensEditText;
    SharedPreferences sharedPreferences;
    Switch inputSwitch;
    EditText zoomeditText;
    Spinner windowsSpinner;
    Spinner dpiSpinner;
    ArrayAdapter<String> adapter;
    /**
     * Boxed flag shared by both switch listeners; it holds the last value written by either switch
     * and is the default for both switches' saved booleans.
     */
    Boolean raw = false;
    Switch windowsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mouse);

        getSupportActionBar().hide();

        // Keeps the soft keyboard closed when the screen opens, even though the screen holds text
        // fields.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Order matters only through raw: RawInputSetting restores its switch before attaching a
        // listener, so raw is still false when WindowssensSetting uses it as its default.
        SensitivitySetting();
        ZoomSetting();
        RawInputSetting();
        WindowssensSetting();
        pointerSetting();
        dpiSetting();
    }

    @Override
    public boolean onSupportNavigateUp() {

        finish();

        return true;
    }

    public void pointerSetting() {

        windowsSpinner = findViewById(R.id.windowsSpinner);

        // Choices shown for pointer speed; the saved value is the list position, not the label, so
        // choice 6 is stored as 5.
        String[] pointer = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, pointer);

        windowsSpinner.setAdapter(adapter);


        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);


        // Restores the saved position; with nothing saved, the default is the current selection,
        // which is 0 just after setAdapter.
        windowsSpinner.setSelection(sharedPreferences.getInt("pointer", windowsSpinner.getSelectedItemPosition()));


        windowsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Stores the index, so restoring it depends on this array keeping the same order
                // and length.
                editor.putInt("pointer", windowsSpinner.getSelectedItemPosition());

                editor.commit();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
    }


    public void dpiSetting() {

        dpiSpinner = findViewById(R.id.dpiSpinner);

        // DPI is also saved as a position: picking 1200 stores 3, which maps back to 1200 only
        // while this array is unchanged.
        String[] dpi = {"400", "800", "1000", "1200", "1400", "1600", "1800", "2000"};

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, dpi);

        dpiSpinner.setAdapter(adapter);


        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);


        // Same restore as the pointer spinner, under the key dpi; the listener below may also fire
        // once for this initial selection and rewrite the same index.
        dpiSpinner.setSelection(sharedPreferences.getInt("dpi", dpiSpinner.getSelectedItemPosition()));


        dpiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putInt("dpi", dpiSpinner.getSelectedItemPosition());

                editor.commit();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
    }

    public void SensitivitySetting() {

        sensEditText = findViewById(R.id.senseditText);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);

        // Text is restored before the watcher is attached, so filling the field here does not
        // write it straight back; with no saved value, the layout's own text is kept.
        sensEditText.setText(sharedPreferences.getString("sensitivity", sensEditText.getText().toString()));

        sensEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Runs on every keystroke, so typing 1.25 commits four times: 1, 1., 1.2 and
                // finally 1.25.
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("sensitivity", sensEditText.getText().toString());

                editor.commit();


            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    public void ZoomSetting() {

        zoomeditText = findViewById(R.id.zoomeditText);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);

        // Zoom follows the sensitivity pattern under the key zoom: it is restored as a string
        // before the watcher is attached, then saved on each change.
        zoomeditText.setText(sharedPreferences.getString("zoom", zoomeditText.getText().toString()));

        zoomeditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("zoom", zoomeditText.getText().toString());

                editor.commit();

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });


    }

    public void RawInputSetting() {

        inputSwitch = findViewById(R.id.inputSwitch);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);

        // The listener is attached only after this call, so restoring the checked state writes
        // nothing and leaves raw unchanged.
        inputSwitch.setChecked(sharedPreferences.getBoolean("raw", raw));

        inputSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Reads the switch itself rather than isChecked; both give the new state here,
                // which is copied into raw and committed under the key raw.
                if (inputSwitch.isChecked()) {

                    raw = true;

                    sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean("raw", raw);

                    editor.commit();

                    // Sets the state the switch already has; CompoundButton notifies listeners
                    // only when the state actually changes, so this does not recurse.
                    inputSwitch.setChecked(true);

                } else {

                    raw = false;

                    sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean("raw", raw);

                    editor.commit();

                    inputSwitch.setChecked(false);


                }


            }
        });


    }

    public void WindowssensSetting() {

        windowsSwitch = findViewById(R.id.windowsSwitch);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);

        // Defaults to raw, which is still false on a fresh start because the raw switch's restore
        // above does not touch the field.
        windowsSwitch.setChecked(sharedPreferences.getBoolean("windowsswitch", raw));

        windowsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Same flow as the raw switch but under the key windowsswitch; it also overwrites
                // raw, so the field reflects whichever switch changed last.
                if (windowsSwitch.isChecked()) {

                    raw = true;

                    sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean("windowsswitch", raw);

                    editor.commit();

                    windowsSwitch.setChecked(true);

                } else {

                    raw = false;

                    sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean("windowsswitch", raw);

                    editor.commit();

                    windowsSwitch.setChecked(false);


                }


            }
        });


    }


}
