/*
 * Shows the instructions screen with a fixed title and an options menu inflated from intromenu;
 * choosing its confused item opens a video web address in whatever app handles an implicit view
 * intent.
 */
package com.obnevio.csgoconfigdemo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class InstructionsActivity extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.intromenu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean itemClicked = false;


        switch (item.getItemId()) {


            // Only the confused item is handled; for any other item itemClicked stays false, so
            // the selection is reported as not consumed here.
            case R.id.confused:

                String url = "https://www.youtube.com/watch?v=A5o5IYNy91E&t=313s";

                Intent intenttut = new Intent(Intent.ACTION_VIEW);

                intenttut.setData(Uri.parse(url));

                startActivity(intenttut);


                // The result is whatever the superclass reports for this item, not a fixed true,
                // even though the link has already been opened.
                itemClicked = super.onOptionsItemSelected(item);
                break;




        }

        return itemClicked;


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        setTitle("Instructions");
    }
}
