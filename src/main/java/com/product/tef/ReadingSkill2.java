/*
 * Shows a fixed list of three reading tips in a ListView, with an ad banner at the bottom and a
 * header whose controls depend on whether a user name came in the launching intent. onCreate loads
 * the banner, attaches propertyArrayAdapter to OffersList, reads the intent extras and only then
 * calls initViews, which fills OffersList and tells the adapter to redraw. The adapter builds each
 * row from an entry's title and detail. The user name read in onCreate is the state shared by the
 * click handlers: home passes it on to MainActivity, and logout clears it before restarting
 * MainActivity as a guest.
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

public class ReadingSkill2 extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * Name from the "user" extra; null means the screen runs as a guest, which decides the header
     * controls in onCreate and whether logout does anything.
     */
    private String user;
    private String id;
    private String searchText;
    /**
     * Value of the "refresh" extra; initViews only checks it against null.
     */
    private String refresh;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * Rows shown by the list. The adapter holds this very list, so entries added here appear once
     * the adapter is notified.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    private long counter = 0, countnodes = 0;
    private int i = 0;

    private AdView mAdView;
    String[] datePublication;
    String[] dateCurrent;

    /**
     * Assigned in onCreate before initViews runs; initViews calls notifyDataSetChanged on it, so
     * calling initViews any earlier would throw a NullPointerException.
     */
    ArrayAdapter<Property> adapter;
    /**
     * Header bar that initViews makes visible once the tips are in place.
     */
    LinearLayout headeradmin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_skill2);

        //Adding ads banner on screen bottom
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");


        // The banner is requested at once with a default request; nothing in this class waits for
        // or reacts to the load result.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);
        headeradmin = findViewById(R.id.headeradmin);

        // Layout id 0 goes to the base class because getView is overridden and inflates its own
        // row layout. OffersList is still empty at this point and is filled later by initViews.
        adapter = new propertyArrayAdapter(this.getApplicationContext(), 0, OffersList);

        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        // Header controls are switched only when a name was passed; with no "user" extra the
        // layout's default visibility stays. Setting the title relies on the theme supplying an
        // action bar.
        if (user != null) {
            getSupportActionBar().setTitle("Welcome "+user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");

        // Runs last because it needs adapter and headeradmin, both assigned above.
        initViews();


    }

    private void initViews() {
        final ImageView image = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);


        if (refresh !=null) image.setVisibility(View.GONE); // no need for logo after refreshing the page

        // Each tip is a Property built from literal strings. The adapter shows only what getTitle
        // and getDetail return, and the "\n" breaks inside the body text become line breaks in the
        // row's description view.
        Property prop1 = new Property("id", "Tips & Advice", "Learn the secrets behind scanning for details in a passage",
                "Scanning is a reading strategy and it is a skill that you can improve. As long as you move from passage 1 to 3 you will get challenged by scanning deeply for the correct answer." +
                        "\nOnce you decided to take the ielts test then be ready to give your best. Scanning involves, searching a text as quick as possible you can, to the best of your ability, and get that piece of information hidden there." +
                        "\nSometimes, you have to scan for numbers which is fairly easy to locate and sometimes you will need to scan for words, but it is there, get trained enough to get it out as quick as possible you can." +
                        "\nNever ever say you are unable to find the answer, instead, say I need 5 mins to find the correct answer and I WILL IMPROVE it to 2 mins or less(Period)",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        Property prop2 = new Property("id", "Tips & Advice", "How to identify and use words from the passage",
                "Some questions will ask you to write two words AND/OR a number from the passage, Like when they ask to complete sentences or provide short answers to questions. Here are some advice to bear in mind:" +
                        "\n1. You will hear the maximum of words to write. respect it otherwise it is wrong." +
                        "\n2. You must only write words that are in the passage. Make sure to copy the spelling correctly." +
                        "\n3. Never Change the order of words, write them as they are in passage." +
                        "\n4. If a number is written numerically, write it in numerical format, in case it is written as a word then write it as a word." +
                        "\n" +
                        "\nStrategy to answer Short answer questions and sentence completion: these questions test your ability to find specific details in a passage. To deal with this type of question, first read the question carefully and get keywords. Use the keywords to locate the part in the passage where the answer exists. Then scan for the detail in that specific area and copy exact words.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes" );

        Property prop3 = new Property("id", "Tips & Advice", "Guide to complete Notes, flow-charts and diagrams",
                "To answer these questions successfully, you have to master paraphrase. Paraphrase is the use of different words to express exctly the same meaning. ( that should be clear now!)." +
                        "\nThese questions tests how much of the passage you understand." +
                        "\n" +
                        "\n1. Flow Chart questions:" +
                        "\nA Flow Chart is a diagram that show the sequence of events in a process. You have to find the words to complete the flow chart from the passage. Bear in mind, the flow chart order might be different than how the information presented in the passage." +
                        "\n" +
                        "\n2. Note Completion:" +
                        "\nIt is similar to flow chart completion question but it covers a wide part of the passage. Again, information may not be in same order as in the passage." +
                        "\nUse headings in the notes question to guide you in searching for the correct answer." +
                        "\n" +
                        "\n3. Diagram Labelling:" +
                        "\nIn this labeliing task, you will see a diagram and a description of a process. You need to carefully read the part of the passage that describes the process and complete the diagram with exact words from the passage." +
                        "\nAs a strategy, take a pencil and underline the words in the passage that are initially marked on the diagram to guide your reading." +
                        "\n" +
                        "\nAlso, bear in mind that paraphrase is used in this question type to test your ability to use different words with same meaning.",
                "city", "email", "currentDateandTime", 0, "nouveau", "likes");


        // Add order is row order, so prop1 becomes row 0.
        OffersList.add(prop1);
        OffersList.add(prop2);
        OffersList.add(prop3);

        // Needed because the list was changed directly rather than through the adapter's add
        // methods, so the ListView must be told to rebuild its rows.
        adapter.notifyDataSetChanged();

        // The list is built synchronously from literals, so the loading indicator and landing
        // image are hidden as soon as it is filled.
        progressBar.setVisibility(View.GONE); //disable loading
        image.setVisibility(View.GONE); // disable landing image
        headeradmin.setVisibility(View.VISIBLE);

    }


    /**
     * Public method taking one View, the form the android:onClick layout attribute calls. It opens
     * MainActivity with only the user name; the "userid" extra is not passed on, and a guest sends
     * a null name.
     */
    public void home(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);

    }

    //to exit and forget user
    public void logout(View view) {
        // Does nothing for guests. The new MainActivity intent has no "user" extra, so that screen
        // opens as a guest, on a new task that closes the signed-in screens.
        if(user!=null) {
            user=null;
            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this
            // one included, before MainActivity becomes the new root, so Back cannot return to the
            // signed-in screens.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    // We define the Array Adapter
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        /**
         * Used only to get the LayoutInflater in getView.
         */
        private Context context;
        /**
         * The same list object as OffersList, so a position maps straight to the order of the adds
         * in initViews.
         */
        private List<Property> offers;

        public propertyArrayAdapter(Context context, int layoutResourceId, ArrayList<Property> objects) {
            super(context, layoutResourceId, objects);
            this.context = context;
            this.offers = objects;
        }


        /**
         * Inflates a new property_layout row on every call and ignores convertView, so no row is
         * recycled. Inflating with a null parent means layout parameters on the row's XML root are
         * not applied. position is always below the list size, because the ListView asks only for
         * positions under getCount.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //Initialize the variables
            Property property = offers.get(position);
            final ImageView image;
            TextView description;
            TextView title;
            TextView voirplus;
            TextView voirmoins;
            TextView newoffer;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View listViewItem = inflater.inflate(R.layout.property_layout, null);

            // image is looked up but never changed, so it shows whatever the layout defines.
            image = listViewItem.findViewById(R.id.image);
            description = listViewItem.findViewById(R.id.description);
            title = listViewItem.findViewById(R.id.title);
            newoffer = listViewItem.findViewById(R.id.newoffer);
            voirplus = listViewItem.findViewById(R.id.voirplus);
            voirmoins = listViewItem.findViewById(R.id.voirmoins);

            // voirmoins is not hidden here and keeps the visibility set in property_layout.
            voirplus.setVisibility(View.GONE); // not used on details activity
            newoffer.setVisibility(View.GONE); // not used on details activity

            title.setText(property.getTitle());
            description.setText(property.getDetail());

            // Every row gets the same background drawable, whatever its position.
            listViewItem.setBackgroundResource(R.drawable.listview_elevation);

            return listViewItem;

        }

    }

    /**
     * Empty click handler: tapping chat, which onCreate shows only to signed-in users, has no
     * effect on this screen.
     */
    public void chat (View view) {
    }


    /**
     * Empty click handler for login, which stays visible only for guests.
     */
    public void login (View view) {
    }


}
