/*
 * Shows a fixed list of three tips for part 3 of a speaking test: abstract topics, agreeing and
 * disagreeing, and lexical resource. It also shows an ad banner and a header that switches to
 * signed-in controls when a user name arrives in the launching Intent. onCreate prepares the ad
 * and the adapter, reads the user, user id, search and refresh extras, and then calls initViews to
 * append the tips and swap the loading views for the header. A tap on the first row opens
 * LandingActivity. Search, home, the action bar home item and logout all lead back to
 * MainActivity.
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

public class SpeakingSkill3 extends AppCompatActivity {

    /**
     * Signed-in user name taken from the "user" extra; null means signed out. logout sets it back
     * to null before restarting MainActivity.
     */
    private String user;
    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    /**
     * Value of the "userid" extra, which this screen only passes on to LandingActivity from the
     * first row's tap.
     */
    private String id;
    /**
     * Query received in the "search" extra; it is forwarded as-is on the first-row tap and is not
     * changed by search(), which uses a local copy.
     */
    private String searchText;
    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * The list the adapter displays: the adapter keeps a reference to this object rather than a
     * copy, so appending here and notifying is enough to show new rows.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    private long counter =0;
    private long countnodes =0;
    String [] datePublication ;
    String [] dateCurrent;
    /**
     * Made visible only after initViews has put the tips into the list.
     */
    LinearLayout headeradmin ;
    private AdView mAdView;
    ArrayAdapter<Property> adapter;
    private int i = 0;
    /**
     * Holds the "refresh" extra; the code only tests it for null.
     */
    private String refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaking_skill3);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested once per onCreate with a request that has no extra options.
        mAdView.loadAd(adRequest);

        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);
        // Assigned before initViews, which makes this header visible.
        headeradmin = findViewById(R.id.headeradmin);

        // Creation of array adapter
        adapter = new SpeakingSkill3.propertyArrayAdapter(getApplicationContext(),0, OffersList);

        // The adapter created just above needs to exist before initViews, because initViews calls
        // notifyDataSetChanged on it. The 0 passed as its resource is never used for inflation,
        // since getView is overridden and inflates card_row.
        ListView customListView = findViewById(R.id.customListView);
        //set the adapter
        customListView.setAdapter(adapter);

        final Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");
        // When a user name is present, the action bar greets the user and the header hides login
        // and new-user while showing logout and chat. Without one, those views keep whatever
        // visibility the layout gives them.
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
        // Runs after refresh is read, since initViews branches on it.
        initViews();

        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the first row, the abstract-topics tip, opens LandingActivity; the other
                // two rows ignore taps.
                if(position ==0)
                {
                    Intent intent = new Intent(SpeakingSkill3.this, LandingActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("search", searchText);
                    // The callback's long id parameter hides the String field, so the qualified
                    // SpeakingSkill3.this.id is needed to pass the user id.
                    intent.putExtra("userid", SpeakingSkill3.this.id);
                    startActivity(intent);
                }

            }
        });
    }
    /**
     * Appends three tips made from string literals to OffersList, notifies the adapter, hides the
     * progress bar and the landing image, and shows the admin header. Because it appends rather
     * than replaces, calling it twice on one instance would show six rows; here onCreate calls it
     * exactly once.
     */
    private void initViews(){

        ImageView landingImage = findViewById(R.id.LandingImage);
        final ProgressBar progressBar = findViewById(R.id.progress);
        // A non-null refresh hides the landing image early; it is hidden again after the tips are
        // added, so the image is gone in both cases.
        if(refresh!= null)
            landingImage.setVisibility(View.GONE);

            // The row shows just getTitle and getDetail of each Property; all the other arguments
            // are fixed literals repeated for every tip.
            Property tip1 = new Property("id", "Tips & Advice", "Get ready to talk about abstract topics",
                    "This is the most difficult part where you have to talk about abstract topic. It means, question requires an open answer and it is sometimes not easy to come up with ideas. But we will learn how to deal with it.\n" +
                            "The first advice is to listen carefully to the examiner's questions to make sure that you answer them fully and appropriately.\n" +
                            "Always, this part questions are related to part 2 question. So examiner, will tell you 'We have been talking about food previously can you talk about ....or give reasons why bio food is good for health...' \n" +
                            "The main key to speaking Part3 is to talk longer, talk a lot, I know you will run out of ideas very soon but this is where you need to put more practice, challenge yourself and keep looking for ideas, develop your vocabulary...know your limit and improve it.\n" +
                            "Most questions in this part are about your opinion, reasons, solutions, problems,...They will mainly ask you 'What do you think about clothing...in this city..or about food..' Also they will ask you about 'What do you suggest as solutions, or as actions, or as improvements...'\n" +
                            "\n" +
                            "I want to share with you these valuable techniques:\n" +
                            "1. State and explain your own view.\n" +
                            "2. Give relevant examples.\n" +
                            "3. Explain why or how something happens.\n" +
                            "4. Explain what could happen if you opt for option A and what could happen if you opt for option B.\n" +
                            "5. Suggest alternative solutions and pick one at the end as the most effective solution.\n" +
                            "6. You can explain other sides of an issue.\n" +
                            "\n" +
                            "Practice using Linking devices to make your speaking seem fluent:\n" +
                            "1. For instance, when we ....\n" +
                            "2. If that happen, then ...\n" +
                            "3. Well I think that ...\n" +
                            "4. On the other hand, some people believe....\n" +
                            "5. This happens becaus ...\n" +
                            "6. One way of dealing with this is...\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

            // Second row: phrases for agreeing and disagreeing with an opinion the examiner gives.
            Property tip2 = new Property("id", "Tips & Advice", "How to agree and disagree when talking",
                    "Sometimes the examiner will give you an opinion, then asks you whether you agree or not with that opinion. Don't be afraid to disagree with the examiner's opinions Pick the side that will make you comfortable when speaking and where you will show off your language skills and vocabulary.\n" +
                            "\n" +
                            "Some phrases that are always used:1. Oh no, not at all.\n" +
                            "2. Well, I think there valid points for both sides.\n" +
                            "3. I totally agree with that.\n" +
                            "4. I think I would probably have to say no.\n" +
                            "5. To a certain extent, yes\n" +
                            "6. I completely disagree.\n" +
                            "7. I can see your point, but...\n" +
                            "8. Yes, I think that's absolutely right.\n" +
                            "9. Actually, I think it depends on the situation or on a country law.\n" +
                            "10. It seems to me that there are two sides to consider.\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

            // Third row: advice on range of vocabulary and idiomatic expressions.
            Property tip3 = new Property("id", "Tips & Advice", "How to improve your lexical resource when talking for high score",
                    "You will be assessed based on lexical resource criteria. You will score well if you use a wide range of vocabulary and if you don't limit yourself to basic words and phrases.\n" +
                            "During the speaking test try to avoid repeating same word often and if you can learn some idiomatic expression that will boost your score.\n" +
                            "\n" +
                            "I ll give you some Idomatic examples and keep building on this list:\n" +
                            "1. Actions speak louder than words.\n" +
                            "2. I couldn't keep two peas in a pod.\n" +
                            "3. You can't judge a book by its cover.\n", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

            // Adding in this order makes tip1 position 0, which is the only row the click listener
            // acts on.
            OffersList.add(tip1);
            OffersList.add(tip2);
            OffersList.add(tip3);
            // Without this call the ListView would not know that three items were added after it
            // was attached.
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            landingImage.setVisibility(View.GONE);
            headeradmin.setVisibility(View.VISIBLE);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item of the action bar returns to MainActivity with only the user name;
        // other menu items go to the default handler, whose result is returned.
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
        // The EditText is searched for inside the first child of the include container, so the
        // layout must keep the search field there.
        EditText search = layout.getChildAt(0).findViewById(R.id.search);
        // Local variable that hides the searchText field; whatever is typed, even an empty string,
        // is sent under "search".
        String searchText = search.getText().toString();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard using the search field's window token.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent intent = new Intent (this, MainActivity.class);

        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        startActivity(intent);

    }// This method will call on click home button from sub menu
    /**
     * Opens MainActivity with the user name and no search text.
     */
    public void home (View view){
        Intent intent = new Intent (SpeakingSkill3.this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }
    public void chat (View view){
    }// This method will call on click logout button from sub menu
    public void logout (View view){
        // Logging out needs a signed-in user; if user is already null nothing happens.
        if(user != null) {
            user=null;
            Intent logout = new Intent(SpeakingSkill3.this, MainActivity.class);
            // The flags NEW_TASK and CLEAR_TASK clear the task's existing activities, so this
            // screen is gone and back will not return to it. No user extra is sent, so
            // MainActivity receives no user name.
            logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logout);
        }
    }// This method will call on click login button from sub menu
    public void login (View view){

    }

    /**
     * Holds the context and the same list given to the ArrayAdapter constructor, so the row count
     * from the base class and the items read in getView come from one list.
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
         * Each call inflates card_row, hides the newoffer and voirplus views, writes the tip's
         * title and detail into their TextViews, and applies the elevation background. The
         * position comes from the ListView and stays within the size of offers.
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

            // The background drawable is applied to every row after its text is filled in.
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }
    }
}
