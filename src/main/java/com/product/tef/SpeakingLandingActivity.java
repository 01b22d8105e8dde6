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

/**
 * Sets the speaking landing layout, loads its banner ad and links to the speaking skills. It has
 * no list and no cards.
 */
public class SpeakingLandingActivity extends AppCompatActivity {

    private static final Class<?>[] SKILLS = {SpeakingSkill1.class, SpeakingSkill2.class, SpeakingSkill3.class};

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    private AdView mAdView;

    private String searchText;
    private String refresh;
    private String user, id;
    private ArrayList<Property> objects = new ArrayList<Property>();

    private ArrayList<Property> OffersList = new ArrayList<Property>();
    ArrayAdapter<Property> adapter;
    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;
    LinearLayout headeradmin;

    String[] dateCurrent;
    String[] datePublication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_speaking);
        // Initialize the mobile ads SDK with the app id
        MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~1111111111");
        // The ads SDK is initialised just above with this screen's own app id string, before the
        // banner request is built.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        searchText = intent.getStringExtra("search");
    }

    /** Opens the skill screen numbered by the link's tag, with the extras this screen received. */
    public void skill(View view) {
        Intent intent = new Intent(this, SKILLS[Integer.parseInt((String) view.getTag()) - 1]);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);
    }
}
