/*
 * Shows a fixed list of three tips for part 2 of a speaking test, with an ad banner and a header
 * whose controls depend on whether a user name arrived in the launching Intent. onCreate loads the
 * ad, builds the list adapter over OffersList, reads the user, user id, search and refresh extras,
 * then calls initViews, which appends the tips and reveals the header. Tapping the first row opens
 * LandingActivity. The action bar home button and the search, home and logout handlers return to
 * MainActivity, passing the user name in every case except logout. The inner adapter inflates one
 * card per row showing each tip's title and detail.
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

public class SpeakingSkill2 extends AppCompatActivity {

    /**
     * Name of the signed-in user from the "user" extra; null means no one is signed in. It is
     * forwarded to every screen this activity starts, except on logout, where it is cleared first.
     */
    private String user;
    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * User id from the "userid" extra, forwarded only when the first list row opens
     * LandingActivity.
     */
    private String id;
    /**
     * Search text from the "search" extra, forwarded unchanged on the first-row tap; search()
     * reads its own local value and never updates this field.
     */
    private String searchText;
    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * Backing list of the adapter, which holds this same list object, so tips appended here appear
     * once notifyDataSetChanged runs.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    private long counter =0;
    private long countnodes =0;
    String [] datePublication ;
    String [] dateCurrent;
    /**
     * Made visible at the end of initViews, once the list holds its tips.
     */
    LinearLayout headeradmin ;
    private AdView mAdView;
    ArrayAdapter<Property> adapter;
    private int i = 0;
    /**
     * Value of the "refresh" extra; initViews only checks whether it is null.
     */
    private String refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaking_skill2);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a default AdRequest into the banner; no options are set on the builder.
        mAdView.loadAd(adRequest);

        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);
        // headeradmin must be looked up here, before initViews runs, because initViews sets its
        // visibility.
        headeradmin = findViewById(R.id.headeradmin);

        // Creation of array adapter
        adapter = new SpeakingSkill2.propertyArrayAdapter(getApplicationContext(),0, OffersList);

        // The adapter built just above over OffersList must exist before initViews, which calls
        // notifyDataSetChanged on it. The resource id 0 passed to it is never inflated, because
        // propertyArrayAdapter overrides getView with its own card layout.
        ListView customListView = findViewById(R.id.customListView);
        //set the adapter
        customListView.setAdapter(adapter);

        final Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        // A non-null user switches the header to signed-in mode: the title greets the user, login
        // and new-user controls are removed with GONE, and logout and chat are shown. With no
        // user, the layout's own visibility is left unchanged.
        if (user!=null)
        {
            getSupportActionBar().setTitle("Welcome " + user );
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);

        }
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");
        // initViews is called only after the refresh extra has been read, because it checks that
        // value.
        initViews();

        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the first row reacts to a tap; taps on the second and third tips do
                // nothing.
                if(position ==0)
                {
                    Intent intent = new Intent(SpeakingSkill2.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // The listener's long parameter named id hides the field, so the user id
                    // string is read through SpeakingSkill2.this.id.
                    intent.putExtra("userid", SpeakingSkill2.this.id);
                    startActivity(intent);
                }

            }
        });
    }
    /**
     * Fills the list with three tips built in code from literals, then replaces the loading state
     * with the content: the progress bar and landing image are hidden and the admin header is
     * shown. It only appends, so a second call on the same instance would list each tip twice;
     * onCreate calls it once per activity instance.
     */
    private void initViews(){

        ImageView landingImage = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);
        // With a refresh extra the landing image is hidden at once; it is hidden again after the
        // tips are added, so it ends up hidden either way.
        if(refresh!= null)
            landingImage.setVisibility(View.GONE);

            // Every tip is built from fixed literals, and a row displays only what getTitle and
            // getDetail return for it.
            Property tip1 = new Property("id", "Tips & Advice", "Before you talk, Understand the task",
                    "In part 2 of the speaking test, you will be asked to talk about a specific topic.\n" +
                            "The examiner will give you a booklet showing your question and below the question a list of three ideas you have to talk about.\n" +
                            "You will have about 1 minute to take notes first then you will be allowed to speak. OK? This is the context. Now what you have to do is prepare before you speak.\n" +
                            "You need to respect the instructions in the booklet and address each bullet and talk about it. You will usually be asked to choose a place, time or a thing and explain why you chose them.\n" +
                            "Also, you may be asked to describe one or two specific examples and talk about your own feelings and reactions.\n\n" +
                            "When you are given the booklet, look at the question then on the three points you need to talk about. Take notes, mainly keywords not full sentences as you don't have enough time. Remember the better you prepare and your keywords are organized the better your speech will be.\n" +
                            "You have to train yourself with a number of exercises until it becomes second nature.\n" +
                            "As an Advice: always analyse every point with what? who, how and why questions.", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

            Property tip2 = new Property("id", "Tips & Advice", "How to improve fluency and coherence to score high",
                    "Two criteria will be used to assess your speaking level, Coherence and fluency.\n" +
                            "Coherence means how easy for the examiner to follow and understand your ideas. Your Ideas should be connected and organized in a logical way.\n" +
                            "Try to use connecting devices like 'after that', 'because of this', 'but', 'also', 'to that aim'.\n" +
                            "It is necessary to use a variety of linking words to avoid repetition.\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

            Property tip3 = new Property("id", "Tips & Advice", "How to better organize your notes and your talk",
                    "Taking notes can help you plan your ideas and to give you the chance to review your notes to add more ideas in the middle of your speech.\n" +
                            "1. Your notes will help you to start thinking about the topic.\n" +
                            "2. to organize your ideas (improve your coherence).\n" +
                            "3. Keep going during your talk, move smoothly and fluently from one idea to another.\n" +
                            "When taking notes try not to write too much, you better use this minute thinking and putting words into the paper that will help you remember. You should practice this before going to the exam, you should know how you organize your notes so that it will not affect your speaking fluency, in short you should be able to spot the next idea to talk about.\n" +
                            "As example: Who? Brother / 20 years old/ doctor / lives in Asia / helpful / Nice / ...\n" +
                            "Always try to expand your note list with words then create simple sentences and linking them correctly.\n" +
                            "I hope this help!", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

            // The order of these add calls is the order of the rows, so tip1 sits at position 0,
            // the row whose tap opens LandingActivity.
            OffersList.add(tip1);
            OffersList.add(tip2);
            OffersList.add(tip3);
            // Tells the ListView that the shared list changed, so it requests views for the three
            // new rows.
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            landingImage.setVisibility(View.GONE);
            headeradmin.setVisibility(View.VISIBLE);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home/up item. It goes to MainActivity with the
        // user name only, without the search text or user id. Any other item falls through to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }// This method will call on click search button
    public void search (View view){

        ViewGroup layout = findViewById(R.id.include);
        // Looks only inside child 0 of the include container, so the search field must sit in that
        // first child.
        EditText search = layout.getChildAt(0).findViewById(R.id.search);
        // This local value hides the searchText field; an empty box sends an empty string under
        // "search".
        String searchText = search.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard tied to the search field's window before leaving the screen.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent intent = new Intent (this, MainActivity.class);

        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        startActivity(intent);

    }// This method will call on click home button from sub menu
    /**
     * Returns to MainActivity carrying only the user name; unlike search(), it sends no query.
     */
    public void home (View view){
        Intent intent = new Intent (SpeakingSkill2.this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }
    public void chat (View view){
    }// This method will call on click logout button from sub menu
    public void logout (View view){
        // Only a signed-in user can log out; when user is already null the tap does nothing.
        if(user != null) {
            user=null;
            Intent logout = new Intent(SpeakingSkill2.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the task's existing activities, including
            // this one, so back does not return here. No user extra is added, so MainActivity
            // receives no user name.
            logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logout);
        }
    }// This method will call on click login button from sub menu
    public void login (View view){

    }

    /**
     * Keeps the context and the same list handed to ArrayAdapter, so getView reads rows from the
     * list whose size the base class reports as the row count.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private Context context;
        private List<Property> offers;

        //constructor, call on creation
        public propertyArrayAdapter(Context context,int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;
        }

        /**
         * Builds each row by inflating card_row, hiding the newoffer and voirplus views, and
         * filling the title and description from the tip at this position. The position is an
         * index into offers, and the ListView keeps it below the list size.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            Property offer = offers.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView imageView = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            TextView voirplus = view.findViewById(R.id.voirplus);
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(offer.getTitle());
            description.setText(offer.getDetail());

            // Each row gets the listview_elevation drawable as its background after its text is
            // set.
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }
    }
}
