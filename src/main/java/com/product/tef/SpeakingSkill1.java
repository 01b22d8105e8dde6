/*
 * Shows three fixed speaking-test tip cards built in code, with a banner ad and a header whose
 * links change when a "user" extra is present. onCreate attaches the adapter to the empty
 * OffersList, reads user, userid, search and refresh from the intent, and then calls initViews.
 * initViews appends the cards to that shared list and refreshes the adapter. The user, search and
 * userid extras travel on to LandingActivity when the first card is tapped. The Up, search and
 * home actions send user to MainActivity, and search also sends the typed text.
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

public class SpeakingSkill1 extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    private AdView mAdView;

    private String searchText;
    private String refresh;
    /**
     * Null stands for a logged-out visitor. The header setup in onCreate and the logout action
     * both branch on it.
     */
    private String user, id;
    private ArrayList<Property> objects = new ArrayList<Property>();

    /**
     * This is the list the adapter displays. Appending here and calling notifyDataSetChanged is
     * how rows appear.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    ArrayAdapter<Property> adapter;
    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;
    LinearLayout headeradmin;

    String[] dateCurrent;
    String[] datePublication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaking_skill1);

        // Initialize the mobile ads SDK with the app id
        MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // Resource 0 is given because the overridden getView inflates card_row on its own and
        // never asks the base class for a layout.
        adapter = new propertyArrayAdapter(this.getApplicationContext(),0,OffersList);
        ListView listView= findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // If the extra is absent, the four header links keep the visibility set in the layout.
        if(user != null) {
            // If a user is connected
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // getting the search string from the search activity
        searchText = intent.getStringExtra("search");
        // Must be read before initViews, which checks refresh to decide whether to hide the
        // landing image up front.
        refresh = intent.getStringExtra("refresh");
        // init the view
        initViews();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Go to first card
                if(i==0){
                    // Only the card at position 0 opens LandingActivity. Taps at positions 1 and 2
                    // are ignored. The user, search and userid values received here are passed on
                    // unchanged, null ones included.
                    Intent myintent = new Intent(SpeakingSkill1.this, LandingActivity.class);

                    // Send user details to the second activity
                    myintent.putExtra("user", user);
                    myintent.putExtra("search",searchText);
                    myintent.putExtra("userid",id);
                    startActivity(myintent);
                }

            }
        });

    }

    /*
   Used to initialise the views
    */
    private void initViews()
    {
        // No background work happens here, so the spinner is turned off at the end of this same
        // call.
        ImageView image = findViewById(R.id.LandingImage);
        ProgressBar spinner = findViewById(R.id.progress);

        // hide the landing image when refreshing
        if (refresh != null) {
            // Without refresh, the image is still hidden a few lines below, so after initViews the
            // image is gone in both cases.
            image.setVisibility(View.GONE);
        }

        // Only what getTitle and getDetail return is shown on a card. The remaining arguments are
        // the same literals and zero on all three cards.
        Property first = new Property("id","Tips & Advice", "Getting Ready to speak", "When you first enter the room, Make a good eye contact with the examiner, and answer in a polite and freindly way.\nThis is not a formal interview, it is like you are talking to a respectful freind but you should choose appropraite words. Your body language is important too.\nSome important tips include: Avoid looking down but instead make good eye contact.\nMake sure your body language give impression that you are listening actively.\nAvoid body language that shows that you are nervous, stressed,...\n", "city", "email", "currentDateandTime",0,"nouveau","likes");
        Property second = new Property("id","Tips & Advice", "Talking about familiar topics", "Part 1 last about 5 minutes, the examiner will ask you about familiar topics such as your family, likes, dislikes, job, study.\nAs example:\n1. What is your home town?\n2. What do you like most about your home town?\n3. Is it a popular place for tourists to visist?\n4. Are you still living in this city?\nSo, based on your answer, the examiner will ask you a second question, a third one that is related to your answer.\nThis first part is a warm up exercise, so take the opportunity to relax, listen actively and answer questions. Try not to give short answers like (yes/no) or extremely long ones.\nYour answers should be natural, if the examiner feel that you have a prepared speech then you may risk to get lower score. So be natural and speak as fluent as possible you can.", "city", "email", "currentDateandTime",0,"nouveau","likes");
        Property third = new Property("id","Tips & Advice", "Using write tense, grammatical range and accuracy will increase your score", "The examiners will use 4 criteria to assess your speaking level. So to get a higher score you should learn and practice these four criteria.\nOne of the criteria is Grammatical Range and Accuracy: It is your ability to use a range of tenses and structures accurately. So, how to know which tense to use?\nThe most practical way to know is to watch for the tense used by examiner when he asks a question ( does he ask me about something in the past, in the futre or in the present). It is extremely important to listen carefully to the examiner's questions so that you can answer in the correct tense.\nWhen answering yes/no questions, it is important to support your answer with reasons, examples, clarifications...Don't just simply say Yes/No, it will be an incomplete answer.\nSo in Part 1, you will be asked few simple questions in common topics like ( computers, reading, music, food, study, hobbies...) So, as part of your training, make some sentences in present, past and future about those topics.", "city", "email", "currentDateandTime",0,"nouveau","likes");

        // add the properties to the list
        OffersList.add(first);
        // Rows appear in the order added, so first is row 0, the tappable card.
        OffersList.add(second);
        OffersList.add(third);
        // Required because the items were added after setAdapter. Otherwise the ListView may still
        // draw an empty list.
        adapter.notifyDataSetChanged();

        // end spin wheel
        spinner.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        // The header is shown whether or not a user is signed in.
        headeradmin.setVisibility(View.VISIBLE);
    }

    // Define the custom view that will be inserted for each body of property card
    class propertyArrayAdapter extends ArrayAdapter<Property>
    {
        private Context context;
        private List<Property> offers;

        /**
         * offers stores the same ArrayList given to super, so reads in getView see what initViews
         * added.
         */
        public propertyArrayAdapter(Context context, int textViewResourceId,
                                    ArrayList<Property> list)
        {
            super(context,textViewResourceId,list);
            this.context = context;
            this.offers = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            // position runs from 0 up to the list size minus one, which is 0 to 2 for these three
            // cards.
            Property offer = offers.get(position);

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh card_row without a parent and does not use convertView,
            // so every draw builds a new row view.
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView coverImage = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            // The "voir plus" link and the "new" tag are hidden on every card. The cover image
            // keeps the card_row default.
            TextView voirplus = view.findViewById(R.id.voirplus);

            // hide the voir plus link
            voirplus.setVisibility(View.GONE);

            // hide the New offer tag
            newoffer.setVisibility(View.GONE);

            // The text comes straight from the Property, so any line breaks in the detail string
            // appear as line breaks on the card.
            title.setText(offer.getTitle());
            description.setText(offer.getDetail());

            // put background
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }

    }

    // Action bar home button goes back to the main activity
    public boolean onOptionsItemSelected(MenuItem item){
        // Only the Up button is handled, and it forwards user alone. Other items go to the default
        // handling.
        switch(item.getItemId()){
            case android.R.id.home:
                Intent startMain = new Intent(this, MainActivity.class);
                startMain.putExtra("user",user);
                startActivity(startMain);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Search button action
    public void search(View view) {
        ViewGroup maintoolbar = findViewById(R.id.include);

        // The search box is expected to be the first child of the included toolbar. The EditText
        // is found inside it.
        View searchfield = maintoolbar.getChildAt(0);
        EditText editText = searchfield.findViewById(R.id.search);
        // A blank field produces "" and that is still passed on as the search extra.
        String searchtext = editText.getText().toString();

        // Dismisses the soft keyboard so it is not left showing when MainActivity opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user",user);
        intent.putExtra("search",searchtext);
        startActivity(intent);
    }

    // Home button action
    public void home(View view) {
        // Only the user name is forwarded, so any current search term is dropped.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user",user);
        startActivity(intent);
    }

    // Logout button action
    public void logout(View view) {
        // With no signed-in user, this does nothing.
        if (user != null) {
            user = null;
            // NEW_TASK together with CLEAR_TASK wipes the back stack, so Back cannot reach screens
            // still holding the old name. MainActivity starts with no user extra.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    // Chat button action
    public void chat(View view) {

    }

    // Login button action
    public void login(View view) {


    }
}
