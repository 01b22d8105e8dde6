/*
 * Shows three fixed listening tips, on following a talk by its main ideas, how ideas connect and
 * speaker explanations, as cards in a ListView under a banner ad and a header whose controls
 * depend on the "user" extra. onCreate reads the launching Intent's extras into fields and
 * attaches the inner adapter to OffersList while it is empty. initViews then adds the tips and
 * notifies the adapter. The user, search and userid values travel on in the Intents started by
 * search, home, the Up button and a tap on the first card; logout clears user and restarts
 * MainActivity in a fresh task.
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

public class ListeningSkill7 extends AppCompatActivity {


    /**
     * Created in onCreate over OffersList and refreshed by initViews once the tips are added.
     */
    ArrayAdapter<Property> adapter;
    private ArrayList<Property> objects = new ArrayList<>();
    /**
     * The adapter reads this same ArrayList, so its order is the display order and its size, three
     * after initViews, is the number of rows.
     */
    private ArrayList<Property> OffersList = new ArrayList<>();
    String[] datePublication;
    String[] dateCurrent;
    private long counter = 0;
    private long countnodes= 0;
    private int i=0;
    /**
     * Taken from the "user" extra and null when absent; non-null shows the logged-in header, and
     * the value is passed on by every navigation method except logout.
     */
    private String user;
    private String searchText;
    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * initViews only checks it against null; a non-null value hides the landing image early.
     */
    private String refresh;
    LinearLayout headeradmin;
    /**
     * Sent on as "userid" only by the first-card click.
     */
    private String id;
    private AdView mAdView;

    /**
     * The layout is set before any view lookup, and the extras are read before initViews because
     * initViews depends on refresh.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill7);

        // Initializes the Mobile Ads SDK with the app id string ahead of the banner's ad request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a default ad into the banner; the screen is built regardless of the ad's outcome.
        mAdView.loadAd(adRequest);

        TextView login= findViewById(R.id.login);
        TextView logout= findViewById(R.id.logout);
        TextView newuser= findViewById(R.id.newuser);
        TextView chat= findViewById(R.id.chat);
        headeradmin= findViewById(R.id.headeradmin);
        // Attached while OffersList is empty; rows appear only after initViews fills it and
        // notifies the adapter.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id= intent.getStringExtra("userid");

        // Without a "user" extra the header views keep their layout defaults; with one, the title
        // greets the user, login and new user are hidden and logout and chat become visible.
        if (user!=null){
            getSupportActionBar().setTitle("Welcome "+user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);

            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // Either may be null; searchText is only forwarded, refresh is only compared with null.
        searchText = intent.getStringExtra("search");
        refresh= intent.getStringExtra("refresh");

        initViews();

        //Clicking the first card opens the landing screen
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Rows 1 and 2 ignore taps; only tip1 at row 0 opens LandingActivity, passing the
                // user, the launch-time search text and the user id.
                if (position==0) {
                    Intent intent = new Intent(ListeningSkill7.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    intent.putExtra("userid", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates the three tips in memory with no loading step, then hides the progress bar and
     * landing image and shows the header.
     */
    private void initViews() {

        ImageView landingImage= findViewById(R.id.LandingImage);
        ProgressBar pb = findViewById(R.id.progress);

        if (refresh!=null) landingImage.setVisibility(View.GONE);

        // The three tips differ only in their third and fourth arguments; all the rest are
        // identical literals and 0.
        Property tip1 = new Property("id",
                "Tips & Advice",
                "Follow a lecture or a talk by focusing on main ideas",
                "The questions in the listening paper will focus on the main points made by the speakers, so it is extremely important to be able to identify the main points of a talk.\nAt the beginning of a lecture or a talk, you will be told who the speaker is and about what he will be talking and why. You will not be tested on this, but you can use this information to get a clear idea of the situation. This can help you to concentrate, to focus and follow the information in th talk.\nWhen the speaker talk, he will include some details to distract you and are not directly related to the purpose of the talk.\nSo, when practicing, put this in mind, understanding the context is crucial to answering correctly.",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        Property tip2 = new Property("id",
                "Tips & Advice",
                "Understand how ideas are connected",
                "The Topics and language used in parts 3 and 4 are more complex. It is mainly in academic context, research, studies and so on.\nYou will likely hear these sentences:\n1. The methods used in the study are...\n2. The effects of an action are ...\n3. The reasons behind ...\n4. The conclusions that can be drawn from research are...\n5. The findings of an experiment ....\nSo you need to pay attention to speakers when they talk about reasons, effect, advantages, conclusions, findings...these are keywords that should ring a bell.",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        Property tip3 = new Property("id",
                "Tips & Advice",
                "Understand speaker explanation",
                "To help you prepare for listening test, read the information in the questions carefully and try to predict and try to predict what information you will heat. Don't be worried if you see technical words in listening questions as they will be usually explained to you.\nThe better your predictions be, the greatest the chance you will get the answer correct.",
                "city",
                "email",
                "currentDateandTime",
                0,
                "nouveau", "likes");

        // The order of these calls fixes the order on screen, putting tip1 at position 0, the
        // clickable card.
        OffersList.add(tip1);
        OffersList.add(tip2);
        OffersList.add(tip3);

        // Required because items were added after the adapter was attached; otherwise the list
        // would stay empty on screen.
        adapter.notifyDataSetChanged();
        pb.setVisibility(View.GONE);
        // Hidden here every time, so the landing image ends hidden whether or not refresh was set.
        landingImage.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);
    }

    /**
     * The Up button (android.R.id.home) opens MainActivity with only the user; all other items
     * fall through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent intent = new Intent(ListeningSkill7.this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Search click handler: the R.id.search EditText is found under the first child of the
     * included view, so that child must hold it.
     */
    public void search(View view){
        ViewGroup include = findViewById(R.id.include);
        View top = include.getChildAt(0);
        EditText editText = top.findViewById(R.id.search);
        // A local variable that hides the field, leaving the launch-time search text unchanged.
        String searchText = editText.getText().toString();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Dismisses the soft keyboard before navigating away.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        Intent intent = new Intent(ListeningSkill7.this, MainActivity.class);
        intent.putExtra("user", user);
        // Whatever was typed, including an empty string, reaches MainActivity as "search" with the
        // user.
        intent.putExtra("search", searchText);
        startActivity(intent);
    }

    /**
     * Opens MainActivity keeping the user but not the search text or user id.
     */
    public void home(View view){
        Intent intent = new Intent(ListeningSkill7.this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void chat(View view){   }

    /**
     * A no-op when user is null. Otherwise clears user and opens MainActivity with no extras;
     * NEW_TASK with CLEAR_TASK empties the current task, so Back cannot reach the earlier
     * logged-in screens.
     */
    public void logout(View view){
        if (user!=null) {
            user = null;
            Intent intent = new Intent(ListeningSkill7.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void login(View view) {   }

    /**
     * Turns each Property into a card_row view showing only its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;

        private List<Property> offers;


        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            // Superclass and offers hold the same ArrayList, so the row count and the item getView
            // reads agree; resource 0 plays no part since getView inflates its own layout.
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        //called when rendering the list
        public View getView(final int position, View convertView, ViewGroup parent) {
            //get the property we are displaying
            Property offer = offers.get(position);


            //Getting the layout inflated
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh card_row without using convertView, so every card starts
            // from the layout defaults.
            View view = inflater.inflate(R.layout.card_row, null);

            //get text and views ( object) via layout
            ImageView image = view.findViewById(R.id.image);
            TextView desc = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus= view.findViewById(R.id.voirplus);

            // The voirplus and newoffer views are hidden on every card, leaving only title and
            // description filled.
            voirplus.setVisibility(View.GONE);


            newoffer.setVisibility(View.GONE);

            //set the text and view ( object) via layout
            title.setText(offer.getTitle());
            desc.setText(offer.getDetail());


            //Setting cardview properties
            view.setBackgroundResource(R.drawable.listview_elevation);


            //return the customized list view
            return view;
        }
    }


}
