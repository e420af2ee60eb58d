/*
 * Keeps a free-text viewmodel note across restarts by storing it under viewmodel in the app's
 * shared preferences file. onCreate shows a template of console variable names and replaces it
 * with the saved text when one exists. Only after that does it attach a watcher that saves the
 * whole text on every edit, so the restore itself is not saved.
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

public class ViewmodelActivity extends AppCompatActivity {

    EditText viewmodelEditText;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewmodel);
        getSupportActionBar().hide();
        // The keyboard stays hidden on entry until the field is tapped.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        viewmodelEditText = findViewById(R.id.viewmodelEditText);

        //just for the tip
        viewmodelEditText.setText("viewmodel_fov \nviewmodel_offset_x \nviewmodel_offset_y \nviewmodel_offset_z \ncl_bob_lower_amt ");
        sharedPreferences = this.getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        String viewmodel = sharedPreferences.getString("viewmodel", "");

        // restore the saved viewmodel settings
        if (viewmodel.equals("")) {
            Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
        } else {

            viewmodelEditText.setText(viewmodel);
        }

        // whenever there is a change save all of the data in the edit text.
        viewmodelEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // apply already queues the write; commit on the same editor then writes
                // synchronously.
                editor.putString("viewmodel",  viewmodelEditText.getText().toString()).apply();
                editor.commit();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Closes the activity; true marks navigation as handled.
        finish();
        return true;
    }
}
