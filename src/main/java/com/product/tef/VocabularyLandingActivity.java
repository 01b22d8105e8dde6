/*
 * Shows a fixed list of eight topic cards on a landing screen, with a banner ad and header buttons
 * that change when a user name arrives in the launching intent. onCreate binds the adapter to
 * OffersList before initViews fills that list, so one notifyDataSetChanged call draws all rows.
 * Tapping the first row opens LandingActivity with the same user, search and id extras. The
 * search, home and logout handlers start MainActivity, passing the user name where one is set.
 * fetchData turns a database snapshot into a Property, labels it with how long ago its time string
 * lies, and appends it to objects.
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VocabularyLandingActivity extends AppCompatActivity {

    private String searchText;
    private String refresh;
    /**
     * Receives each Property built by fetchData; it is kept apart from the list that the adapter
     * shows.
     */
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Backs the ListView: the adapter holds this same list, so items added here appear once the
     * adapter is notified.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();

    ArrayAdapter<Property> adapter;
    private DatabaseReference offersCloudEndPoint;
    private DatabaseReference mDatabase;

    private String user;
    private String id;

    private long counter = 0;
    /**
     * Raised by one for every snapshot that fetchData handles, whether or not the item is kept.
     */
    private long countnodes = 0;
    private int i = 0;

    LinearLayout headeradmin;

    /**
     * Hold the five split fields of the current and published time strings, in day, month, year,
     * hour, minute order.
     */
    String[] dateCurrent;
    String[] datePublication;

    private AdView mAdView;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landing_vocabulary);

        // Initializes the Mobile Ads SDK with this app's id before the banner in the layout loads
        // its first request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000001");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        final TextView login = findViewById(R.id.login);
        final TextView logout = findViewById(R.id.logout);
        final TextView newuser = findViewById(R.id.newuser);
        final TextView chat = findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);


        // The adapter gets OffersList while it is still empty; initViews fills it afterwards.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        final ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // A user extra means someone is signed in: the title greets them, login and newuser are
        // hidden, and logout and chat are shown. Without it the layout's default visibility stays.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");


        // Runs after refresh is read, because initViews checks it.
        initViews();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first row opens a screen; taps on rows 1 to 7 are ignored.
                if (position==0) {

                    Intent intent = new Intent(VocabularyLandingActivity.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // The listener's own id parameter shadows the field, so the outer instance is
                    // named to pass the user id rather than the row id.
                    intent.putExtra("userid", VocabularyLandingActivity.this.id);
                    startActivity(intent);
                }

            }
        });

    }



    //fills the list with the fixed vocabulary entries
    private void initViews() {
        ImageView image = findViewById(R.id.LandingImage);
        ProgressBar progress = findViewById(R.id.progress);

        // A refresh extra hides the landing image before the list is built.
        if(refresh!=null)
        {
            image.setVisibility(View.GONE);
        }


        // The eight entries differ only in their second, third and fourth arguments; all other
        // arguments are the same literals in every entry.
        Property p0 = new Property("id","Vocabulary Tips & Advice","Vocabulary - Topic 1","This section, will provide you with the basics of listening skills. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p1 = new Property("id","Listening","Vocabulary Skill - Level 2","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p2 = new Property("id","Listening","Vocabulary Skill - Level 3","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p3 = new Property("id","Listening","Listening Skill - Level 4","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p4 = new Property("id","Listening Tips & Advice","Listening Skill - Level 5","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p5 = new Property("id","Listening Tips & Advice","Listening Skill - Level 6","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p6 = new Property("id","Listening Tips & Advice","Listening Skill - Level 7","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p7 = new Property("id","Listening Tips & Advice","Listening Skill - Level 8","Learn the advanced basics of listening skills on how to follow conversations actively. Once you master these skills you will be able to score high in first section of listening test.","city","email", "currentDateandTime", 0, "nouveau", "likes");

        // Insertion order sets row positions, so p0 becomes row 0, the one the click listener acts
        // on.
        OffersList.add(p0);
        OffersList.add(p1);
        OffersList.add(p2);
        OffersList.add(p3);
        OffersList.add(p4);
        OffersList.add(p5);
        OffersList.add(p6);
        OffersList.add(p7);




        // Tells the ListView that its backing list has changed so it asks the adapter for the new
        // rows.
        adapter.notifyDataSetChanged();


        // Once the list is filled, the progress bar and image are hidden and the admin header is
        // shown.
        progress.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            // The action bar's Home/Up arrow starts MainActivity with the user name; any other
            // item falls through to the default handling.
            case android.R.id.home:

                Intent intent = new Intent(VocabularyLandingActivity.this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
        }
        return(super.onOptionsItemSelected(item));

    }




    //shows details for each offer ad
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        private List<Property> offers;

        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);

            this.context = context;
            this.offers = objects;
        }

        //called when rendering the list
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            Property property = offers.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates a new card for every call without reusing convertView, and passes no
            // parent, so the row's own root layout parameters are not applied against the
            // ListView.
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView icon = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView newOfferTime = view.findViewById(R.id.newoffer);
            TextView voirPlus = view.findViewById(R.id.voirplus);
            TextView title = view.findViewById(R.id.title);

            // The voirplus and newoffer views are hidden, so each card shows only its title and
            // description.
            voirPlus.setVisibility(View.GONE);
            newOfferTime.setVisibility(View.GONE);



            title.setText(property.getTitle());
            description.setText(property.getDetail());
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }
    }







    //runs when search button on landing page is clicked
    public void search(View view){

        //get search text box
        ViewGroup includeLayout =  findViewById(R.id.include);
        // The search EditText sits inside the first child of the included layout, so it is looked
        // up through that child.
        View searchBar = includeLayout.getChildAt(0);
        EditText search = searchBar.findViewById(R.id.search);

        //get search term
        String searchTerm = search.getText().toString();

        //hide keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard before leaving, using the token of the window that holds the
        // search field.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        //launch result list view
        Intent intent = new Intent(VocabularyLandingActivity.this, MainActivity.class);
        intent.putExtra("user", user);
        // MainActivity receives the user and the typed term; the user id is not passed on.
        intent.putExtra("search", searchTerm);
        startActivity(intent);

    }
    public void home(View view){

        //launch result list view
        Intent intent = new Intent(VocabularyLandingActivity.this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);

    }



    public void login(View view){
    }

    public void logout(View view){

        // Does nothing unless a user is set. It clears the name and starts MainActivity with
        // NEW_TASK and CLEAR_TASK, which empties the back stack so Back cannot return to signed-in
        // screens. No user extra is sent.
        if(user!=null) {
            user = null;

            //launch result list view
            Intent intent = new Intent(VocabularyLandingActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }



    public void chat(View view){
    }


    //fetches a bit of information from firebase
    private void fetchData(DataSnapshot dataSnapshot){

        // Maps the snapshot's fields onto a Property.
        Property p = dataSnapshot.getValue(Property.class);

        Calendar calCurrent = Calendar.getInstance();
        Calendar calpublish = Calendar.getInstance();

        String datepublish = p.getTime();

        // Both time strings are split on "/" by position, so the stored publication time must use
        // this same five-field layout. Otherwise parseInt throws or an index is missing.
        String dateformat = "dd/MM/yyyy/HH/mm";
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        String currenttime = sdf.format(new Date());



        // A limit of 5 gives at most five parts: index 0 day, 1 month, 2 year, 3 hour, 4 minute.
        dateCurrent = currenttime.split("/",5);
        datePublication = datepublish.split("/",5);


        int year = Integer.parseInt(dateCurrent[2]);
        int month = Integer.parseInt(dateCurrent[1]);
        int day = Integer.parseInt(dateCurrent[0]);
        int hour = Integer.parseInt(dateCurrent[3]);
        int minute = Integer.parseInt(dateCurrent[4]);

        // Only year through minute are set. Seconds and milliseconds keep the values from
        // getInstance, taken moments apart in both calendars, so they nearly cancel in the
        // difference.
        calCurrent.set(year, month, day, hour, minute);


        int yearP = Integer.parseInt(datePublication[2]);
        int monthP = Integer.parseInt(datePublication[1]);
        int dayP = Integer.parseInt(datePublication[0]);
        int hourP = Integer.parseInt(datePublication[3]);
        int minP = Integer.parseInt(datePublication[4]);

        calpublish.set(yearP, monthP, dayP, hourP, minP);



        long days=0;
        long hours=0;
        long min=0;
        long sec=0;
        long months = 0;
        long weeks = 0;

        // Milliseconds from publication to now; a negative value means the publication time is
        // later than the current time.
        long diff = calCurrent.getTimeInMillis()-calpublish.getTimeInMillis();

        if(diff<0){

            // A negative gap is flipped, so the label shows its size; both branches then make the
            // same unit counts.
            diff = -diff;

            sec = diff/1000;
            min = diff /(1000 * 60);
            hours = diff /(1000 * 60 * 60);
            days = diff /(1000 * 60 * 60 * 24);
            // A week is 604,800,000 ms, which still fits in an int.
            weeks = diff /(1000 * 60 * 60 * 24 * 7);
            // 30 days is 2,592,000,000 ms, past int's maximum, so 1000L keeps this product in long
            // arithmetic.
            months = diff /(1000L * 60 * 60 * 24 * 30);
        }

        else {

            sec = diff/1000;
            min = diff /(1000 * 60);
            hours = diff /(1000 * 60 * 60);
            days = diff /(1000 * 60 * 60 * 24);
            weeks = diff /(1000 * 60 * 60 * 24 * 7);
            months = diff /(1000L * 60 * 60 * 24 * 30);

        }

        // Picks the largest unit whose count is at least 1. For example, a diff of 90,000,000 ms
        // gives months 0, weeks 0 and days 1, so the label is "1 j".
        if(months<1){

            if(weeks<1){

                if(days<1){

                    if(hours<1){

                        if(min<1){

                            // Under one minute, the label is given in whole seconds.
                            p.setNewOffer(String.valueOf(sec)+" sec");
                        }

                        else{
                            p.setNewOffer(String.valueOf(min)+" min");
                        }
                    }
                    else{
                        p.setNewOffer(String.valueOf(hours)+" hr");
                    }

                }

                else{

                    p.setNewOffer(String.valueOf(days)+" j");
                }


            }

            else{

                p.setNewOffer(String.valueOf(weeks)+" sem");
            }


        }

        else{

            p.setNewOffer(String.valueOf(months)+" mois");
        }




        if(p.getTitle().toLowerCase().contains("") || p.getDetail().toLowerCase().contains("")){

            objects.add(p);

        }
        countnodes = countnodes+1;
    }

}
