/*
 * Lists three fixed reading tips on argumentative texts, writer views and summary completion as
 * cards, under a banner ad and a header that changes to logged-in controls when a user name comes
 * in the Intent. onCreate stores the user, user id, search and refresh extras, binds the adapter
 * to the still-empty OffersList, and then calls initViews to add the cards and refresh the view.
 * The user name travels back to MainActivity through the search, home and up handlers, and the
 * first card sends the user, search text and user id to LandingActivity. Logout forgets the user
 * and opens MainActivity in a cleared task.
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
 * Activity that keeps the user name in a field, null for a guest, and forwards it from its
 * navigation handlers.
 */
public class ReadingSkill7 extends AppCompatActivity {
    LinearLayout headeradmin;
    ArrayAdapter<Property> adapter;
    private String user, searchText, id, refresh;
    private DatabaseReference mDatabase, offersCloudEndPoint;

    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * The card list, referenced directly by the adapter, so adding to it and notifying is enough
     * to update the screen. Position 0 is the only card that reacts to a tap.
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
        setContentView(R.layout.reading_skill7);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // The banner ad is loaded once when the activity is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final TextView  login = findViewById(R.id.login);
        final TextView logout = findViewById(R.id.logout);
        final TextView newuser = findViewById(R.id.newuser);
        final TextView chat = findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // The adapter is attached before the cards exist; initViews must come after it, because
        // its notifyDataSetChanged is what shows them. The 0 resource is never used, since getView
        // inflates card_row itself.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listview = findViewById(R.id.customListView);

        listview.setAdapter(adapter);
        Intent intent = getIntent();

        // Missing extras come back as null. A null user keeps the default title and the login and
        // new-user links.
        user = intent.getStringExtra("user");
        id =  intent.getStringExtra("userid");
        if (user != null) {
            // User "u1" gives the title "Welcome u1"; logout and chat appear in place of login and
            // new user.
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // The search text is kept for the first card's tap, and refresh is read by initViews.
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");

        initViews();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // Position 0 is the only card that navigates, to LandingActivity; positions 1 and
                // 2 do nothing. The id parameter shadows the field, which is reached as
                // ReadingSkill7.this.id.
                if (i==0){
                    Intent intent = new Intent(ReadingSkill7.this,LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    intent.putExtra("userid", ReadingSkill7.this.id);
                    startActivity(intent);
                }

            }
        });
    }



    private void initViews() {

        final ImageView landing = findViewById(R.id.LandingImage);

        ProgressBar progressBar = findViewById(R.id.progress);


        // A present refresh extra hides the landing image before the cards are created.
        if (refresh != null) {
            landing.setVisibility(View.GONE);
        }



        // Each card is built from fixed text; the adapter reads only getTitle and getDetail.
        Property argument = new Property ("id", "Tips & Advice", "How to approach Argumentative texts", "As you may know, the most complex texts are in reading section three. These passages may feature arguments for or against a specific idea or theory. Or they may present a discussion of different arguments. In these texts, it is extremely important to be aware of the writer's overall tone to keep a good track following with the writer. There are always word that will help you indicate the attitude/tone of the writer towards a topic. You need to focus on this to avoid confusion and distraction.\n" +
                "Some adjectives you need to notice in these long passages like : Disastrous, biased, realistic, harsh, distorted,... are the words that will help you know the attitude of the writer.\n" +
                "", "city", "email", "currentDateandTime", (long) 0, "nouveau","likes");

        // Adjacent string literals joined with plus form one detail string, with each line break
        // coming from its own \n.
        Property viewyes = new Property ("id", "Tips & Advice", "How to successfully identify writer claims, views and opinions", "This skill will help you answer the question YES / NO / NG correctly. Because this type of question is related to understanding the writer's claims or views rather than facts.\n" +
                "You will be asked to match the statements in questions to the views or claims of the writer. Please note the direction read the statement, then match it with views of the writer.\n" +
                "A view is a personal opinion, A claim is a statement made by the writer and presented as fact.\n" +
                "So you have to be able to differentiate between views and claims to answer questions correctly.\n" +
                "There is a difference between T/F/NG & Y/N/NG question as the first is based on facts and the seconds on views/claims.\n" +
                "I will add a lot of practices so that you master these question type." +
                "", "city", "email", "currentDateandTime", (long) 0, "nouveau","likes");


        // The empty literals at the end add nothing, so the detail string ends at "as one word.".
        Property summarycompletionquestion = new Property ("id", "Tips & Advice", "Learn about grammatical features", "There are two types of summary completion tasks: one with a box of possible answers, and one without a box, where you need to choose words from the passage to complete the summary.\n" +
                "The Summary is different from a set of notes, because it consists of complete sentences that are connected together grammatically. You need to:\n" +
                "1. Carefully read and understand the summary.\n" +
                "2. Decide what type of word is needed to complete each gap in the summary.\n" +
                "3. Locate and carefully read the relevant part of the passage.\n" +
                "4. Choose the word or phrase (either from box of answers or from the passage) that accurately fills each gap.\n" +
                "\n" +
                "An advice: Use the title of the summary as a guide to help you find the part of the passage you need to read in detail to find your answers.\n" +
                "When you are asked to complete a summary using only one word from passage and you may find a hyphenated word (two words linked with dash like long-term) then this counts as one word." +
                "" +
                "", "city", "email", "currentDateandTime", (long) 0, "nouveau","likes");



        // Add order is display order: argument is position 0 and opens LandingActivity, viewyes is
        // 1 and summarycompletionquestion is 2.
        OffersList.add(argument);
        OffersList.add(viewyes);
        OffersList.add(summarycompletionquestion);



        // Without this notification, the ListView bound to the empty list would not show the three
        // new rows.
        adapter.notifyDataSetChanged();

        // Loading is over once the cards are added, so the progress bar and landing image are
        // hidden and the header row is shown.
        progressBar.setVisibility(View.GONE);
        landing.setVisibility(View.GONE);

        headeradmin.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item opens MainActivity with the user name; other items go to the
        // superclass.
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
     * Triggered by the layout's search control. R.id.include must be a ViewGroup whose first child
     * contains R.id.search; otherwise the cast or findViewById fails.
     */
    public void search(View v){
        View parent = findViewById(R.id.include);

        View container = ((ViewGroup) parent).getChildAt(0);

        EditText text = container.findViewById(R.id.search);

        // The local variable shadows the field, so the Intent's search value stays in the field.
        // An empty box sends "".
        String searchText = text.getText().toString();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The soft keyboard is dismissed through the EditText's window token before navigating.
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        Intent intent = new Intent(ReadingSkill7.this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);

        startActivity(intent);
    }

    /**
     * Returns to MainActivity with the user name only; the search text is dropped.
     */
    public void home(View v){

        Intent intent = new Intent(ReadingSkill7.this,MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void login(View v) {
    }

    /**
     * Acts only when a user is set: it clears the name, then NEW_TASK plus CLEAR_TASK clears the
     * task so MainActivity becomes its only activity, started without a user extra.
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
     * Adapter turning each Property into a card_row that shows its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;
        private List<Property> offers;

        /**
         * The same list object goes to the superclass and into offers, so the count and getView
         * both reflect OffersList.
         */
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        /**
         * Builds a new card_row for the position, hides the voirplus and newoffer labels, and then
         * sets the title and description from that Property.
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
            // With both labels hidden, each row shows only the tip's title and text.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(property.getTitle());

            description.setText(property.getDetail());
            // The elevation drawable is set as the background of each row.
            customView.setBackgroundResource(R.drawable.listview_elevation);

            return customView;
        }
    }
}
