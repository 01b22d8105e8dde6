/*
 * Shows a fixed list of three writing tips as cards, with an ad banner and a header that changes
 * when a user name arrives in the launching intent. onCreate reads the intent extras, wires the
 * adapter to the shared OffersList and then calls initViews, which fills that list and refreshes
 * the adapter. The header buttons call search, home and logout, which start MainActivity and pass
 * the user name forward. Tapping the first card opens LandingActivity with the user, the search
 * text and the user id.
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
 * Writing tips page
 */
public class WritingSkill7 extends AppCompatActivity {

    /**
     * User name from the "user" extra; null means no one is signed in, and logout sets it back to
     * null.
     */
    private String user;
    /**
     * User id from the "userid" extra, passed on only when the first card is tapped.
     */
    private String id;
    /**
     * Search text from the launching intent, handed unchanged to LandingActivity on a first-card
     * tap.
     */
    private String searchText;
    private String refresh;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Backing list for the ListView; the adapter holds this same list object, so items added in
     * initViews show once the adapter is notified.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    private DatabaseReference mDatabase;
    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;
    ArrayAdapter<Property> adapter;
    LinearLayout headeradmin;
    String[] dateCurrent;
    String[] datePublication;
    private AdView mAdView;
    private DatabaseReference offersCloudEndPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Inflate the layout for this activity
        setContentView(R.layout.writing_skill7);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // Create the adView
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Reference to header items
        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);
        headeradmin = findViewById(R.id.headeradmin);

        // The adapter must exist before initViews runs, because initViews calls
        // adapter.notifyDataSetChanged; reversing the order would make that call on a null field.
        adapter = new propertyArrayAdapter(this.getApplicationContext(), 0, OffersList);

        // Retrieve the listview
        final ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        // Get the user
        Intent intent = getIntent();
        // Both extras may be absent, which leaves user and id null and keeps the guest header.
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // Display registered user specific menu
        if (user != null) {
            //Set the title bar to Welcome user
            getSupportActionBar().setTitle("Welcome " + user);
            // A signed-in user gets logout and chat, and login and new-user are hidden; with no
            // user the layout's default visibility stays.
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        //Get what has been searched
        searchText = intent.getStringExtra("search");

        // Check if it should refresh
        refresh = intent.getStringExtra("refresh");

        //Show the results
        initViews();

        // Only position 0 reacts to taps; the other two cards do nothing when clicked.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Position 0 is tip1, the first item added in initViews, so reordering the adds
                // changes which card opens LandingActivity.
                if (position == 0) {
                    Intent intent = new Intent(WritingSkill7.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // WritingSkill7.this.id is needed because the listener's long parameter named
                    // id hides the String field.
                    intent.putExtra("userid", WritingSkill7.this.id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs once from onCreate after the adapter is attached, so the list starts empty and ends
     * with three tips.
     */
    private void initViews() {
        ImageView imageView = findViewById(R.id.LandingImage);
        ProgressBar progressBar = findViewById(R.id.progress);

        // to hide landing page image if a refresh was requested
        if (refresh != null) {
            imageView.setVisibility(View.GONE);
        }

        // Only the title and detail are shown, since the adapter reads only getTitle and
        // getDetail; the other literal arguments are not displayed. This tip covers linking words
        // for cohesion.
        Property tip1 = new Property("id", "Tips & Advice", "How to link your ideas to score high in cohesion factor", "Cohesion means to link your ideas together clearly. Without cohesion, you will have a list of sentences rather than a connected paragraph or essay.\n" +
                "The examiner will assess the coherence and cohesion of your answer. They will judge how your ideas are organized and how you link information. Planning before you write is the best way to make sure your ideas are organized in a logical way.\n" +
                "The following list of words is used to link sentences and ideas together. So have this list next to you when practicing to learn it:\n" +
                "To connect similar ideas: Similarly, also, \n" +
                "To connect different ideas: But, However, on the other hand, wheras, while...\n" +
                "To Clarify an idea: In other words, in fact, ...\n" +
                "To give an example: For example, Such as,...\n" +
                "To give reason or conclusion: Consequently, as a result,...\n" +
                "Elaborate more this list as it will be helpful to you when practicing.\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");


        // Covers varying vocabulary to avoid repetition.
        Property tip2 = new Property("id", "Tips & Advice", "How to better use your lexical resource to avoid repetition", "As with writing task 1, your writing in task 2 will be assessed based on the lexical resource or vocabulary you use. This means you need to avoid repeating words from the question and use as wide a variety of words and phrases to discuss the topic as you can.\n" +
                "So try to use synonyms, use pronouns like this , these, those,...or change the word format from noun to verb.\n" +
                "You should use a correct langauage with correct spelling.", "city", "email", "currentDateandTime", 0, "nouveau", "likes");


        // Covers ways to give a personal opinion and write a conclusion.
        Property tip3 = new Property("id", "Tips & Advice", "How to express your personal view", "Sometimes, you will be asked to provide your own personal view or attitude. One way of showing this is by using:\n" +
                "1. Adverbs such as personally or probably.\n" +
                "2. Modals such as In my view.\n" +
                "3. Verbs such as 'Appear to be or Seem to be'.\n" +
                "These words will help stress that you will give your opinion.\n" +
                "Try to avoid using the verb 'I Think' a lot. you can replace it with 'I believe that', or 'I realize',...\n" +
                "To finish off your writing, you need to write a conclusion. Your conclusion should be a brief summary of your argument and ideas and is often a good place to give your opinion.\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        // The order of these adds sets the order of the cards, with tip1 at position 0.
        OffersList.add(tip1);
        OffersList.add(tip2);
        OffersList.add(tip3);

        // Tells the ListView the shared list changed so it asks getView for the three rows.
        adapter.notifyDataSetChanged();
        //Hide the progress spinner
        progressBar.setVisibility(ProgressBar.GONE);
        //The landing image
        imageView.setVisibility(View.GONE);
        // The admin header is shown whether or not a user is signed in.
        headeradmin.setVisibility(View.VISIBLE);
    }

    // Method for the ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Home passes only the user name; the user id and search text are dropped.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
            return true;
        }
        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // Define the method to perform the search
    public void search(View view) {

        // Get the parent for the search button
        ViewGroup parent = findViewById(R.id.include);

        // Get the child of the Viewgroup
        View child = parent.getChildAt(0);

        // Get the search field inside the viewgroup
        EditText mSearchText = child.findViewById(R.id.search);

        // Get the string that was entered
        String searchString = mSearchText.getText().toString();

        // Closes the keyboard opened by the search field before leaving the screen; flag 0
        // requests no special behaviour.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        // An empty field still starts MainActivity, with "" as the search extra.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchString);
        startActivity(intent);
    }

    // Define the method to return to home
    public void home(View view) {
        // Returns to MainActivity keeping the user name, so it can still show the signed-in state.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    // Define the method to perform the logout
    public void logout(View view) {

        // Does nothing when no user is signed in. Otherwise NEW_TASK with CLEAR_TASK clears the
        // current task, so this screen is removed and MainActivity starts with no "user" extra.
        if (user != null) {
            //Set the user to null
            user = null;
            //Start the MainActivity
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    // Define the method to perform chat
    public void chat(View view) {

    }

    // Define the method to perform signin
    public void login(View view) {

    }

    /**
     * Custom adapter to populate the cards with the tips
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        /**
         * Context used to get the layout inflater; onCreate passes the application context.
         */
        private Context context;
        /**
         * Same list object as OffersList, so getView sees the three tips added in initViews.
         */
        private List<Property> offers;

        //Constructor to initialize values
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            // Resource 0 is passed to the parent, but getView inflates card_row itself, so that
            // value is not used for rows here.
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        /**
         * Builds every card from card_row for the given position; convertView is not reused, so
         * each call inflates a new row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Get the data item for this position
            Property offer = offers.get(position);
            // Inflate a new row view
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null root means the row gets no layout params from the ListView at inflate time.
            View rowView = inflater.inflate(R.layout.card_row, null);

            //The image and text views
            ImageView imageView = rowView.findViewById(R.id.image);
            TextView description = rowView.findViewById(R.id.description);
            TextView title = rowView.findViewById(R.id.title);
            TextView newoffer = rowView.findViewById(R.id.newoffer);
            TextView voirplus = rowView.findViewById(R.id.voirplus);

            // The "see more" and "new" labels from card_row are hidden, leaving only the title and
            // description.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(offer.getTitle());
            description.setText(offer.getDetail());
            // The background is set for each row, since every row is newly inflated.
            rowView.setBackgroundResource(R.drawable.listview_elevation);

            // Return the completed view to render
            return rowView;
        }
    }
}
