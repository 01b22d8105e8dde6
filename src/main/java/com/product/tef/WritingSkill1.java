/*
 * Shows three fixed writing tips as cards under a banner ad, with header buttons switched by the
 * user extra. onCreate reads the intent, binds the adapter to OffersList and then calls initViews,
 * which adds the tips and refreshes the list once. Home and logout start MainActivity; login and
 * chat have empty bodies. The inner adapter inflates a new card for each row, showing only the
 * title and detail text.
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

public class WritingSkill1 extends AppCompatActivity {

    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Backs the ListView through the adapter, which holds this same list, so items added here show
     * after the adapter is notified.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();

    ArrayAdapter<Property> adapter;
    private DatabaseReference offersCloudEndPoint;
    private DatabaseReference mDatabase;

    private String searchText;
    private String refresh;

    private String user;
    private String id;

    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;

    LinearLayout headeradmin;

    String[] dateCurrent;
    String[] datePublication;


    private AdView mAdView;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.writing_skill1);

        // Initializes the Mobile Ads SDK with the app id before the banner in this layout loads
        // its request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000001");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        final TextView login = findViewById(R.id.login);
        final TextView logout = findViewById(R.id.logout);
        final TextView newuser = findViewById(R.id.newuser);
        final TextView chat = findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);


        // The adapter is given OffersList while it is still empty; initViews fills it later.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        final ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // A user extra means a signed-in user: the title greets them, login and newuser are
        // hidden, and logout and chat are shown. With no extra, the layout's defaults stay.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        searchText = intent.getStringExtra("search");
        // refresh must be read before initViews runs, because initViews checks it to hide the
        // landing image early.
        refresh = intent.getStringExtra("refresh");


        initViews();
    }
    //fills the list with the fixed writing tips
    private void initViews() {

        ImageView image = findViewById(R.id.LandingImage);
        ProgressBar progress = findViewById(R.id.progress);

        if(refresh!=null)
        {
            image.setVisibility(View.GONE);
        }


        // The three tips differ only in their second to fourth arguments. The "\n" sequences in
        // the detail text become line breaks when the description TextView shows it.
        Property p0 = new Property("id","Tips & Advice","Understand graphs, tables and charts","Academic IELTS writing task1 presents you with visual information that you need to describe. It could be a chart, a graph, a table, a map, a pie chart or a bar chart.\nYou only have 20 mins to complete this task. train yourself to read and understand the information presented in that figure and highlight the important words.\nWhen you look at a figure, always put an eye on what is being measured and in which unit (millions or percentage). Second, find out if there is a time element in the figure, Third see if there are two or more things compared.\nIn this section of writing, You will be assessed on the type of information you write about, as well as the language that you use.If you give information that is incorrect or inaccurate, then you will lower your score.\nNever ever draw conclusions that are not supported by the information you are given. Be accurate!","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p1 = new Property("id","Tips & Advice","How to deal with complex charts","Sometimes you will be asked to compare or contrast different information. This is often presented using bar chart.\nSome charts are used to show predictions of the future. Study the graph and decide what the information is telling you.\nUsing the Passive voice helps to show you are descriping the visual information. To describe the future predictions, we often use the Passive form of the verbs : estimate, predict and forecast. These sentences always starts with 'It'.\nAs an example, you should write: It is predicted that..., It is estimated that...\nEach time, you come across any form of graph, chart or table, study it carefully and practice picking out the major changes illustrated in the figure. Imagine that you are explaining to somebody what you have noticed from the figure.","city","email", "currentDateandTime", 0, "nouveau", "likes");
        Property p2 = new Property("id","Tips & Advice","Ways to improve your task achievement score ","When examiner assess your writing he/she will examin if you satisifed Task achievement criteria ( worth 25% of your part one score ).\nSo, to achieve a higher score here, you should:\n1. Give an overview of the main information in the graph (summarise the information).\n2. Describe all the relevant and significant information (Select and report the main features).\n3. Point out the key differences and similarities in the data ( Make comparaisons where relevant).\n4. Only include information that is represented in the data.\n5. Produce an answer that is at least 150 words.\n\nIt is extremely important to give a one-sentence overview or summary of the main trends in the chart/graph otherwise you will not get the maximum score in task achievement criteria.\nAlso bear in mind that the 150 words should describe the main features illustrated in the graph. Don't include the minor details as these will lower your score.\n\nSo to sum up: Don't leave out important information, Don't include non important information illustrated in the graph, Don't include information that doesn't exist at all in the graph, finally Don't write less than 150 words.","city","email", "currentDateandTime", 0, "nouveau", "likes");

        // The order of the adds sets the display order of the cards, top to bottom.
        OffersList.add(p0);
        OffersList.add(p1);
        OffersList.add(p2);




        // Without this call the ListView would keep showing the empty list it was bound to in
        // onCreate.
        adapter.notifyDataSetChanged();


        // Once the tips are in place, the progress bar and image are hidden and the admin header
        // is shown.
        progress.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);


    }



    //runs when home button is clicked
    public void home(View view){

        //launch result list view
        Intent intent = new Intent(WritingSkill1.this, MainActivity.class);
        // Only the user name goes to MainActivity; the user id and search term received by this
        // screen are not passed on.
        intent.putExtra("user", user);
        startActivity(intent);

    }


    public void login(View view){
    }

    public void chat(View view){
    }

    public void logout(View view){

        // Acts only when a user is set. It clears the name and starts MainActivity with NEW_TASK
        // and CLEAR_TASK, which empties the back stack so Back cannot return here. No user extra
        // is sent.
        if(user!=null) {
            user = null;

            //launch result list view
            Intent intent = new Intent(WritingSkill1.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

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

            // A new card is inflated on every call and convertView is not reused. The null parent
            // means the card's root layout parameters are not resolved against the ListView.
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView icon = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView newOfferTime = view.findViewById(R.id.newoffer);
            TextView voirPlus = view.findViewById(R.id.voirplus);
            // voirMoins is looked up but left with the visibility the layout gives it.
            TextView voirMoins = view.findViewById(R.id.voirmoins);
            TextView title = view.findViewById(R.id.title);

            // Hiding voirplus and newoffer leaves only the title and description visible on each
            // card.
            voirPlus.setVisibility(View.GONE);
            newOfferTime.setVisibility(View.GONE);


            // getTitle fills the card heading and getDetail fills its body, including any line
            // breaks in the detail text.
            title.setText(property.getTitle());
            description.setText(property.getDetail());
            view.setBackgroundResource(R.drawable.listview_elevation);


            return view;
        }
    }

}
