/*
 * Shows three fixed listening tips, on signposting words, comparing versus contrasting and using
 * notes to follow a talk, as cards in a ListView under a banner ad and a login-aware header.
 * onCreate copies the launching Intent's extras into fields and binds the inner adapter to the
 * empty OffersList. It then calls initViews, which adds the tips and refreshes the adapter. The
 * user, search and userid values are handed on through the Intents started by search, home, the Up
 * button and a tap on the first card; logout drops user and restarts MainActivity in a fresh task.
 */
package com.product.tef;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

public class ListeningSkill8 extends AppCompatActivity {



    /**
     * Set up in onCreate over OffersList; initViews notifies it once the tips are in.
     */
    ArrayAdapter<Property> adapter;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Shared with the adapter as its data, so list order is screen order and its size, three after
     * initViews, is the row count.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    String[] datePublication;
    String[] dateCurrent;
    private long counter = 0;
    private long countnodes= 0;
    private int i=0;
    /**
     * From the "user" extra, null if absent; when set, the header shows logged-in controls and the
     * name is forwarded by every navigation method except logout.
     */
    private String user;
    private String searchText;
    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * Only compared with null in initViews, where any value hides the landing image early.
     */
    private String refresh;
    LinearLayout headeradmin;
    /**
     * Passed on as "userid" only when the first card is tapped.
     */
    private String id;
    private AdView mAdView;

    /**
     * setContentView must precede the view lookups, and the extras must be read before initViews,
     * which relies on refresh.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill8);

        // Initializes the Mobile Ads SDK with the app id string before the banner asks for an ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a default ad for the banner; the screen is set up whatever the result.
        mAdView.loadAd(adRequest);

        TextView login= findViewById(R.id.login);
        TextView logout= findViewById(R.id.logout);
        TextView newuser= findViewById(R.id.newuser);
        TextView chat= findViewById(R.id.chat);
        headeradmin= findViewById(R.id.headeradmin);
        // Bound while OffersList has no items; the cards show up once initViews adds them and
        // notifies.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id= intent.getStringExtra("userid");

        // If "user" is missing, the header views stay as the layout defines them; if present, the
        // title greets the user, login and new user are hidden, and logout and chat are shown.
        if (user!=null){
            getSupportActionBar().setTitle("Welcome "+user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);

            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // Either can be null; searchText is simply forwarded, refresh only null-checked.
        searchText = intent.getStringExtra("search");
        refresh= intent.getStringExtra("refresh");

        initViews();

        //Clicking the first card opens the landing screen
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // A tap on row 1 or 2 has no effect; row 0, holding tip1, opens LandingActivity
                // with the user, the launch-time search text and the user id.
                if (position==0) {
                    Intent intent = new Intent(ListeningSkill8.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    intent.putExtra("userid", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates the three tips in memory with nothing to wait for, then hides the progress bar and
     * landing image and shows the header.
     */
    private void initViews() {

        ImageView landingImage= findViewById(R.id.LandingImage);
        ProgressBar pb = findViewById(R.id.progress);

        if (refresh!=null) landingImage.setVisibility(View.GONE);

        // The three tips differ only in their third and fourth arguments; the rest are identical
        // literals and 0.
        Property tip1 = new Property("id",
                "Tips & Advice",
                "Signposting words",
                "This is useful for listening part 4, you will be hearing a talk given by a student or a professor on an academic topic. Speakers use often signposting words to move from one topic to another or to help connect their ideas.\nPut it as a rule, when you hear a signposting word, then know that this is a sign to move to next question and listen for answer.\nSingposting as well as headings in the question can guide you through following a long talk.\nAs example speaker will mark:\n1. the start of a topic , the speaker will usually say 'I want to give you some background information about ....'.\n2. the change from current topic to a new topic.\n3. when he finish off the topic and probably conclude. \nYou will certainly hear these words in listening part 4: Results, Definition, Challenges, History, Advantages, Findings, Solutions, Benefits,Drawbacks, Meaning, Conclude, Problems, Summarize, Answers, ....\n",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        Property tip2 = new Property("id",
                "Tips & Advice",
                "Comparing vs Contrasting ideas",
                "Sometimes, the focus of a talk will be comparing or contrasting ( saying similarities and differences ). The information may be organized as a table that you need to complete.\nHint: The information in a table are read from left to right, The events will be described in order so fill in answers as you listen.\nSo, you have to initially study the table, predict what type of information you are listening for ( name, address, place, number, amount of money...) to help you focus.\n",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        Property tip3 = new Property("id",
                "Tips & Advice",
                "How to use notes to follow a talk",
                "The headings in a set of notes can help you as the headings in a coulumn to follow the discussion.\nThe headings will tell you when the speaker changes topic and you need to move to that part and fill answers.\nAnother hint is that you need to read very fast the questions and predict the type of information you need to listen for.\n",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        // Display order follows insertion order, so tip1 takes position 0, the only clickable
        // card.
        OffersList.add(tip1);
        OffersList.add(tip2);
        OffersList.add(tip3);

        // The list grew after the adapter was attached, so this call is what makes the three rows
        // appear.
        adapter.notifyDataSetChanged();
        pb.setVisibility(View.GONE);
        // Hidden unconditionally, so the landing image ends hidden whether or not refresh was set.
        landingImage.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }

    /**
     * The Up button (android.R.id.home) opens MainActivity with only the user; every other item
     * goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent intent = new Intent(ListeningSkill8.this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Search click handler: the R.id.search EditText is taken from the first child of the included
     * view, which must therefore contain it.
     */
    public void search(View view){
        ViewGroup include = findViewById(R.id.include);
        View top = include.getChildAt(0);
        EditText editText = top.findViewById(R.id.search);
        // Local variable hiding the field; the launch-time search text in the field is left alone.
        String searchText = editText.getText().toString();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before switching screens.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        Intent intent = new Intent(ListeningSkill8.this, MainActivity.class);
        intent.putExtra("user", user);
        // The typed text, empty or not, is sent as "search" together with the user.
        intent.putExtra("search", searchText);
        startActivity(intent);
    }

    /**
     * Goes to MainActivity with the user only, dropping the search text and user id.
     */
    public void home(View view){
        Intent intent = new Intent(ListeningSkill8.this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void chat(View view){   }

    /**
     * When user is already null nothing happens. Otherwise user is cleared and MainActivity starts
     * with no extras; NEW_TASK with CLEAR_TASK wipes the task's existing activities, so Back
     * cannot return to the logged-in screens.
     */
    public void logout(View view){
        if (user!=null) {
            user = null;
            Intent intent = new Intent(ListeningSkill8.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void login(View view) {   }

    /**
     * Builds a card_row view per Property, filled with just its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;

        private List<Property> offers;


        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            // One ArrayList backs both the superclass and offers, so the count and the item
            // getView reads stay in step; resource 0 plays no part because getView inflates its
            // own layout.
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        //called when rendering the list
        public View getView(final int position, View convertView, ViewGroup parent) {
            //get the property we are displaying
            Property offer = offers.get(position);


            //Getting the layout inflated
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new card_row is inflated on each call and convertView is not used, so no state
            // carries over between rows.
            View view = inflater.inflate(R.layout.card_row, null);

            //get text and views ( object) via layout
            ImageView image = view.findViewById(R.id.image);
            TextView desc = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus= view.findViewById(R.id.voirplus);

            // The voirplus and newoffer views are hidden on every card; only title and description
            // get text.
            voirplus.setVisibility(View.GONE);


            newoffer.setVisibility(View.GONE);

            //set the text and view ( object) via layout
            title.setText(offer.getTitle());
            desc.setText(offer.getDetail());


            //Setting cardview properties
            view.setBackgroundResource(R.drawable.listview_elevation);


            //return the customized list view
            return view;
        }
    }


}
