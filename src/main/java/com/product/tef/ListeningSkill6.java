/*
 * Shows three fixed listening tips, on attitudes and opinions, persuasion and reaching decisions,
 * as cards in a ListView under a banner ad and a header whose login controls depend on the "user"
 * extra. onCreate reads the launching Intent's extras into fields and binds the inner adapter to
 * the still empty OffersList. It then calls initViews, which fills that list and refreshes the
 * adapter. The user, search and userid values are carried into the Intents started by search,
 * home, the Up button and a tap on the first card; logout instead clears user and restarts
 * MainActivity in a fresh task.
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

public class ListeningSkill6 extends AppCompatActivity {

    /**
     * Built in onCreate over OffersList; initViews calls notifyDataSetChanged on it after adding
     * the tips.
     */
    ArrayAdapter<Property> adapter;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Backing list shared with the adapter, so its order is the on-screen order and its size,
     * three after initViews, is the row count.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    String[] datePublication;
    String[] dateCurrent;
    private long counter = 0;
    private long countnodes= 0;
    private int i=0;
    /**
     * Name from the "user" extra, or null when absent; non-null switches the header to the
     * logged-in controls and is forwarded in every outgoing Intent except the one logout starts.
     */
    private String user;
    private String searchText;
    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * Only tested for null in initViews; any non-null value hides the landing image before the
     * tips are added.
     */
    private String refresh;
    LinearLayout headeradmin;
    /**
     * Forwarded as "userid" only when the first card opens LandingActivity.
     */
    private String id;
    private AdView mAdView;

    /**
     * Order matters: the layout must be set before any findViewById, and the extras must be read
     * before initViews because initViews reads refresh.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill6);

        // Initializes the Mobile Ads SDK with the app id string before the banner requests an ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a default ad for the banner; the rest of the screen is built whether or not it
        // loads.
        mAdView.loadAd(adRequest);

        TextView login= findViewById(R.id.login);
        TextView logout= findViewById(R.id.logout);
        TextView newuser= findViewById(R.id.newuser);
        TextView chat= findViewById(R.id.chat);
        headeradmin= findViewById(R.id.headeradmin);
        // The adapter is given OffersList while it is still empty; rows appear only once initViews
        // adds the tips and notifies it.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id= intent.getStringExtra("userid");

        // With no "user" extra the login, new user, logout and chat views keep their layout
        // defaults; with one, the title greets the user, login and new user are hidden and logout
        // and chat are shown.
        if (user!=null){
            getSupportActionBar().setTitle("Welcome "+user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);

            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // Both may be null; searchText is only passed on, refresh is only null-tested.
        searchText = intent.getStringExtra("search");
        refresh= intent.getStringExtra("refresh");

        initViews();

        //Clicking the first card opens the landing screen
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Only row 0 (tip1) reacts; tapping row 1 or 2 does nothing. The user, the search
                // text received at launch and the user id are passed on.
                if (position==0) {
                    Intent intent = new Intent(ListeningSkill6.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    intent.putExtra("userid", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the three tip cards in memory, with no loading step, then hides the progress bar and
     * landing image and shows the header.
     */
    private void initViews() {

        ImageView landingImage= findViewById(R.id.LandingImage);
        ProgressBar pb = findViewById(R.id.progress);

        if (refresh!=null) landingImage.setVisibility(View.GONE);

        // The three tips differ only in their third and fourth arguments; every other argument is
        // the same literal or 0.
        Property tip1 = new Property("id",
                "Tips & Advice",
                "Identify attitudes and opinions",
                "In sections 1 and 3, the speakers are often trying to make a decision or reach an agreement. Identifying the speaker's opinios can help you to answer the questions correctly.\n1. The speaker will show strong agreement.\n2. The speaker will show neither complete argreement nor complete disagreement.\n3. He/she would show complete disagreement.\nIn addition to opinion, Speakers will show attitude that you need to listen for and detect.\nSome attitudes that are common in listening part 1 and 3 are: Worried, Enthusiastic, Afraid, Confused, Reluctant, Doubtful, Dubious, Hesitant,...Later on I will provide a full list of these.\nThey will ask you for example 'What aspect of research did student found surprising?' 'Why Paul was Afraid of the exam?'...\nYou need to listen to speakers and know what words they said that mean they were surprised.",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        Property tip2 = new Property("id",
                "Tips & Advice",
                "Identify persuation and suggestion",
                "This is also common in Parts 1 and 3 of listening exam. You will hear speakers try to persuade, suggest, agree and disagree to reach finally a decision. If you never paid attention to, from now on listen actively and differentiate between arguing and suggesting and persuading and when they finally agree on a final decision.\n",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        Property tip3 = new Property("id",
                "Tips & Advice",
                "Identify when speakers reach a decision",
                "In section 1 and 3, you will hear people discussing about a problem, suggesting solutions and then reaching a decision.\nA discussion like this might focus on the advantages and disadvantages of each suggestion. As example, they may speak about possible ways of transportations and would suggest car, taxi, or a train. they would then talk about advantages and disadvantages about each mean of transportation, Finally they would pick one as a final decision.",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        // Insertion order is display order: tip1 lands at position 0, the card that opens
        // LandingActivity.
        OffersList.add(tip1);
        OffersList.add(tip2);
        OffersList.add(tip3);

        // Needed because the list changed after the adapter was attached; without it the ListView
        // would keep showing zero rows.
        adapter.notifyDataSetChanged();
        // Once the tips are listed, the progress bar and landing image are hidden and the header
        // shown, whether or not refresh was set.
        pb.setVisibility(View.GONE);
        landingImage.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the action bar Up button (android.R.id.home) by opening MainActivity with only the
     * user; any other item gets the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent intent = new Intent(ListeningSkill6.this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Click handler for the search field: the EditText is looked up inside the first child of the
     * included view, so that child must contain R.id.search.
     */
    public void search(View view){
        ViewGroup include = findViewById(R.id.include);
        View top = include.getChildAt(0);
        EditText editText = top.findViewById(R.id.search);
        // This local searchText hides the field, which keeps the value received at launch.
        String searchText = editText.getText().toString();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Closes the soft keyboard before leaving the screen.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        Intent intent = new Intent(ListeningSkill6.this, MainActivity.class);
        intent.putExtra("user", user);
        // The typed text, possibly empty, goes to MainActivity as "search" along with the user.
        intent.putExtra("search", searchText);
        startActivity(intent);
    }

    /**
     * Returns to MainActivity keeping the user but dropping the search text and user id.
     */
    public void home(View view){
        Intent intent = new Intent(ListeningSkill6.this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void chat(View view){   }

    /**
     * Does nothing when no user is set. Otherwise clears user and starts MainActivity with no
     * extras; NEW_TASK with CLEAR_TASK removes the task's existing activities, so Back cannot
     * return to the logged-in screens.
     */
    public void logout(View view){
        if (user!=null) {
            user = null;
            Intent intent = new Intent(ListeningSkill6.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void login(View view) {   }

    /**
     * Renders each Property as a card_row view that shows only its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;

        private List<Property> offers;


        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            // The same ArrayList goes to the superclass and to offers, so the count the ListView
            // asks for and the item getView reads come from one list; resource 0 plays no part
            // because getView inflates its own layout.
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
            // A new row is inflated on every call without using convertView, so each card starts
            // from the card_row layout defaults.
            View view = inflater.inflate(R.layout.card_row, null);

            //get text and views ( object) via layout
            ImageView image = view.findViewById(R.id.image);
            TextView desc = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus= view.findViewById(R.id.voirplus);

            // The voirplus and newoffer views are hidden on every card; only the title and
            // description are filled.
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
