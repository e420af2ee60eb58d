/*
 * Guides the user to a mouse sensitivity in two narrowing rounds inside one fragment, whose fields
 * hold all the shared state. beginalert reads a starting 360-degree value and shows three
 * candidates: high is 1.5 times the value and low is half of it. The first press of a part-one
 * button shifts that window once. A second press of either part-one button freezes two candidates
 * as bounds and swaps in the part-two buttons, which narrow the bounds around their average six
 * times. The seventh part-two press reports the average, calls reset and opens MouseActivity.
 */
package com.obnevio.csgoconfigdemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SensitivityFinder extends Fragment {

    /**
     * Part-one buttons (highbutton, lowbutton) and part-two buttons (highbutton2, lowbutton2) are
     * shown and hidden in turn, so only one pair is visible at a time once a run starts.
     */
    Button startbutton, highbutton, lowbutton, highbutton2, lowbutton2;
    TextView calculateTextView , high , low;
    /**
     * threesixtysens, highsens and lowsens are the part-one middle, upper and lower candidates.
     * partonesenshigh and partonesenslow are the part-two bounds, and average is their midpoint,
     * which becomes finalsens.
     */
    double average = 0 , threesixtysens = 0, partonesenshigh = 0, partonesenslow =0 ,   finalsens = 0, lowsens = 0, highsens = 0  ;
    /**
     * count limits part one to a single shift and is shared by both part-one buttons. countparttwo
     * allows six part-two steps, from 0 to 5.
     */
    int count = 0 , countparttwo = 0;
    CardView cardViewinstructions;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sensitivityfinder, container, false);

        cardViewinstructions  = v.findViewById(R.id.instructionscardview);
        calculateTextView = v.findViewById(R.id.senstexview1);
        startbutton = v.findViewById(R.id.startbutton);
        lowbutton = v.findViewById(R.id.lowbutton);
        highbutton = v.findViewById(R.id.highbutton);
        highbutton2 = v.findViewById(R.id.highbutton2);
        lowbutton2 = v.findViewById(R.id.lowbutton2);
        high = v.findViewById(R.id.high);
        low = v.findViewById(R.id.low);

        // The instruction card opens InstructionsActivity regardless of where the run stands.
        cardViewinstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InstructionsActivity.class);
                startActivity(intent);
            }
        });

        startbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Shows the entry dialog; no candidates exist until it is confirmed with a parseable
              // value.
              beginalert();
            }
        });

        //For part 2
        highbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs while countparttwo is 0 to 5, so six narrowing steps. Each Math.round(x *
                // 100.0) / 100.0 shows two decimals, so 4.125 shows as 4.13.
                if (countparttwo <= 5) {
                    countparttwo++;
                    partonesenshigh = partonesenshigh;
                    // Pressing high keeps the upper bound and raises the lower bound to the old
                    // average: bounds 4.5 and 3 with average 3.75 become 4.5 and 3.75, with
                    // average 4.125.
                    partonesenslow = average;
                    average = (partonesenshigh + partonesenslow) / 2;
                    calculateTextView.setText(String.valueOf(Math.round((partonesenshigh) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((average) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((partonesenslow) * 100.0) / 100.0));
                } else {
                    // The seventh press ends the run and reports the average from the sixth step,
                    // rounded to two decimals.
                    finalsens = average;
                    new AlertDialog.Builder(getContext())
                            .setTitle("Sensitivity calculated !")
                            .setMessage("Congrats !, your calculated sensitivity is :\n" + String.valueOf(Math.round(finalsens * 100.0) / 100.0) + "\nGo save your new sensitivity !")
                            .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                    // reset runs before MouseActivity starts, so the fragment
                                    // shows its start button again when the user comes back.
                                    reset();
                                    Intent intent = new Intent(getContext(), MouseActivity.class);
                                    startActivity(intent);
                                }
                            }).show();

                }
            }
        });

        lowbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countparttwo <= 5) {
                    countparttwo++;
                    // Pressing low lowers the upper bound to the old average and keeps the lower
                    // one: bounds 4.5 and 3 with average 3.75 become 3.75 and 3, with average
                    // 3.375.
                    partonesenshigh = average;
                    partonesenslow = partonesenslow;
                    average = (partonesenshigh + partonesenslow) / 2;
                    calculateTextView.setText(String.valueOf(Math.round((partonesenshigh) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((average) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((partonesenslow) * 100.0) / 100.0));
                } else {
                    finalsens = average;
                    new AlertDialog.Builder(getContext())
                            .setTitle("Sensitivity calculated !")
                            .setMessage("Congrats !, your calculated sensitivity is :\n" + String.valueOf(Math.round(finalsens * 100.0) / 100.0) + "\nGo save your new sensitivity !")
                            .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                    reset();
                                    Intent intent = new Intent(getContext(), MouseActivity.class);
                                    startActivity(intent);
                                }
                            }).show();

                }

            }
        });


        //For the first part
        highbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first press of either part-one button shifts the window, because both
                // buttons check and increment the same count.
                if (count <= 0) {
                    count++;
                    // Shifts the window up one step: with a start of 2, the values 3 / 2 / 1
                    // become 4.5 / 3 / 2. The old middle becomes the low and the old high becomes
                    // the middle.
                    lowsens = threesixtysens;
                    threesixtysens = highsens;
                    highsens  = highsens * 1.5;
                    Log.i("360 Sens", String.valueOf(highsens) + " / " + String.valueOf(threesixtysens) + " / " + String.valueOf(lowsens));
                    calculateTextView.setText(String.valueOf(Math.round((highsens) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((threesixtysens) * 100.0) / 100.0) + " / " + String.valueOf(Math.round(lowsens * 100.0) / 100.0));

                }
                else {

                    // A second press of either part-one button starts part two. The dialog only
                    // informs; the buttons switch at once, not when Continue is tapped.
                    new AlertDialog.Builder(getContext())
                            .setTitle("Part one completed !")
                            .setMessage("Continue to test the high and low sensitivities, this time the middle sensitivity will be the average...")
                            .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            }).show();
                    highbutton.setVisibility(View.INVISIBLE);
                    lowbutton.setVisibility(View.INVISIBLE);
                    highbutton2.setVisibility(View.VISIBLE);
                    lowbutton2.setVisibility(View.VISIBLE);

                    // The bounds come from the upper two candidates: after 4.5 / 3 / 2 they are
                    // 4.5 and 3, with average 3.75.
                    partonesenshigh = highsens;
                    partonesenslow = threesixtysens;
                    average = (partonesenshigh + partonesenslow) / 2;

                    calculateTextView.setText(String.valueOf(Math.round((partonesenshigh) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((average) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((partonesenslow) * 100.0) / 100.0));




                }

            }
        });

        lowbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count <= 0) {
                    count++;
                    // Shifts the window down one step: 3 / 2 / 1 becomes 2 / 1 / 0.5, with the low
                    // halving.
                    highsens = threesixtysens;
                    threesixtysens = lowsens;
                    lowsens  = lowsens / 2;
                    Log.i("360 Sens", String.valueOf(highsens) + " / " + String.valueOf(threesixtysens) + " / " + String.valueOf(lowsens));
                    calculateTextView.setText(String.valueOf(Math.round((highsens) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((threesixtysens) * 100.0) / 100.0) + " / " + String.valueOf(Math.round(lowsens * 100.0) / 100.0));

                }

                else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("Part one completed !")
                            .setMessage("Continue to test the high and low sensitivities, this time the middle sensitivity will be the average...")
                            .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            }).show();
                    highbutton.setVisibility(View.INVISIBLE);
                    lowbutton.setVisibility(View.INVISIBLE);
                    highbutton2.setVisibility(View.VISIBLE);
                    lowbutton2.setVisibility(View.VISIBLE);

                    // This branch takes the lower two candidates: after 2 / 1 / 0.5 the bounds are
                    // 1 and 0.5, with average 0.75.
                    partonesenshigh = threesixtysens;
                    partonesenslow = lowsens;

                    average = (partonesenshigh + partonesenslow) / 2;

                    calculateTextView.setText(String.valueOf(Math.round((partonesenshigh) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((average) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((partonesenslow) * 100.0) / 100.0));

                }

            }
        });

        return v;

    }


    //alert dialog to begin !
    public void beginalert(){
        // The decimal-number input type limits the keyboard, but empty text is still possible and
        // is caught by the parse below.
        final EditText txt360 = new EditText(getContext());
        txt360.setHint("Enter your 360 degree sensitivity");
        txt360.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The start button is hidden while the dialog is open and shown again by Later or by an
        // unparseable entry.
        startbutton.setVisibility(View.INVISIBLE);

        new AlertDialog.Builder(getContext())
                .setTitle("Let's start !")
                .setMessage("\nFind the sensitivity needed to do a full 360 degree turn from one side to the other side of your mousepad\n\n")
                .setView(txt360)
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        startbutton.setVisibility(View.VISIBLE);
                    }
                })
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String answer = txt360.getText().toString();
                        try {
                            threesixtysens = Double.parseDouble(answer);
                        } catch (NumberFormatException e) {
                            // no usable number entered, let the user start again
                            startbutton.setVisibility(View.VISIBLE);
                            return;
                        }
                        Log.i("360 Sens", String.valueOf(threesixtysens));
                        highbutton.setVisibility(View.VISIBLE);
                        lowbutton.setVisibility(View.VISIBLE);
                        calculateTextView.setVisibility(View.VISIBLE);
                        high.setVisibility(View.VISIBLE);
                        low.setVisibility(View.VISIBLE);
                        // Initial candidates: a start of 2 gives high 3 and low 1, shown as 3.0 /
                        // 2.0 / 1.0.
                        highsens = threesixtysens * 1.5;
                        lowsens = threesixtysens / 2;
                        Log.i("360 Sens", String.valueOf(highsens) + " / " + String.valueOf(threesixtysens) + " / " + String.valueOf(lowsens));
                        calculateTextView.setText(String.valueOf(Math.round((highsens) * 100.0) / 100.0) + " / " + String.valueOf(Math.round((threesixtysens) * 100.0) / 100.0) + " / " + String.valueOf(Math.round(lowsens * 100.0) / 100.0));

                    }

                })
                .show();
    }

    //for the reset
    public void reset(){
        // Both step counts go back to zero, so a new run gets its part-one shift and six part-two
        // steps again; both button pairs, the readout and its labels are hidden, and the start
        // button is shown.
        count = 0;
        countparttwo = 0;
        highbutton.setVisibility(View.INVISIBLE);
        lowbutton.setVisibility(View.INVISIBLE);
        highbutton2.setVisibility(View.INVISIBLE);
        lowbutton2.setVisibility(View.INVISIBLE);
        startbutton.setVisibility(View.VISIBLE);
        calculateTextView.setVisibility(View.INVISIBLE);
        high.setVisibility(View.INVISIBLE);
        low.setVisibility(View.INVISIBLE);
    }

}
