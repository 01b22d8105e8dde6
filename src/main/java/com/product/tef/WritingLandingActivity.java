/*
 * Writing landing screen: it loads a banner ad, keeps the user, userid and search extras from its
 * intent, and forwards them to one of eight skill screens chosen by the tapped view's tag.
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

public class WritingLandingActivity extends AppCompatActivity {

    /**
     * Ordered so that tag "1" maps to index 0 (WritingSkill1) and tag "8" to index 7
     * (WritingSkill8).
     */
    private static final Class<?>[] SKILLS = {
            WritingSkill1.class, WritingSkill2.class, WritingSkill3.class, WritingSkill4.class, WritingSkill5.class,
            WritingSkill6.class, WritingSkill7.class, WritingSkill8.class};

    private ArrayList<Property> objects = new ArrayList<>();
    private ArrayList<Property> OffersList = new ArrayList<>();

    ArrayAdapter<Property> adapter;
    private DatabaseReference offersCloudEndPoint;
    private DatabaseReference mDatabase;

    private String searchText;
    private String refresh;

    private String user;
    private String id;

    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;

    LinearLayout headeradmin;

    String[] dateCurrent;
    String[] datePublication;

    private AdView mAdView;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landing_writing);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000002");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        // Extras missing from the intent stay null and are forwarded as null by skill.
        searchText = intent.getStringExtra("search");
    }

    /** Opens the skill screen numbered by the link's tag, with the extras this screen received. */
    public void skill(View view) {
        // The tag must be a String of 1 to 8. For example, tag "3" selects SKILLS[2],
        // WritingSkill3. A non-numeric tag makes parseInt throw, and any other number is out of
        // the array's range.
        Intent intent = new Intent(this, SKILLS[Integer.parseInt((String) view.getTag()) - 1]);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);
    }
}
