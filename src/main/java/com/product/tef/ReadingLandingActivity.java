/*
 * Menu screen for the reading skills: it loads a banner ad, keeps the user, user id and search
 * extras it was started with, and its skill handler opens the chosen ReadingSkill screen with
 * those three extras passed on unchanged.
 */
package com.product.tef;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

public class ReadingLandingActivity extends AppCompatActivity {

    /**
     * Order matters: a link tagged "n" opens entry n-1, so tag "1" opens ReadingSkill1 and tag "8"
     * ReadingSkill8.
     */
    private static final Class<?>[] SKILLS = {
            ReadingSkill1.class, ReadingSkill2.class, ReadingSkill3.class, ReadingSkill4.class, ReadingSkill5.class,
            ReadingSkill6.class, ReadingSkill7.class, ReadingSkill8.class};

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    private String id;

    private String refresh;
    private ArrayList<Property> objects = new ArrayList<>();
    private ArrayList<Property> OffersList= new ArrayList<>();

    ArrayAdapter<Property> adapter;
     LinearLayout headeradmin;
    private AdView mAdView;
    String[] dateCurrent;
    String[] datePublication;
    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;

    private String searchText;

    private String user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_reading);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Stored in fields because skill runs later, when a link is tapped.
        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        searchText = intent.getStringExtra("search");
    }

    /** Opens the skill screen numbered by the link's tag, with the extras this screen received. */
    public void skill(View view) {
        // The tag must be a String from "1" to "8": another type throws ClassCastException, a
        // missing or non-numeric tag NumberFormatException, and a number out of range
        // ArrayIndexOutOfBoundsException.
        Intent intent = new Intent(this, SKILLS[Integer.parseInt((String) view.getTag()) - 1]);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);
    }
}
