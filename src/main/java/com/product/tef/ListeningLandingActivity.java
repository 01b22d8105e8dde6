package com.product.tef;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

/**
 * Listening landing screen. It sets its layout and loads the banner ad.
 */
public class ListeningLandingActivity extends AppCompatActivity {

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
        // Mobile Ads is initialized before the banner requests an ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~1111111111");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestMain = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestMain);


    }

}
