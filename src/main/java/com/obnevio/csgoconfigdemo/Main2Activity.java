/*
 * The launcher screen: a ViewPager over the Config, Regime and SensitivityFinder pages, and an
 * options menu whose one item opens SettingsActivity.
 */
package com.obnevio.csgoconfigdemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Hosts the tabbed launcher. The page list comes only from the inner adapter set in onCreate, and
 * the settings screen is reached only through the options menu.
 */
public class Main2Activity extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        viewPager = findViewById(R.id.viewPager);
        // The adapter gets the support fragment manager because the pages are support-library
        // fragments. FragmentPagerAdapter calls getItem only when the manager does not already
        // hold a fragment for that position.
        viewPager.setAdapter(new pagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here. Any other id, including the home or up item,
        // goes to the superclass.
        if (item.getItemId() == R.id.settings) {
            Intent intentSettings = new Intent(this, SettingsActivity.class);
            startActivity(intentSettings);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getCount is the length of titles, so a title added without a matching case in getItem would
     * get a SensitivityFinder page through the default branch.
     */
    private class pagerAdapter extends FragmentPagerAdapter {

        /**
         * The order must match the cases in getItem. Index 0 is Config, 1 is Regime, and 2 is the
         * default branch.
         */
        String[] titles = {"Config", "Regime", "Sensitivity Finder"};

        private pagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 2, or any position past 1, falls to default and builds a new
            // SensitivityFinder.
            switch (position) {
                case 0:
                    return new Config();
                case 1:
                    return new Regime();
                default:
                    return new SensitivityFinder();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no bounds check here; the pager only asks for positions from 0 to
            // getCount() - 1.
            return titles[position];
        }
    }
}
