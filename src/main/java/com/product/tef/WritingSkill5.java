/*
 * Shows a fixed screen of three advice cards on writing the task 1 letter, with a banner ad and
 * header links that change with login state. onCreate loads the ad and binds a custom ArrayAdapter
 * to OffersList. It then reads the user, userid, search and refresh extras from the launching
 * intent and calls initViews, which builds the cards in memory and notifies the adapter. The user,
 * user id and search text kept in fields are later passed on to LandingActivity or MainActivity by
 * the list click handler, the Up button and the search, home and logout handlers.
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

public class WritingSkill5 extends AppCompatActivity {

    private AdView mAdView;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Backing list shared with the adapter, which holds this same list, so cards appended in
     * initViews appear once notifyDataSetChanged is called.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    ArrayAdapter<Property> adapter;
    /**
     * user and id hold the "user" and "userid" intent extras; user is null when no one is logged
     * in, and logout sets it back to null.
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
        setContentView(R.layout.writing_skill5);

        // Starts the Mobile Ads SDK and requests a banner for the adView declared in the layout.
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


        // The adapter must be assigned before initViews runs, because initViews calls
        // adapter.notifyDataSetChanged and would throw a NullPointerException otherwise. The
        // resource argument 0 is never used for rows, since getView below inflates card_row
        // itself.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listview = findViewById(R.id.customListView);
        listview.setAdapter(adapter);
        Intent start = getIntent();
        user = start.getStringExtra("user");
        id = start.getStringExtra("userid");
        // A non-null user puts the header in logged-in mode: the title becomes "Welcome " plus the
        // name (user "u1" gives "Welcome u1"), login and sign-up links hide, and logout and chat
        // links show. With no user, these views keep the visibility the layout gives them.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);


        }
        // Both values are read before initViews and before any click: initViews checks refresh,
        // and the click handler forwards searchText.
        searchText = start.getStringExtra("search");
        refresh = start.getStringExtra("refresh");
        initViews();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                // Only the first card opens LandingActivity, forwarding user, search text and user
                // id; taps on the second and third cards reach the empty default and do nothing.
                switch (position) {
                    case 0:
                        Intent listingintent = new Intent(WritingSkill5.this, LandingActivity.class);
                        listingintent.putExtra("user", user);
                        listingintent.putExtra("search", searchText);
                        // The listener's id parameter shadows the field, so the qualified
                        // WritingSkill5.this.id is needed to forward the user id rather than the
                        // row id.
                        listingintent.putExtra("userid", WritingSkill5.this.id);
                        startActivity(listingintent);

                    default:

                }
            }
        });

    }

    /**
     * Builds the three letter-writing cards, appends them to OffersList, refreshes the list and
     * then swaps the loading state for the content state. Every call appends three more cards, so
     * it is called once, from onCreate.
     */
    private void initViews() {
        ImageView logo = findViewById(R.id.LandingImage);
        ProgressBar progress = findViewById(R.id.progress);

        // A refresh extra hides the logo up front; the logo is hidden again after the cards are
        // added in every case.
        if (refresh != null) {

            logo.setVisibility(View.GONE);
        }
        // The adapter displays only getTitle and getDetail of each Property, so the other
        // constructor arguments do not show on this screen.
        Property card11 = new Property("id", "Tips & Advice", "GT - Understand task 1 - the letter", "For General Training writing task 1," +
                " you will be asked to write a letter. " +
                "The letter should be written in the correct style.\n" +
                "1. Informal letter : If you are writing a letter to family or friend. \n" +
                "2. Semi-Formal letter : If you are writing to a work colleague you know well. \n" +
                "3. Formal letter : If you are writing a letter to a business or local newspaper. \n" +
                "\nYou have to complete task 1, in about 20 minutes and move on to task 2.\n" +
                "You will have to write 150 words at least. \n" +
                "\nThe letter is composed of four important parts: \n" +
                "1. The greeting => Hi,  Dear , Dear Sir or Madam...\n" +
                "2. Opening statement => I am writing in response to your advertisement...\n" +
                "3. Body => answer questions in different paragraphs. \n" +
                "4. Closing Statement => I can't wait to see you next week, I am looking forward to hearing from you, lots of love...\n" +
                "5. Ending => Yours sincerly, Kind regards,...\n" +
                "\nLetter types: \n" +
                "1. Request information.\n" +
                "2. Give personal or factual information.\n" +
                "3. Explain a problem or a situation.\n" +
                "4. Explain wants or needs.\n" +
                "5. Complain about a service.\n" +
                "6. Make a suggestion or recommend something.", "city", "email",
                "currentDateandTime", 0, "nouveau", "likes");
        Property card12 = new Property("id", "Tips & Advice", "Learn the ways to improve your score", "Your answer will be assessed based on the four criteria below: \n" +
                "1. Task achievement : Does your letter answer all the parts of the question? Are all your ideas relevant?\n" +
                "2. Coherence and Cohesion: Are your ideas well organized, clear and well connected?\n" +
                "3. Lexical Resource: Have you avoided repeating the same words and copying words from the question?\n" +
                "4. Grammatical Range and Accuracy: Have you made few grammatical mistakes and shown a range of grammatical structures?\n" +
                "The information in the task will tell you what to write about, to achieve a good task achievement score," +
                " include all of these points in your letter and all ideas should be relevant." +
                "To improve your score for coherence and cohesion," +
                " use the information from the task to help plan and organize your ideas.\n" +
                "I want to clarify the different between Yours sincerly and Yours faithfully: \n" +
                "You use Yours sincerly : if you know the name of the person you are writing to.\n" +
                "You use Yours faithfully: if you don't know the name of the person, mainly when you start your letter with 'Dear Sir or Madam'", "city",
                "email", "currentDateandTime", 0, "nouveau", "likes");
        Property card13 = new Property("id", "Tips & Advice", "How to check and correct your writing", "Your writing will be assessed for grammatical" +
                " and lexical accuracy. This means you need to use vocabulary correctly, not making grammatical mistakes and using correct spelling.\n" +
                "Try to leave 3 minutes at the end to read what you wrote. Check your punctuation, spelling and grammar.\n" +
                "Pay attention to tenses, Remember when you write a letter you are writing in the present about something" +
                " happened in the past, or has happened recently, or is still happening now, or about an event that will happen" +
                " in the future, or you are writing about someting you hope it would happen in the future.\n" +
                "Try to avoid common mistakes with prepositions: in, of, on, for, at, with, about, to.\n" +
                "Try to respect correct punctuation, Dear Sir or Madam should be followed by comma ',' and colon ':' and Yours " +
                "sincerly should be followed by comma ',' too.\n ", "city", "email",
                "currentDateandTime", 0, "nouveau", "likes");

        OffersList.add(card11);
        OffersList.add(card12);
        OffersList.add(card13);
        // Needed because the cards were added to the shared list directly, not through the
        // adapter's add method, which would have notified the ListView itself.
        adapter.notifyDataSetChanged();

        // Final state after loading: progress bar and logo gone, admin header visible.
        progress.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The Up button goes to MainActivity with only the user extra; user id and search text
            // are dropped. Returning true marks the item handled, and every other item goes to the
            // superclass.
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void search(View view) {
        // The search box is found through the included layout's first child, so this lookup
        // depends on that layout keeping the search view as child 0.
        ViewGroup layout = findViewById(R.id.include);
        View searchlayout = layout.getChildAt(0);
        EditText search = searchlayout.findViewById(R.id.search);
        // An empty box gives an empty string, which is still sent as the search extra.
        String keywords = search.getText().toString();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before MainActivity is started with the user and the keywords.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent searchintent = new Intent(WritingSkill5.this, MainActivity.class);
        searchintent.putExtra("user", user);
        searchintent.putExtra("search", keywords);
        startActivity(searchintent);
    }

    /**
     * Goes to MainActivity passing only the user name.
     */
    public void home(View view) {
        Intent homeintent = new Intent(WritingSkill5.this, MainActivity.class);
        homeintent.putExtra("user", user);
        startActivity(homeintent);
    }
    public void chat(View view) {
    }
    public void logout(View view) {
        if (user != null) {

            // Clears the user and starts MainActivity with NEW_TASK and CLEAR_TASK, which empties
            // the back stack so earlier screens cannot be reached with Back. No user extra is
            // sent, and when user is already null the tap does nothing.
            user = null;
            Intent logoutintent = new Intent(WritingSkill5.this, MainActivity.class);
            logoutintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutintent);
        }
    }
    public void login(View view) {
    }

    /**
     * Renders each Property as a card_row holding its title and detail, with the newoffer badge
     * and voirplus link hidden.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        private List<Property> offers;

        // constructor
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            // offers is the same list handed to super, so get(position) here lines up with the
            // count the base adapter reports.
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
