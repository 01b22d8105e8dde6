/*
 * Shows three fixed reading tips about multiple choice questions as cards in a ListView, under a
 * banner ad and a header that switches to logged-in controls when the launching Intent carries a
 * user name. onCreate copies the user, user id, search and refresh extras into fields, attaches
 * the adapter to OffersList, and then runs initViews, which adds the cards and notifies the
 * adapter. The navigation handlers pass the user name to MainActivity, and the first card passes
 * the user, search text and user id to LandingActivity. Logout clears the user and starts
 * MainActivity as a new task.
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

/**
 * Activity whose user field is null for a guest and holds the name otherwise; several handlers
 * forward it so the login state survives navigation.
 */
public class ReadingSkill6 extends AppCompatActivity {
    LinearLayout headeradmin;
    ArrayAdapter<Property> adapter;
    private String user, searchText, id, refresh;
    private DatabaseReference mDatabase, offersCloudEndPoint;

    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * The list shown by the ListView, shared by reference with the adapter. Index 0 is the only
     * card that responds to a tap.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    private long counter = 0;
    private long countnodes = 0;
    String[] datePublication, dateCurrent;
    private int index = 0;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_skill6);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // A banner ad is requested once per creation of the screen.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final TextView  login = findViewById(R.id.login);
        final TextView logout = findViewById(R.id.logout);
        final TextView newuser = findViewById(R.id.newuser);
        final TextView chat = findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // The adapter is bound before any cards exist, so initViews must follow; its
        // notifyDataSetChanged call fills the view. Resource 0 is unused because getView builds
        // the rows itself.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listview = findViewById(R.id.customListView);

        listview.setAdapter(adapter);
        Intent intent = getIntent();

        // These extras are null when absent. Only a non-null user changes the title and header
        // links below.
        user = intent.getStringExtra("user");
        id =  intent.getStringExtra("userid");
        if (user != null) {
            // A user named "u1" gets the title "Welcome u1", with login and new user hidden and
            // logout and chat shown.
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // The search text is saved so the first card can pass it on. A non-null refresh is checked
        // in initViews.
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");

        initViews();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // Only the first card opens LandingActivity; positions 1 and 2 do nothing. The
                // listener's id parameter hides the field, so ReadingSkill6.this.id reaches the
                // user id.
                if (i==0){
                    Intent intent = new Intent(ReadingSkill6.this,LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    intent.putExtra("userid", ReadingSkill6.this.id);
                    startActivity(intent);
                }

            }
        });
    }



    private void initViews() {

        final ImageView landing = findViewById(R.id.LandingImage);

        ProgressBar progressBar = findViewById(R.id.progress);


        // When refresh is present, the landing image is hidden before the cards are added.
        if (refresh != null) {
            landing.setVisibility(View.GONE);
        }



        // The cards are made from fixed text, and the adapter uses only getTitle and getDetail
        // from each one.
        Property generalUnderstanding = new Property ("id", "Tips & Advice", "How to quickly understand long texts", "So it is clearly stated to quickly understand rather than quickly read long passages.\n" +
                "Doing so is necessary to answer multiple choice questions correctly. You often need to carefully read two or more connected sentences to be able to answer this question.\n" +
                "So, First Skimm with the aim to get the main idea, then read carefully with aim to understand the part where the information exist, then pick the correct answer from the multiple choice question list.\n" +
                "When practicing, try to restate in your own words or in your own language what you understood as it helps you to focus on understanding.\n" +
                "You might have noticed that there are two types of Multiple choice questions:\n" +
                "1. The first type begins with a direct question and then have four possible answers.\n" +
                "2. The second type begins with an incomplete sentence and have four possible endings to choose from.\n" +
                "", "city", "email", "currentDateandTime", (long) 0, "nouveau","likes");

        Property mcq = new Property ("id", "Tips & Advice", "Become aware of different types of multiple choice questions in IELTS", "1. Sometimes you will be asked to pick only one answer from the list.\n" +
                "2. Sometimes you will be asked to select two answers from five options, which mean you need to read more to answer.\n" +
                "You will notice this when you see 'Which TWO possible issues...' then skim read the passage and get them out.\n" +
                "", "city", "email", "currentDateandTime", (long) 0, "nouveau","likes");

        Property writerpurpose = new Property ("id", "Tips & Advice", "How to identify the writers purpose and how it will help you score high", "Sometimes the multiple choice questions asks you to consider the writer's purpose or aim. You may be asked to identify:\n" +
                "1. the purpose of a particular part in the passage.\n" +
                "2. the opinion or attitude of the writer.\n" +
                "When Asked about the opinion/attitude of the writer then you need to read deeply that part of the text to understand his/her attitude or tone.\n" +
                "You have to highlight/underline words that signify negative / positive tone.\n" +
                "", "city", "email", "currentDateandTime", (long) 0, "nouveau","likes");

        // The order of these adds is the display order, so generalUnderstanding sits at position 0
        // and is the card that opens LandingActivity.
        OffersList.add(generalUnderstanding);
        OffersList.add(mcq);
        OffersList.add(writerpurpose);



        // The list view was attached while OffersList was empty and redraws only after this
        // notification.
        adapter.notifyDataSetChanged();

        // With the cards loaded, the progress bar and landing image are hidden and the header row
        // is made visible.
        progressBar.setVisibility(View.GONE);
        landing.setVisibility(View.GONE);

        headeradmin.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes to MainActivity with the user name; any other item falls through to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Linked from the layout's search control. The view R.id.include must be a ViewGroup whose
     * child 0 holds the R.id.search EditText, or the cast or lookup fails.
     */
    public void search(View v){
        View parent = findViewById(R.id.include);

        View container = ((ViewGroup) parent).getChildAt(0);

        EditText text = container.findViewById(R.id.search);

        // The local variable shadows the field, leaving the field as it came from the Intent. An
        // empty box yields an empty string.
        String searchText = text.getText().toString();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the soft keyboard using the EditText's window token before MainActivity starts.
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        Intent intent = new Intent(ReadingSkill6.this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);

        startActivity(intent);
    }

    /**
     * Sends only the user name back to MainActivity; no search text goes with it.
     */
    public void home(View v){

        Intent intent = new Intent(ReadingSkill6.this,MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void login(View v) {
    }

    /**
     * Runs only for a logged-in user: it clears the name and starts MainActivity with NEW_TASK and
     * CLEAR_TASK, which removes the task's existing activities. The new MainActivity gets no user
     * extra.
     */
    public void logout(View v) {
        if (user != null) {
            user = null;
            startActivity(new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

    }
    public void chat (View v) {
    }

    /**
     * Renders each Property of the shared list as a card_row with its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;
        private List<Property> offers;

        /**
         * The list given to the superclass is also kept here, so the row count and getView read
         * the same OffersList.
         */
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        /**
         * Inflates a fresh card_row for the position, hides two labels, and then fills the title
         * and description from the matching Property.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Property property = offers.get(position);
            // inflate a card row for each item
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View customView = layoutInflater.inflate(R.layout.card_row, null);

            final ImageView image = customView.findViewById(R.id.image);

            final TextView description = customView.findViewById(R.id.description);
            final TextView title = customView.findViewById(R.id.title);
            final TextView newoffer = customView.findViewById(R.id.newoffer);
            final TextView voirplus = customView.findViewById(R.id.voirplus);
            // With voirplus and newoffer gone, a card shows only its title and description.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(property.getTitle());

            description.setText(property.getDetail());
            // Every row gets the elevation background drawable.
            customView.setBackgroundResource(R.drawable.listview_elevation);

            return customView;
        }
    }
}
