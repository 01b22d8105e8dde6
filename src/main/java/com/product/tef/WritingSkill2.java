/*
 * Shows a fixed list of three writing tips in a scrolling list under a banner ad, with header
 * actions that lead back to the main screen. onCreate loads the layout and the ad, binds an
 * adapter over OffersList, and reads the sign-in and search extras from the launching intent. It
 * then calls initViews, which fills OffersList and tells the adapter to redraw. The activity and
 * the adapter hold the same OffersList object, so entries added later appear without handing the
 * adapter a new list. The user name read at start is passed on by home until logout clears it.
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

public class WritingSkill2 extends AppCompatActivity {
    /**
     * Row adapter for the tip list. It is created in onCreate before initViews runs, because
     * initViews calls notifyDataSetChanged on it.
     */
    ArrayAdapter<Property> adapter;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Backing list for the adapter. This same object is handed to propertyArrayAdapter, so
     * whatever initViews adds here becomes the rows on screen.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    /**
     * Signed-in user name from the "user" extra. When it is non-null, onCreate swaps the header
     * links to logout and chat.
     */
    private String user;
    private String id;
    private String searchText;
    /**
     * Non-null when the launching intent carried a "refresh" extra; initViews then hides the
     * landing image before filling the list.
     */
    private String refresh;
    private int i = 0;
    private AdView mAdView;
    String[] datePublication;
    String[] dateCurrent;
    private long counter = 0;
    private long countnodes = 0;
    private DatabaseReference offersCloudEndPoint, mDatabase;
    /**
     * Header row that initViews makes visible once the list has its entries.
     */
    LinearLayout headeradmin;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writing_skill2);

        // The Mobile Ads SDK is initialized before the banner request below is built and loaded.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // End Banner
        TextView login  = findViewById(R.id.login);
        TextView logout  = findViewById(R.id.logout);
        TextView newuser  = findViewById(R.id.newuser);
        TextView chat  = findViewById(R.id.chat);
        headeradmin =  findViewById(R.id.headeradmin);

        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // the base class never reads it. The adapter must be bound before initViews fills the
        // list.
        adapter = new propertyArrayAdapter (this.getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        // Toolbar
        Intent intent = getIntent();
        // If an extra is absent, getStringExtra returns null, and the check below treats that as a
        // signed-out visitor.
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        if (user != null) {
            // Relies on the theme supplying a support action bar. For a user extra of "abc", the
            // title becomes "Welcome abc".
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }
        searchText = intent.getStringExtra("search");
        // refresh has to be read before initViews, which branches on it.
        refresh = intent.getStringExtra("refresh");
        // End Toolbar
        initViews();

    }
    /**
     * Adds three fixed tips to OffersList and swaps the loading state for the content: the
     * progress bar and landing image are hidden and the admin header is shown. It runs once, from
     * onCreate, after the adapter is bound. Nothing clears OffersList first, so each call appends
     * the same three tips again.
     */
    private void initViews(){
        final  ImageView image = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);
        if (refresh != null) image.setVisibility(View.GONE);
        // Each tip passes the same fixed values for the trailing constructor arguments. The
        // adapter displays only what getTitle and getDetail return.
        Property p = new Property("id", "Tips & Advice", "Tools and ways to avoid repetition and score high",
                "The second criterion you have to master for a higher score is the lexical resource. This asseses the accuracy and range of the vocabulary you use. As a simple and straight forward hint, you must make sure you don't repeat a word more than once or reuse a word from the question.\n" +
                        "Having said that, I think it is clear to you that it is not about memorizing a lot of vocabulary but instead train to yourself to convey same meaning using other words.\n\n" +
                        "A good way to avoid repetition is to use synonyms which you use frequesntly as example: \n" +
                        "1. Decrease : reduction \n" +
                        "2. fall : drop \n" +
                        "3. rise : increase \n" +
                        "4. remain : stay \n" +
                        "5. show : indicate \n" +
                        "6. data : information\n\n" +
                        "So, When you will be writing an introductory statement for your description, it is important to use your own words instead of copying,Avoid this beginner mistake by copying directly from the question.\n" +
                        "You can do this rither by using synonyms if you have a good vocabulary in mind, otherwise simply, change the form of the word from verb to noun or adjective.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property p1 = new Property("id", "Tips & Advice", "How to compare and contrast ideas",
                "When comparing a graph or a chart, and before you start writing spend one to two minutes noticing the different features of the visual data. Remember in this task you are describing the patterns in the data, and in order to achieve high score in task 1, you need to select and report on the main features and compare only where relevant.\n" +
                        "As hint and to help you get your mind able to quickly identify the patterns, you need to look for the: \n" +
                        "1. Peaks (high points) and throughs (low points).\n" +
                        "2. Periods when the figures remain steady (little or no changes).\n" +
                        "3. Periods when the figures fluctuate ( lot of changes, quick ups and downs).\n" +
                        "4. Also notice where to compare ( show if they are similar ) and contrast (show they are different).\n\n" +
                        "To Describe changes accurately, you have to use the correct tense as changes occurs over time.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property p2 = new Property("id", "Tips & Advice", "Grammatical accuracy, mainly when describing numbers and figures",
                "Grammatical range and accuracy is another criterion you will be scored on. What does it mean?\n" +
                        "After writing your introductory sentence and your overview sentence, you have to select the most relevant data to write on.\n" +
                        "To achieve this, you have to be able to clearly and accurately describe numbers and figures like third, one million, one billion...\n" +
                        "A common trap where most students have issues with is deciding where a noun or a number have an 'S' at the end. You would better train for this to avoid confusion and loosing marks.\n" +
                        "Another comman mistake that candidates make when writing numbers is missing out the preposition ( in, of, on, for, from,...) or using the wrong one, and at the end of the exam when they get their grade back, my students claim to me why they didn't improve their scores. That's because you didn't train correclty and enough.\n" +
                        "I will add practice later on to this section and share it with you.\n\n" +
                        "The last criterion for task1, is coherence (how easy your writing is to be understood, If anybody would read it, he/she would understand without pain :) ) and  cohesion (how your ideas are connected together, key here is smooth connections, smooth flow from one idea to another).\n" +
                        "You need to plan your ideas to have them organized in paraghraphs and link them correctly to convey the meaning.\n\n" +
                        "Once you complete your task1, then reread it to make sure your reported facts and language is accurate.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");


        // Insertion order is the on-screen order: p is row 0, p1 is row 1, and p2 is row 2.
        OffersList.add(p);
        OffersList.add(p1);
        OffersList.add(p2);

        // Needed because the list was changed directly rather than through adapter.add. Without
        // it, the ListView is never told that its item count changed.
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }
    /**
     * Header click handler that opens MainActivity and forwards only the user name. The user id
     * and the search text are not passed.
     */
    public void home(View view){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }
    /**
     * Does nothing when no one is signed in. Otherwise it clears user and starts MainActivity as a
     * new task with the old task cleared, so Back cannot return here. No "user" extra is sent, so
     * MainActivity receives no user name.
     */
    public void logout(View view){
        if (user != null) {
            user = null;
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    public void chat(View view){

    }
    public void login(View view){

    }
    /**
     * Inner adapter that turns each Property in the shared list into a row showing its title and
     * detail text.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        /**
         * Same instance as OffersList, so get(position) sees exactly the entries initViews added.
         */
        private List<Property> offers;

        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;

        }

        /**
         * Builds the row for position by inflating property_layout anew on each call, with no
         * parent. It hides the new-offer and see-more labels and fills the title and description
         * from the Property at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //get the property we are displaying
            Property property = offers.get(position);

            // get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.property_layout, null);

            ImageView imageView = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus = view.findViewById(R.id.voirplus);
            // Both labels are hidden for every tip row.
            newoffer.setVisibility(View.GONE);
            voirplus.setVisibility(View.GONE);
            // pop the data in the title spot
            title.setText(property.getTitle());

            // pop the data in the spot
            description.setText(property.getDetail());
            // Each row gets the elevated card background.
            view.setBackgroundResource(R.drawable.listview_elevation);
            return view;

        }

    }
}
