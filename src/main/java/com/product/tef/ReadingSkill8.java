/*
 * Shows three fixed reading-test tip cards, built in code rather than loaded, along with a banner
 * ad and a header whose login, logout and chat links depend on whether a "user" extra arrived.
 * onCreate binds the adapter to the still-empty OffersList and reads the intent extras. It then
 * calls initViews, which fills that same list and notifies the adapter. The user, userid and
 * search extras are copied into the intents this screen starts, so the signed-in name survives
 * navigation. Tapping the first card opens LandingActivity, and the header buttons route back to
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

public class ReadingSkill8 extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private DatabaseReference offersCloudEndPoint;
    private AdView mAdView;

    private String searchText;
    private String refresh;
    /**
     * A null user means nobody is signed in. onCreate and logout both test this, and each outgoing
     * intent copies it as the "user" extra.
     */
    private String user, id;
    private ArrayList<Property> objects = new ArrayList<Property>();

    /**
     * The adapter holds this same list, so items appended in initViews show up after
     * notifyDataSetChanged without building a new adapter.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    ArrayAdapter<Property> adapter;
    private long counter = 0;
    private long countnodes = 0;
    private int i = 0;
    LinearLayout headeradmin;

    String[] dateCurrent;
    String[] datePublication;

    /**
     * The adapter is attached while OffersList is still empty. initViews has to run after the
     * extras are read, because it reads refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_skill8);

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

        // Resource id 0 is passed because getView below inflates card_row itself, so the default
        // ArrayAdapter layout is never used.
        adapter = new propertyArrayAdapter(this.getApplicationContext(),0,OffersList);
        ListView listView= findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // With no "user" extra, the layout's own visibilities for login, newuser, logout and chat
        // are left unchanged.
        if(user != null) {
            // If a user is connected
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }

        // Both must be set before initViews: search is forwarded on card taps, and refresh decides
        // whether the landing image is hidden early.
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");
        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Go to first card
                if(i==0){
                    // Only position 0 navigates. Taps on the second or third card (i = 1 or 2)
                    // fall through and do nothing. LandingActivity gets the same three extras this
                    // screen received, including a null user when logged out.
                    Intent myintent = new Intent(ReadingSkill8.this, LandingActivity.class);

                    // Send user details to the second activity
                    myintent.putExtra("user", user);
                    myintent.putExtra("search",searchText);
                    myintent.putExtra("userid",id);
                    startActivity(myintent);
                }
            }
        });

    }


    /**
     * Fills the list synchronously in the same call, so the spinner is hidden right away rather
     * than after a load finishes.
     */
    private void initViews()
    {
        ImageView image = findViewById(R.id.LandingImage);
        ProgressBar spinner = findViewById(R.id.progress);

        // hide the landing image when refreshing
        if (refresh != null) {
            // When refresh is null, the image is still hidden by the step at the end, so the image
            // is gone either way once this method returns.
            image.setVisibility(View.GONE);
        }

        // Only the values read through getTitle and getDetail reach the screen. The other
        // constructor arguments are the same fixed strings and zero on all three cards.
        Property first = new Property("id","Tips & Advice", "Everything about General training Reading test", "There are 3 sections in General Training Text:\n1. Up to Five short texts about Social events.\n2. A workplace related text that is descriptive and informational.\n3. General Reading Passage that is long, descriptive and instructive rather than argumentative.\n\nThe readings become gradually more difficult as you move from section 1 to section 3.\nAs you master the skills listed in previous section in academic readings, the GT reading will become much easier to handle.\nTry to finish section 1 and 2 in 30 minutes and complete section 3 in last 30 minutes.\n\nThere are several types of questions that ask you to write words and/or numbers from the passage. For these questions:\n1. You will be told the max number of words to write.\n2. You must only write words that are in the text (Make sure to copy the spelling correctly).\n3. You don't need to change the words in the text and you don't need to join the words together.\n4. You need to master scanning techniques so that you search a text quickly for a specific information.\n5. Pay attention to question instructions like Write No more than two words and/or a number.\n6. You should master paraphrasing, you should be able to identify keywords in the passage and questions that share same meaning.\n7. T/F/NG are solved in same way as in academic reading, so review the sections in previous skills.\n ", "city", "email", "currentDateandTime",0,"nouveau","likes");
        Property second = new Property("id","Tips & Advice", "How to deal with multiple small texts and get them correct", "This is common in section one of GT Reading test. You might be given 3 or more short texts to read and answer questions about.\nThe key is all short texts are related and talk about similar topic. You need to scan all the texts quickly and know how each text is different from the other one, write notes beside if you need to.\nThen answer questions confidently. The questions asks for details like time of an event, something that is not allowed in a place....\n", "city", "email", "currentDateandTime",0,"nouveau","likes");
        Property third = new Property("id","Tips & Advice", "How to understand workplace related texts", "This is common in part 2 of GT reading exam. It contains two separate passages related to work situations. Make sure that you vocabulary related to work.\nSome vocabulary that you should add to your mind is the following:\n1. Hopitality: Is the industry related to hotels and restaurants.\n2. Retail: Industry related to shops.\n3. Retirement : to Stop working because of age\n4. Customer : A person who buys goods.\n5. Employer : Person who provide you work\netc, I will lately provide a full list.\nAs a tip, try to read quickly the whole passage, know what is it about, then move to reading question and come back to the appropriate section in the passage to get the answer.\n\nHow to answer Summary, Flow-Chart and Note completion tasks:\nthe common points between these is to fill space using words from the text.\nBear in mind that information might not be organized in the same order as the information in the passage.\nPay attention to how many words you would use from the passage and spell it correctly.\n\nSection 3, is the most difficult part that make a difference between students who will score high or low.\nI urge you to leave between 25 to 30 minutes to this section and get all answers correct.\nFirst thing you should do is quickly skim for general idea, then read question by question understand the question and scan for answer and so on.\nWhen you come accross any name, a person's name, number, a location ... underline it, you will certainly find a question about it.\nT/F/NG questions use same strategy as described in previous skills."
                , "city", "email", "currentDateandTime",0,"nouveau","likes");

        // add the properties to the list
        OffersList.add(first);
        // Insertion order is display order, so first becomes row 0, the only card that opens
        // LandingActivity when tapped.
        OffersList.add(second);
        OffersList.add(third);
        // Needed because the list changed after setAdapter. Without it, the ListView could keep
        // showing zero rows.
        adapter.notifyDataSetChanged();

        // end spin wheel
        spinner.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        // The header is shown to every visitor, and its visibility here does not depend on user.
        headeradmin.setVisibility(View.VISIBLE);
    }

    // Define the custom view that will be inserted for each body of property card
    class propertyArrayAdapter extends ArrayAdapter<Property>
    {
        private Context context;
        private List<Property> offers;

        /**
         * The list is kept in offers as well as handed to super, so getView reads the same
         * ArrayList that initViews appends to.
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

            // The ListView supplies position from 0 to size minus one, here 0 to 2.
            Property offer = offers.get(position);

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new card_row is inflated on every call with no parent, and convertView is not
            // reused, so each row is rebuilt whenever it is drawn.
            View view = inflater.inflate(R.layout.card_row, null);

            ImageView coverImage = view.findViewById(R.id.image);
            TextView description = view.findViewById(R.id.description);
            TextView title = view.findViewById(R.id.title);
            TextView newoffer = view.findViewById(R.id.newoffer);
            // These tip cards have no "voir plus" link and no "new" tag, so both views are hidden
            // on every row.
            TextView voirplus = view.findViewById(R.id.voirplus);

            // hide the voir plus link
            voirplus.setVisibility(View.GONE);

            // hide the New offer tag
            newoffer.setVisibility(View.GONE);

            // Only title and detail are bound. The cover image view is fetched but keeps its
            // card_row default.
            title.setText(offer.getTitle());
            description.setText(offer.getDetail());

            // put background
            view.setBackgroundResource(R.drawable.listview_elevation);

            return view;
        }

    }

    // Action bar home button goes back to the main activity
    public boolean onOptionsItemSelected(MenuItem item){
        // Only the action bar Up button is handled. It passes user but not userid or search, so
        // those two are not carried back.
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

        // The search field is taken as the first child of the included toolbar, and the EditText
        // is looked up inside that child.
        View searchfield = maintoolbar.getChildAt(0);
        EditText editText = searchfield.findViewById(R.id.search);
        // An empty box gives "", which is still sent as the search extra.
        String searchtext = editText.getText().toString();

        // Hides the keyboard before leaving so it does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user",user);
        intent.putExtra("search",searchtext);
        startActivity(intent);
    }

    // Home button action
    public void home(View view) {
        // Only user is forwarded, so MainActivity starts with no search term.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user",user);
        startActivity(intent);
    }

    // Logout button action
    public void logout(View view) {
        // When nobody is signed in, the button does nothing.
        if (user != null) {
            user = null;
            // Clearing the task removes this screen and earlier ones from the back stack, so Back
            // cannot return to a screen that still holds the old user. The new MainActivity gets
            // no user extra.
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
