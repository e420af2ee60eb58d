/*
 * Keeps a free-text note of keyboard binds under keyboard in the app's shared preferences file:
 * restored on start, with a "Data not found" toast when nothing is stored, and saved on every edit.
 */
package com.obnevio.csgoconfigdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

public class KeyboardActivity extends AppCompatActivity {

    EditText keyboardEditText;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard);
        getSupportActionBar().hide();
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        keyboardEditText = findViewById(R.id.keyboardEditText);

        sharedPreferences = this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        String keyboard = sharedPreferences.getString("keyboard", "");

        // restore the saved keyboard binds
        if (keyboard.equals("")) {
            Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
        } else {
            keyboardEditText.setText(keyboard);
        }

        // whenever there is a change save all of the data in the edit text.
        keyboardEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("keyboard", keyboardEditText.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }
}
