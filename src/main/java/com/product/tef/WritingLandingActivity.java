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

public class WritingLandingActivity extends AppCompatActivity {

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
    }
}
