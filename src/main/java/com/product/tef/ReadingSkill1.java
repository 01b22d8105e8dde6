/*
 * Shows a fixed list of three reading tips as cards. onCreate loads a banner ad, binds the inner
 * adapter to OffersList, shows the logged-in header links when a user extra is present, stores the
 * search and refresh extras, and then calls initViews, which adds the built-in tips to OffersList
 * and tells the adapter to redraw. The adapter shows each tip's full title and detail with no
 * expand link, and home and logout both return to MainActivity.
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

public class ReadingSkill1 extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    private String id;

    private String refresh;
    private ArrayList<Property> objects = new ArrayList<>();
    private ArrayList<Property> OffersList= new ArrayList<>();

    ArrayAdapter<Property> adapter;
     LinearLayout headeradmin;
    private AdView mAdView;
    String[] dateCurrent;
    String[] datePublication;
    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;

    private String searchText;

    private String user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_skill1);

        // Set up before the banner below requests its first ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000001");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);

        // Looked up here because initViews makes it visible.
        headeradmin = findViewById(R.id.headeradmin);

        // The adapter must exist before initViews runs, since initViews calls notifyDataSetChanged
        // on it; because it shares OffersList, items added there appear in the list.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView customListView = findViewById(R.id.customListView);
        customListView.setAdapter(adapter);

        Intent intent = getIntent();

        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // Without a user extra the layout's own link visibility stays.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);

        }

        searchText = intent.getStringExtra("search");
        // A non-null refresh extra hides the landing image early in initViews.
        refresh = intent.getStringExtra("refresh");

        initViews();

    }

    /**
     * Runs once from onCreate; each call appends the three tips again, so a second call would list
     * six.
     */
    private void initViews() {

        ImageView landing = findViewById(R.id.LandingImage);
        ProgressBar progress = findViewById(R.id.progress);


        if (refresh != null) {
            landing.setVisibility(View.GONE);
        }

        // Only the title (third argument) and detail (fourth) are shown by the adapter; the other
        // arguments do not appear on this screen.
        Property data = new Property("id","Tips & Advice","What first thing to do when you are faced with a passage to read", "When you open your booklet and you see a passage to read, don't be scared and lose concentration. There are always techniques and strategies that makes life easier.\nFirst, read the heading and subheading, the heading gives you idea about topic and subheading gives idea about the context ( a more narrowed topic).\nIf you understand correctly the context, then it will help you predict the information contained in the passage.\nSome IELTS reading passages contain footnotes, read them to understand some technical words.\nGenerally, this strategy is efficient and you need to train yourself to master it. First look at heading, subheadings, footnotes, figures. then read through passage quickly to confirm you understood the context (3 mins). Then look at questions to know what type of information you need to find in the passage. last, read a question carefully and look for answer from the right section of the passage.","city","email", "currentDateandTime", 0,"nouveau","likes");
        Property data1 = new Property("id","Tips & Advice","How to skim and speed read a passage", "Let's put it clearly now, Skimming is a type of reading. It is a way of reading quickly by identifying the main points. When skimming you should focus on nouns and verbs to get the main points. It is not reading for detail or looking for something specific but instead you should know what is it about. Once you feel you know what the passage or a section of a passage is about then you skimmed successfully otherwise skim again.\n Skimming helps you know how information is organized in a passage so that you can locate the answers fairly quickly.\nIn the exam, you should be able to skim at a rate of 100 words/30 seconds. I will link very soon to a tool that helps you practice to achieve this rate.","city","email", "currentDateandTime", 0,"nouveau","likes");
        Property data2 = new Property("id","Tips & Advice","Understand context and general meaning", "Sometimes, you will be asked questions that focus on the whole passage. This means IELTS wants to test your ability to derive conclusions, to check if you understand writer's purpose and intention. As example, they will ask you to choose a title that best fits the passage, or the attitude of the writer.","city","email", "currentDateandTime", 0,"nouveau","likes");


        OffersList.add(data);
        OffersList.add(data1);
        OffersList.add(data2);

        // Tells the ListView that the three added items exist, so it rebuilds its rows from
        // OffersList.
        adapter.notifyDataSetChanged();

        // With the data in place the spinner and landing image are hidden and the header shown,
        // whatever the refresh extra held.
        progress.setVisibility(View.GONE);

        landing.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }


    /**
     * Inflates a fresh card for each position, ignoring convertView; unlike MainActivity's adapter
     * it attaches no listeners and does not shorten the detail.
     */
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
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            Property property = offers.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root layout parameters from card_row are not applied
            // and the list supplies its defaults.
            View view = inflater.inflate(R.layout.card_row, null);

            final ImageView image = view.findViewById(R.id.image);
            final TextView description = view.findViewById(R.id.description);
            final TextView title = view.findViewById(R.id.title);
            final TextView newoffer = view.findViewById(R.id.newoffer);
            final TextView voirplus = view.findViewById(R.id.voirplus);
            final TextView voirmoins = view.findViewById(R.id.voirmoins);

            // The more link is hidden because the full detail is already shown.
            voirplus.setVisibility(View.GONE);


            // Title and detail are set unchanged, however long they are.
            title.setText(property.getTitle());
            description.setText(property.getDetail());

            // setBackgroundResource needs no API level check, unlike setBackground.
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }


    }


    /**
     * Passes only the user name, so MainActivity shows the logged-in header but receives no user
     * id.
     */
    public void home(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user",user);
        startActivity(intent);
    }

    /**
     * Like MainActivity's logout, it clears the user and restarts MainActivity in a fresh task
     * with no extras, which shows the logged-out header.
     */
    public void logout(View view) {

        if (user != null) {
            user = null;
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

    }

    public void login(View view) {



    }

    public void chat(View view) {

    }

}
