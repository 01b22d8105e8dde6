/*
 * Shows a fixed list of three reading-tip cards in a ListView, with a banner ad and a header whose
 * login controls depend on whether a user name arrived in the launching Intent. onCreate reads the
 * user, user id, search and refresh extras into fields, binds the adapter to OffersList, and then
 * calls initViews, which fills that same list and notifies the adapter. The extras are passed on:
 * the search, home and up handlers start MainActivity with the user name, and tapping the first
 * card starts LandingActivity with the user, search text and user id. Logging out clears the user
 * and restarts MainActivity in a fresh task.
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
 * Activity that holds the user name for the session. The user field stays null for a guest, which
 * leaves the login controls as the layout defines them.
 */
public class ReadingSkill5 extends AppCompatActivity {
    LinearLayout headeradmin;
    ArrayAdapter<Property> adapter;
    private String user, searchText, id, refresh;
    private DatabaseReference mDatabase, offersCloudEndPoint;

    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * Backing list for the card ListView. The adapter holds this same list, so items added here
     * appear after notifyDataSetChanged. Its order is the display order, and position 0 is the
     * only card that reacts to a tap.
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
        setContentView(R.layout.reading_skill5);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // One banner ad request is made each time the screen is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final TextView  login = findViewById(R.id.login);
        final TextView logout = findViewById(R.id.logout);
        final TextView newuser = findViewById(R.id.newuser);
        final TextView chat = findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // The adapter is bound while OffersList is still empty, so initViews must run after this
        // line; its notifyDataSetChanged call is what makes the cards appear. Resource id 0 is
        // never inflated, because getView is overridden.
        adapter = new propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listview = findViewById(R.id.customListView);

        listview.setAdapter(adapter);
        Intent intent = getIntent();

        // Both extras are null when the Intent lacks them, as for a guest. A null user leaves the
        // title and the login and new-user links unchanged.
        user = intent.getStringExtra("user");
        id =  intent.getStringExtra("userid");
        if (user != null) {
            // For user "u1" the bar reads "Welcome u1", and the logout and chat links take the
            // place of login and new user.
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // The search text is kept so a tap on the first card can hand it to LandingActivity.
        // Refresh only affects initViews.
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");

        initViews();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // Only position 0, the first card, opens LandingActivity; taps on positions 1 and
                // 2 do nothing. The listener's own id parameter shadows the field, so the field is
                // read through ReadingSkill5.this.id.
                if (i==0){
                    Intent intent = new Intent(ReadingSkill5.this,LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    intent.putExtra("userid", ReadingSkill5.this.id);
                    startActivity(intent);
                }

            }
        });
    }



    private void initViews() {

        final ImageView landing = findViewById(R.id.LandingImage);

        ProgressBar progressBar = findViewById(R.id.progress);


        // A non-null refresh extra hides the landing image before the cards are built.
        if (refresh != null) {
            landing.setVisibility(View.GONE);
        }



        // The three cards are built from fixed text. The adapter displays only each card's
        // getTitle and getDetail values.
        Property discursive = new Property ("id", "Tips & Advice", "Learn how to deal with discursive passages.", "You must be aware that as you move from one part of reading to another the passages become more complex to understand and to deal with.\n" +
                "They may present contrasting points in an argument or explain a complex theory. All reading passages contain cohesive devices to help explain how ideas are connected together.\n" +
                "So, knowing the exhaustive list of linking sentences together will help you a lot to understand what the writer is trying to say.\n" +
                "As example: More over shows that the writer will add more to the list. 'In addition' shows adding to the list too. 'Though' to show contrast... I will provide later on a table with these.\n" +
                "But for the moment, when you practice reading long passage, underline these cohesive devices with a pencil, you will notice your performance will improve and you will save time.\n" +
                "By the way, mastering cohesion will help you with writing exam.", "city", "email", "currentDateandTime", 0, "nouveau","likes");


        Property theory = new Property ("id", "Tips & Advice", "Differentiate between theory and opinion", "Many Academic texts contain theories and views of different people, researchers, or experts.\n" +
                "Direct quotations are esily found in the text, but a view or a claim sometimes it is not directly stated. So you need to develop the skill to detect them.\n" +
                "The first advice to detect these is to look for verbs like : the expert Highlighted , the expert stated that, mentioned, demonstrated,...\n" +
                "Also you need to differientiate between the writer's views and another person view.\n"
                , "city", "email", "currentDateandTime", 0, "nouveau","likes");


        Property match = new Property ("id", "Tips & Advice", "Match features", "Matching features tasks are used with reading passages that contain theories or comments about different people, places, years and things.\n" +
                "Remember, for these tasks, the different options are listed in a box and you need to match them to the questions ( sentences that paraphrase the information in the passage).\n" +
                "The questions will not be in same order as the passage.\n" +
                "For some questions, you will have to match a person to a study or an action rather then to a theory or opinion.\n" +
                "An advice to give you is whenever you come across the name of a person highlight or underline it as you will comeback and look for it again to match that person to an action he made, to an invention he created, to a product he developed...\n" +
                "Also, some names will be added by IELTS to distract you and make you waste some time, so avoid them.\n" +
                "", "city", "email", "currentDateandTime", 0, "nouveau","likes");


        // Insertion order sets the display order: discursive is position 0, the card that opens
        // LandingActivity.
        OffersList.add(discursive);
        OffersList.add(theory);
        OffersList.add(match);

        // The ListView was bound while the list was empty, and without this call it would not
        // redraw with the three new rows.
        adapter.notifyDataSetChanged();

        // Once the cards are in place, the progress bar and landing image are hidden and the
        // header row is shown.
        progressBar.setVisibility(View.GONE);
        landing.setVisibility(View.GONE);

        headeradmin.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item returns to MainActivity with the user name, so the login state
        // carries over. Every other item gets the default handling.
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
     * Called from the layout's search control. R.id.include must be a ViewGroup whose first child
     * contains the R.id.search EditText; otherwise the cast or the lookup fails.
     */
    public void search(View v){
        View parent = findViewById(R.id.include);

        View container = ((ViewGroup) parent).getChildAt(0);

        EditText text = container.findViewById(R.id.search);

        // This local variable shadows the field, so the field keeps the search from the launching
        // Intent. An empty box sends an empty string, not null.
        String searchText = text.getText().toString();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is closed before leaving, using the EditText's window token.
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        Intent intent = new Intent(ReadingSkill5.this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);

        startActivity(intent);
    }

    /**
     * Returns to MainActivity carrying only the user name; the search text is not forwarded.
     */
    public void home(View v){

        Intent intent = new Intent(ReadingSkill5.this,MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void login(View v) {
    }

    /**
     * Nothing happens for a guest. For a logged-in user the name is cleared, and NEW_TASK with
     * CLEAR_TASK removes the task's existing activities, so MainActivity starts as the only one,
     * with no user extra.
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
     * Adapter that renders each Property as a card_row view showing its title and detail text.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;
        private List<Property> offers;

        /**
         * The adapter keeps the same list reference it passes to the superclass, so both getView
         * and the base count read the activity's OffersList.
         */
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        /**
         * Inflates a new card_row for the given position, hides the two extra labels, and then
         * fills the title and description from the Property at that position.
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
            // With voirplus and newoffer hidden, each card shows only its title and description.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(property.getTitle());

            description.setText(property.getDetail());
            // The elevation background is applied to every row.
            customView.setBackgroundResource(R.drawable.listview_elevation);

            return customView;
        }
    }
}
