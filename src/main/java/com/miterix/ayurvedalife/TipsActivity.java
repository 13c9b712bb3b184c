/*
 * Shows one tip: a date, a header and a details text taken from the launching intent's extras,
 * under a toolbar with an up button. onCreate inflates the layout, then sets up the toolbar (which
 * also stores the context used for typefaces), records the display size in static fields, and
 * fills the tip views. Pressing up finishes the activity.
 */
package com.miterix.ayurvedalife;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.widget.TextView;

import com.miterix.ayurvedalife.util.AppUtils;

public class TipsActivity extends AppCompatActivity {

    private TextView dateView,headerView,detailsView,todayTipsView;
    Toolbar toolbar;
    /**
     * Static, so the last measured display size can be read without an instance; it is rewritten
     * on each onCreate by readScreenSize.
     */
    public static int screenWidth, screenHeight;
    Display display;
    public static String TAG = "TipsActivity";
    private Context context;
    private Resources resources;
    private TextView toolbarTextView;
    /**
     * Must run after setupToolbar, because the typeface lookups read the context field that
     * setupToolbar assigns.
     */
    private void initTipsViews() {
        dateView = (TextView) findViewById(R.id.text_tips_date);
        headerView = (TextView) findViewById(R.id.text_tips_header);
        detailsView = (TextView) findViewById(R.id.text_tips_details);
        todayTipsView = (TextView) findViewById(R.id.text_todaytips);
        headerView.setTypeface(AppUtils.getBoldTypeface(context));
        todayTipsView.setTypeface(AppUtils.getBoldTypeface(context));
        detailsView.setTypeface(AppUtils.getRegularTypeface(context));
        dateView.setTypeface(AppUtils.getRegularTypeface(context));
        // Each text comes from an intent extra keyed by MainActivity.mealAlarmTimes; any exception
        // while reading them is logged, and views not yet set keep the text from the layout.
        try{
            dateView.setText(getIntent().getStringExtra(MainActivity.mealAlarmTimes.DATE_KEY));
            headerView.setText(getIntent().getStringExtra(MainActivity.mealAlarmTimes.HEADER_KEY));
            detailsView.setText(getIntent().getStringExtra(MainActivity.mealAlarmTimes.DETAILS_KEY));
        }catch (Exception e){
            e.printStackTrace();
        }


    }



    private void setupToolbar() {
        // Stored here and used later by initTipsViews, so setupToolbar must run first.
        context = this;
        resources = getResources();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTextView = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarTextView.setTypeface(AppUtils.getToolbarTypeface(context));
        toolbarTextView.setText(context.getResources().getText(R.string.nav_Tips));
    }

    private void readScreenSize() {
        display = getWindowManager().getDefaultDisplay();
        // Uses the older Display width and height getters, which give the default display's size
        // in pixels.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_tips);
        setupToolbar();
        readScreenSize();
        initTipsViews();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled in setupToolbar arrives as android.R.id.home and simply closes
            // this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
