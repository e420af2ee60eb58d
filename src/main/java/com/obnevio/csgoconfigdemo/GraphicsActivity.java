/*
 * Presents eleven dropdowns of graphics options and remembers each choice as its position index in
 * shared preferences. onCreate calls one setup method per dropdown. Each method binds a fixed
 * string array to its spinner, restores the saved index under its own key, then attaches a
 * listener that writes the new index back whenever the selection changes. All the methods share
 * the adapter and sharedPreferences fields and use the same preferences file as CrosshairActivity,
 * so each key name must stay distinct.
 */
package com.obnevio.csgoconfigdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class GraphicsActivity extends AppCompatActivity {

    /**
     * One spinner per option; each is looked up only inside its own setup method, so a field stays
     * null until that method has run.
     */
    Spinner resSpinner, arSpinner, glqSpinner, textureSpinner, effectSpinner, shaderSpinner, aliasingSpinner, filteringSpinner, fxaaSpinner, syncSpinner, blurSpinner;
    /**
     * Reassigned by every setup method, so after onCreate it holds only the blur adapter, while
     * each spinner keeps its own adapter.
     */
    ArrayAdapter<String> adapter;
    /**
     * Fetched again in every setup method and listener, each time with the same file name and
     * mode.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphics);

        getSupportActionBar().hide();

        // Each call must come after setContentView because the setup methods look up their
        // spinners in the inflated layout; their order among themselves does not matter, since
        // each reads and writes only its own key.
        resolutionSetting();
        aspectRatioSetting();
        glqSetting();
        textureSetting();
        effectSetting();
        shaderSetting();
        aliasingSetting();
        filteringSetting();
        fxaaSetting();
        syncSetting();
        blurSetting();


    }

    /**
     * Finishing returns to the previous screen; no save is needed here because every listener has
     * already written its index.
     */
    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }

    /**
     * Two entries under blurValue: Disabled at index 0 and Enabled at 1.
     */
    public void blurSetting(){
        blurSpinner = findViewById(R.id.blurSpinner);

        String[] blur = new String[] {
                "Disabled",
                "Enabled",
        };

        // With this constructor, simple_spinner_dropdown_item is used both for the closed spinner
        // and for the dropdown rows.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,blur);
        blurSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        // When the key is missing, the fallback is the spinner's current position, which is
        // normally the first entry right after setAdapter, so a fresh install shows Disabled.
        int position = sharedPreferences.getInt("blurValue", blurSpinner.getSelectedItemPosition());
        blurSpinner.setSelection(position);

        // onNothingSelected is left empty, so losing the selection leaves the last saved index in
        // place.
        blurSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Reads the position from the spinner rather than from the callback argument;
                // inside onItemSelected both refer to the same item.
                editor.putInt("blurValue",blurSpinner.getSelectedItemPosition());
                // commit writes synchronously, so the index is stored before the callback returns.
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Three entries, so valid syncValue indexes are 0 to 2; choosing Triple Buffered stores 2, and
     * reopening the screen selects it again.
     */
    public void syncSetting(){
        syncSpinner = findViewById(R.id.syncSpinner);

        String[] sync = new String[] {
                "Disabled",
                "Double Buffered",
                "Triple Buffered"
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,sync);
        syncSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("syncValue", syncSpinner.getSelectedItemPosition());
        syncSpinner.setSelection(position);

        syncSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same file is fetched again here as in the setup code, so the listener writes
                // to the place the restore step reads from.
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("syncValue",syncSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Here Enabled is listed first, unlike blur, so a stored fxaaValue of 0 means Enabled and the
     * usual first-run display is Enabled.
     */
    public void fxaaSetting(){
        fxaaSpinner = findViewById(R.id.fxaaSpinner);

        String[] fxaa = new String[] {
                "Enabled",
                "Disabled"
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,fxaa);
        fxaaSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("fxaaValue",fxaaSpinner.getSelectedItemPosition());
        fxaaSpinner.setSelection(position);

        fxaaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                // A fresh editor is made for each change and writes only this key, so the other
                // options' saved indexes are untouched.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("fxaaValue",fxaaSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Six entries under filteringValue, from Bilinear at 0 to Anisotropic 16x at 5.
     */
    public void filteringSetting(){
        filteringSpinner = findViewById(R.id.filteringSpinner);

        String[] filtering = new String[] {
                "Bilinear",
                "Trilinear",
                "Anisotropic 2x",
                "Anisotropic 4x",
                "Anisotropic 8x",
                "Anisotropic 16x",
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,filtering);
        filteringSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("filteringValue", filteringSpinner.getSelectedItemPosition());
        filteringSpinner.setSelection(position);

        filteringSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Child 0 of the spinner is the view showing the current selection, and only this
                // listener recolours it black on every selection. The null check skips the
                // recolouring when that view does not exist yet, while the index is still saved.
                TextView selectedText = (TextView) parent.getChildAt(0);
                if(selectedText != null){
                    selectedText.setTextColor(Color.BLACK);
                }
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("filteringValue",filteringSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * aliasingValue 0 stores None, and 1 to 3 store the three MSAA levels in ascending order.
     */
    public void aliasingSetting(){
        aliasingSpinner = findViewById(R.id.aliasingSpinner);

        String[] aliasing = new String[] {
                "None",
                "2x MSAA",
                "4x MSAA",
                "8x MSAA",
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,aliasing);
        aliasingSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("aliasingValue", aliasingSpinner.getSelectedItemPosition());
        aliasingSpinner.setSelection(position);

        aliasingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("aliasingValue",aliasingSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Four levels under shaderValue, from Low at 0 to Very High at 3.
     */
    public void shaderSetting(){
        shaderSpinner = findViewById(R.id.shaderSpinner);

        String[] shader = new String[] {
                "Low",
                "Medium",
                "High",
                "Very High"
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,shader);
        shaderSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("shaderValue", shaderSpinner.getSelectedItemPosition());
        shaderSpinner.setSelection(position);

        shaderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("shaderValue",shaderSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Stores the index, not the text. Picking 1280 x 720 saves resValue 4; on the next open getInt
     * returns 4 and setSelection shows that entry again. Inserting or reordering entries here
     * would make existing saved indexes point at different resolutions.
     */
    public void resolutionSetting(){
        resSpinner = findViewById(R.id.resSpinner);

        String[] resolutions = new String[] {
                "640 x 480",
                "720 x 576",
                "800 x 600",
                "1024 x 768",
                "1280 x 720",
                "1280 x 1024",
                "1600 x 1200",
                "1920 x 1080"
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,resolutions);
        resSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        // Restoring only reads; writes happen solely through the listener attached below.
        int position = sharedPreferences.getInt("resValue", resSpinner.getSelectedItemPosition());
        resSpinner.setSelection(position);

        resSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("resValue",resSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * aspectValue is 0 for 4 : 3 and 1 for 16 : 9, stored separately from resValue, so any pairing
     * with a resolution, such as 1280 x 720 with 4 : 3, can be saved.
     */
    public void aspectRatioSetting(){
        arSpinner = findViewById(R.id.arSpinner);

        String[] aspectRatio = new String[] {
                "Normal 4 : 3",
                "Widescreen 16 : 9",
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,aspectRatio);
        arSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("aspectValue", arSpinner.getSelectedItemPosition());
        arSpinner.setSelection(position);

        arSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("aspectValue",arSpinner.getSelectedItemPosition());
                editor.commit();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * glqValue ranges from 0 for Very Low to 3 for High.
     */
    public void glqSetting(){
        glqSpinner = findViewById(R.id.glqSpinner);


        String[] glq = new String[] {
                "Very Low",
                "Low",
                "Medium",
                "High",
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,glq);
        glqSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("glqValue", glqSpinner.getSelectedItemPosition());
        glqSpinner.setSelection(position);

        glqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("glqValue",glqSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Texture and effect use the same three labels but separate keys, so each keeps its own index.
     */
    public void textureSetting(){
        textureSpinner = findViewById(R.id.textureSpinner);

        String[] texture = new String[] {
                "Low",
                "Medium",
                "High",
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,texture);
        textureSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("textureValue", textureSpinner.getSelectedItemPosition());
        textureSpinner.setSelection(position);

        textureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("textureValue",textureSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Like the other setup methods, this calls setSelection before attaching the listener, so
     * restoring the index is not reported to the listener at that moment. If the spinner reports
     * the selection later, the same index is simply written again.
     */
    public void effectSetting(){
        effectSpinner = findViewById(R.id.effectSpinner);

        String[] effect = new String[] {
                "Low",
                "Medium",
                "High",
        };

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,effect);
        effectSpinner.setAdapter(adapter);

        sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
        int position = sharedPreferences.getInt("effectValue", effectSpinner.getSelectedItemPosition());
        effectSpinner.setSelection(position);

        effectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sharedPreferences = getApplicationContext().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("effectValue",effectSpinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



}
