/*
 * Shows a fixed screen of three advice cards on task 2 essays: understanding the question,
 * planning ideas and writing the introduction. It also shows a banner ad and header links that
 * depend on whether a user name arrived in the intent. onCreate binds a custom ArrayAdapter to
 * OffersList and stores the user, userid, search and refresh extras. It then calls initViews,
 * which fills the list in memory and notifies the adapter. Those stored values are later forwarded
 * to LandingActivity or MainActivity by the first-card click, the Up button and the layout-wired
 * search, home and logout handlers.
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

public class WritingSkill6 extends AppCompatActivity {

    private AdView mAdView;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Shared with the adapter, which keeps this exact list, so appending here plus
     * notifyDataSetChanged is how cards reach the ListView.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    ArrayAdapter<Property> adapter;
    /**
     * user is null when no name was passed in or after logout; id is the "userid" extra forwarded
     * to LandingActivity.
     */
    private String refresh, searchText, user, id;
    String[] datePublication, dateCurrent;
    private DatabaseReference mDatabase;
    private long counter = 0, countnodes = 0;
    private int i = 0;
    LinearLayout headeradmin;
    private DatabaseReference offersCloudEndPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writing_skill6);

        // Starts the Mobile Ads SDK and loads a banner into the layout's adView.
        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);
        headeradmin = findViewById(R.id.headeradmin);


        // Created before initViews because initViews calls adapter.notifyDataSetChanged; swapping
        // the order would throw a NullPointerException. The 0 resource id is never used for rows,
        // since getView inflates card_row directly.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listview = findViewById(R.id.customListView);
        listview.setAdapter(adapter);
        Intent start = getIntent();
        user = start.getStringExtra("user");
        id = start.getStringExtra("userid");
        // With a user, the title reads "Welcome " plus the name (user "u1" gives "Welcome u1"),
        // login and sign-up links hide, and logout and chat appear. Without one, the layout's own
        // visibility stays.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);


        }
        // Stored before initViews and before any click, since initViews checks refresh and the
        // click handler forwards searchText.
        searchText = start.getStringExtra("search");
        refresh = start.getStringExtra("refresh");
        initViews();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                // Tapping the first card opens LandingActivity with user, search text and user id;
                // the other two positions fall into the empty default and do nothing.
                switch (position) {
                    case 0:
                        Intent listingintent = new Intent(WritingSkill6.this, LandingActivity.class);
                        listingintent.putExtra("user", user);
                        listingintent.putExtra("search", searchText);
                        // Qualified access is required because the listener's id parameter, the
                        // row id, shadows this field.
                        listingintent.putExtra("userid", WritingSkill6.this.id);
                        startActivity(listingintent);

                    default:

                }
            }
        });

    }

    /**
     * Creates the three essay cards, appends them to OffersList, notifies the adapter and then
     * shows the content header in place of the progress bar and logo. Each call adds three more
     * cards, so it runs once, from onCreate.
     */
    private void initViews() {
        ImageView logo = findViewById(R.id.LandingImage);
        ProgressBar progress = findViewById(R.id.progress);

        // A refresh extra hides the logo early; it is hidden again after loading either way.
        if (refresh != null) {

            logo.setVisibility(View.GONE);
        }
        // Only the title and detail of each Property are shown by the adapter; the other arguments
        // do not appear on screen.
        Property card11 = new Property("id", "Tips & Advice", "Task 2 - First step understand the task", "Task 2 contains a statement on a topic or a direct question that you need to answer, " +
                "sometimes you are required to give your opinion on a topic.\n" +
                "This is an example of questions:\n" +
                "1. What are the advantages and disadvantages of each system?\n" +
                "2. Discuss both statements and give your own opinio.\n" +
                "3. To what extent do you think this is a positive trend?\n" +
                "4. To what extent do you agree or disagree with this view?\n" +
                "You have to undertand the statement and to write about what they ask you for, pick a position and defend", "city", "email",
                "currentDateandTime", 0, "nouveau", "likes");
        Property card12 = new Property("id", "Tips & Advice", "How to plan and organize your ideas before writing", "" +
                "Before you start writing, it is extremely important to make a plan. " +
                "If you don't do this, your ideas will be disorganized and you will lose marks.\n" +
                "Remember you have to leave 40 minutes for writing task two as you have to write 250 words.\n" +
                "So, how to get organized?\n" +
                "First, Decide on your own position or attitude, find out how much you agree " +
                "or disagree and take note of your ideas.\n" +
                "Remember that your ideas should be relevant to the topic and to your controlling sentence.\n" +
                "Find out if you know more advantages than disadvantages or the opposit.\n" +
                "If you are asked to give your opinion then say it in the introduction and restate it in conclusion.\n" +
                "Also, you have to know that the examiner will mark your writing based on specific criteria." +
                " One of these is task response, to achieve a higher score then you have to explain your own opinion" +
                " about the topic, You have to support your opinions by giving examples, and you must only include the relevant ideas.\n" +
                "Any unrelevant ideas will drop your mark so better not include them.\n" +
                "Another advice to consider, is to provide a balanced answer that looks at both sides of the question equally " +
                "and organize it into paragraphs so that it is visible to examiner.\n" +
                "Your answer will marked on coherence, are your ideas clearly linked? are you paragraphs" +
                " linked smoothly with words like first, second, on the one hand, on the second hand...\n" +
                "Once you have enough ideas on each side and paragrahs are balanced, then you are done with planning.", "city",
                "email", "currentDateandTime", 0, "nouveau", "likes");
        Property card13 = new Property("id", "Tips & Advice", "How to write the introduction per IELTS requirement", "" +
                "Once you have your ideas planned out, you can begin to write. Your answer must be clearly developed " +
                "and it needs a clear start. The best way to start is by restating the question in your own words.\n" +
                "Don't copy words from the question but rather use synonyms or change words format (verb to noun to adjective).\n" +
                "After restating the question, the rest of your introduction could include your point of view about the topic if " +
                "asked to give your opinion.\n" +
                "Or you can add a sentence that will be the link to the first paragraph of the body.\n" +
                "I will add some examples on how to write introductions easily.\n", "city", "email",
                "currentDateandTime", 0, "nouveau", "likes");


        OffersList.add(card11);
        OffersList.add(card12);
        OffersList.add(card13);
        // The list was changed directly rather than through the adapter's add method, so this call
        // is what makes the ListView redraw with the three cards.
        adapter.notifyDataSetChanged();

        // Loading finished: spinner and logo gone, admin header shown.
        progress.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // Up navigates to MainActivity with the user extra only and returns true to consume
            // the event; other items go to the superclass.
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void search(View view) {
        // Reaches the search EditText through child 0 of the included layout, so it depends on
        // that layout's first child containing R.id.search.
        ViewGroup layout = findViewById(R.id.include);
        View searchlayout = layout.getChildAt(0);
        EditText search = searchlayout.findViewById(R.id.search);
        // An empty box yields an empty string, which is still passed as the search extra.
        String keywords = search.getText().toString();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard, then opens MainActivity with user and keywords.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent searchintent = new Intent(WritingSkill6.this, MainActivity.class);
        searchintent.putExtra("user", user);
        searchintent.putExtra("search", keywords);
        startActivity(searchintent);
    }

    /**
     * Opens MainActivity carrying only the user name.
     */
    public void home(View view) {
        Intent homeintent = new Intent(WritingSkill6.this, MainActivity.class);
        homeintent.putExtra("user", user);
        startActivity(homeintent);
    }
    public void chat(View view) {
    }
    public void logout(View view) {
        if (user != null) {

            // Clears the user and launches MainActivity with NEW_TASK and CLEAR_TASK so the back
            // stack is emptied; no user extra goes along. If user is already null, nothing
            // happens.
            user = null;
            Intent logoutintent = new Intent(WritingSkill6.this, MainActivity.class);
            logoutintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutintent);
        }
    }
    public void login(View view) {
    }

    /**
     * Turns each Property into a card_row showing title and detail, with the newoffer badge and
     * voirplus link set to GONE.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        private List<Property> offers;

        // constructor
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            // Holds the same list given to super, so position indexes match the base adapter's
            // count.
            this.offers = objects;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // 1. Create inflater
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Property card = offers.get(position);

            // 2. Get rowView from inflater
            view = inflater.inflate(R.layout.card_row, null);
            ImageView image = view.findViewById(R.id.image);
            TextView cardtext = view.findViewById(R.id.description);
            TextView cardtitle = view.findViewById(R.id.title);
            TextView newitem = view.findViewById(R.id.newoffer);
            TextView voirplus = view.findViewById(R.id.voirplus);
            voirplus.setVisibility(View.GONE);

            newitem.setVisibility(View.GONE);


            cardtitle.setText(card.getTitle());
            cardtext.setText(card.getDetail());
            view.setBackgroundResource(R.drawable.listview_elevation);

            // 5. return row

            return view;
        }
    }
}
