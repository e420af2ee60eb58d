/*
 * Shows an editable block of crosshair console commands and saves whatever the user types.
 * onCreate fills the text box with a template of command names and replaces it with the stored
 * text when there is any. Only then does it attach a watcher that writes the full text to shared
 * preferences under the key Crosshair on every change. The preferences file name is the same one
 * GraphicsActivity uses for its spinner positions.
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

public class CrosshairActivity extends AppCompatActivity{

    EditText crosshairEditText;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crosshair);

        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        crosshairEditText = findViewById(R.id.crosshairEditText);

        // Template shown when nothing is saved: each command with an empty quoted value for the
        // user to fill in.
        String defaultCommands = "cl_crosshairalpha \" \"\n" +
                "cl_crosshaircolor \" \"\n" +
                "cl_crosshaircolor_b \" \"\n" +
                "cl_crosshaircolor_r \" \"\n" +
                "cl_crosshaircolor_g \" \"\n" +
                "cl_crosshairdot \" \"\n" +
                "cl_crosshairgap \" \"\n" +
                "cl_crosshairsize \" \"\n" +
                "cl_crosshairstyle \" \"\n" +
                "cl_crosshairusealpha \" \"\n"+
                "cl_crosshairthickness \" \"\n" +
                "cl_fixedcrosshairgap \" \"\n" +
                "cl_crosshair_outlinethickness \" \"\n" +
                "cl_crosshair_drawoutline \" \"";
        crosshairEditText.setText(defaultCommands);


        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        String settings = sharedPreferences.getString("Crosshair","");

        // An empty string covers both a missing entry and an entry the user cleared completely; in
        // both cases the template stays and the toast is shown.
        if (settings.equals("")) {
            Toast.makeText(this,"Data not found",Toast.LENGTH_SHORT).show();
        } else{
            crosshairEditText.setText(settings);
        }

        // Attached after both setText calls, so loading the template or the saved text does not
        // itself trigger a save.
        crosshairEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores the whole current text rather than the changed range, so after any edit
                // the full contents of the box are what is persisted.
                editor.putString("Crosshair",crosshairEditText.getText().toString()).apply();
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * Finishing returns to the screen that launched this one; the text is already saved by the
     * watcher.
     */
    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }
}
