/*
 * Builds a menu screen whose five buttons each open a separate settings activity. onCreateView
 * inflates the layout, looks up each button by id, gives each one a click listener that starts its
 * activity with an explicit intent, and returns the view to the fragment host. The listeners share
 * no state, and the button fields are set only once the view has been inflated.
 */
package com.obnevio.csgoconfigdemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Config extends Fragment {

    /**
     * Set in onCreateView from the inflated layout, so they stay null until the fragment's view
     * has been created.
     */
    Button graphicsButton, mouseButton, keyButton, crosshairButton, viewmodelButton;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the host adds the returned view to the container itself;
        // passing true would attach it a second time.
        View view = inflater.inflate(R.layout.config, container, false);
        graphicsButton = view.findViewById(R.id.graphicsButton);
        // The id is MouseButton with a capital M, unlike the other ids, and must match the layout
        // exactly or the listener call below has no button to work on.
        mouseButton = view.findViewById(R.id.MouseButton);
        keyButton = view.findViewById(R.id.keyButton);
        crosshairButton = view.findViewById(R.id.crosshairButton);
        viewmodelButton = view.findViewById(R.id.viewmodelButton);

        graphicsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the context, so each settings screen opens on top of the
                // hosting activity and back returns to this menu.
                Intent intentGraphics = new Intent(getActivity(),GraphicsActivity.class);
                startActivity(intentGraphics);
            }
        });

        mouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMouse= new Intent(getActivity(),MouseActivity.class);
                startActivity(intentMouse);
            }
        });

        keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentKeyboard = new Intent(getActivity(),KeyboardActivity.class);
                startActivity(intentKeyboard);
            }
        });

        crosshairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCrosshair = new Intent(getActivity(), CrosshairActivity.class);
                startActivity(intentCrosshair);
            }
        });


        viewmodelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentViewmodel = new Intent(getActivity(),ViewmodelActivity.class);
                startActivity(intentViewmodel);
            }
        });

        return view;

    }
}
