/*
 * Fragment for the practice regime menu. It inflates the regime layout, looks up five buttons, and
 * gives each a click listener that starts its own activity (warm-up, aim, recoil, grenades, surf)
 * with an explicit intent built from the host activity. The intents carry no extras, and the only
 * state kept is the button references.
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

public class Regime extends Fragment {

    /**
     * Button references are kept in fields but used only inside onCreateView to attach listeners.
     */
    Button warmupbutton;
    Button aimbutton;
    Button recoilbutton;
    Button grenadesbutton;
    Button surfbutton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the layout's root parameters apply.
        View view = inflater.inflate(R.layout.regime, container, false);

        warmupbutton = view.findViewById(R.id.warmupbutton);
        aimbutton = view.findViewById(R.id.aimbutton);
        recoilbutton = view.findViewById(R.id.recoilbutton);
        grenadesbutton = view.findViewById(R.id.grenadesbutton);
        surfbutton = view.findViewById(R.id.surfbutton);

        warmupbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getActivity() supplies the context; clicks arrive only while the view is shown,
                // when the fragment is attached to its activity.
                Intent intentwarmup = new Intent(getActivity(), warmupActivity.class);

                startActivity(intentwarmup);

            }
        });

        aimbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentaim = new Intent(getActivity(), aimActivity.class);

                startActivity(intentaim);

            }
        });

        recoilbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentrecoil = new Intent(getActivity(), recoilActivity.class);

                startActivity(intentrecoil);

            }
        });


        grenadesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intentgrenades = new Intent(getActivity(), grenadesActivity.class);

                startActivity(intentgrenades);

            }
        });


        surfbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intentsurf = new Intent(getActivity(), surfActivity.class);

                startActivity(intentsurf);

            }
        });


        // The returned view becomes the fragment's content; the buttons were looked up inside it,
        // not in the activity.
        return view;

    }


}
