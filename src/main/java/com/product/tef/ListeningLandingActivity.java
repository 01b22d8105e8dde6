/*
 * Entry screen for the listening section. It shows a banner ad and reads the user, user id and
 * search extras. Tapping a view tagged with a skill number opens one of eight skill screens, and
 * those extras are passed on.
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

/**
 * Listening landing screen. It sets its layout, loads the banner ad and links to the listening
 * skills.
 */
public class ListeningLandingActivity extends AppCompatActivity {

    /**
     * The order matters because the index is tag minus one: a view tagged "1" opens
     * ListeningSkill1, and one tagged "8" opens ListeningSkill8.
     */
    private static final Class<?>[] SKILLS = {
            ListeningSkill1.class, ListeningSkill2.class, ListeningSkill3.class, ListeningSkill4.class, ListeningSkill5.class,
            ListeningSkill6.class, ListeningSkill7.class, ListeningSkill8.class};

    private DatabaseReference mDatabase;
    private String user, id, searchText, refresh;
    private long counter=0l,countnodes=0l;
    private DatabaseReference offersCloudEndPoint;
    private  int i=0;
    ArrayAdapter<Property> adapter;
    String dateCurrent[], datePublication[];
    LinearLayout headeradmin;
    private ArrayList<Property> objects = new ArrayList<>();
    private AdView mAdView;
    private ArrayList<Property> OffersList= new ArrayList<Property>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_listening);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~1111111111");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestMain = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestMain);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        // These three values are kept only so that skill can forward them.
        searchText = intent.getStringExtra("search");
    }

    /** Opens the skill screen numbered by the link's tag, with the extras this screen received. */
    public void skill(View view) {
        // The tag must be a String holding a whole number from 1 to 8. Anything else throws,
        // either while parsing or when indexing SKILLS.
        Intent intent = new Intent(this, SKILLS[Integer.parseInt((String) view.getTag()) - 1]);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);
    }
}
