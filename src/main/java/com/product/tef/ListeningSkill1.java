/*
 * Shows a fixed page of three listening tips in a ListView. The tips are built in code, not read
 * from the database, under a header that switches to its signed-in state when a user name comes
 * with the intent. onCreate attaches the adapter to the still-empty OffersList and then calls
 * initViews. initViews fills that list, notifies the adapter, hides the spinner and landing image,
 * and shows the header. The nested adapter draws each tip as a card with its title and detail, and
 * home and logout go back to MainActivity.
 */
package com.product.tef;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class ListeningSkill1 extends AppCompatActivity {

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
        setContentView(R.layout.listening_skill1);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestMain = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestMain);

        TextView chat = findViewById(R.id.chat);
        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        headeradmin = findViewById(R.id.headeradmin);

        // The adapter wraps OffersList itself, so tips added later in initViews reach the ListView
        // through notifyDataSetChanged. The layout id 0 is never inflated for list rows because
        // getView is overridden.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user=intent.getStringExtra("user");
        id=intent.getStringExtra("userid");

        // A non-null user name hides login and sign-up, shows logout and chat, and greets the user
        // in the action bar.
        if (user!=null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");
        initViews();
    }

    private void initViews(){

        final ImageView landingImage = findViewById(R.id.LandingImage);
        final ProgressBar progress = findViewById(R.id.progress);
        if (refresh!=null)
            landingImage.setVisibility(View.GONE);

        // The three tips are constant text, and they are shown in the order they are added below.
        Property p1 = new Property("id","Tips & Advice","Understanding the Context","When the Listening test starts, you will hear a man or a woman giving a brief introduction about the topic and who the speakers are.\nYou will have to listen actively to these details as these form what it is called the context and will help understand the remaining of the talk.\nAfter the context definition, you will be given about 1 minute to look at the questions in this section, you have to train yourself to read and predict the answer as quick as possible you can. You will notice that the questions you read and predict correctly will most probably get them correct.","city","email","currentDateandTime",0l,"nouveau","likes");
        Property p2 = new Property("id","Tips & Advice","Using the correct spelling","In listening part one, you will hear names of persons, addresses and places. Often the names will be spelt out for you. Train yourself to master english alphabet well mainly how it is pronounced and how it is written. You will only hear the spelling once so be quick. My advice to you, you have to write and listen to the next letter.\nAlways check your spelling, and find out what letters you confuse together like 'B' & 'P' also 'J' and 'G' and so on. These should be clear to you because if you miss only one letter your answer will be wrong.","city","email","currentDateandTime",0l,"nouveau","likes");
        Property p3 = new Property("id","Tips & Advice","Writing Numbers","You would be also required to master listening to numbers and how to write them in letters as well as in numbers. Sometimes the speakers will pronounce a mix between numbers and letters so you should train yourself, practice and practice and practice and don't assume that you already know and get mis led. Please take the time to master these easy skills to avoid losing unnecessary marks","city","email","currentDateandTime",0l,"nouveau","likes");

        OffersList.add(p1);
        OffersList.add(p2);
        OffersList.add(p3);
        // Tells the ListView that the backing list, attached while empty, now holds three rows.
        adapter.notifyDataSetChanged();

        // The data is already in memory, so the loading spinner and landing image are hidden at
        // once.
        progress.setVisibility(View.GONE);
        landingImage.setVisibility(View.GONE);

        headeradmin.setVisibility(View.VISIBLE);

    }

    public void chat(View view) {

    }

    public void login(View view) {

    }

    public void home(View view) {

        // Returns to MainActivity with the user name so the signed-in state carries over.
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void logout(View view) {
        // Only a signed-in screen reacts. The flags clear the whole task, and MainActivity starts
        // without a user extra, that is, signed out.
        if (user!=null){
            user=null;
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    /**
     * Draws each tip from the list given to the constructor, which is the activity's OffersList.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;
        private List<Property> OffersList;

        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            // Passing the list to super also gives the base class its count, so getView is asked
            // for positions 0 to size minus one.
            super(context, resource, objects);

            this.context = context;
            this.OffersList = objects;
        }

        //called when rendering the list
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            final Property offer = OffersList.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new card_row is inflated on every call and convertView is not used, so nothing
            // carries over from one position to another.
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView icon = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView voirplus = view.findViewById(R.id.voirplus);

            // voirplus is hidden on every card, and only the title and detail are filled.
            voirplus.setVisibility(View.GONE);

            title.setText(offer.getTitle());
            description.setText(offer.getDetail());

            // Each row gets its card background here because the row is new on every call.
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }
    }

}
